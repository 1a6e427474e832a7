/*
 * Shows a non-cancelable Android alert dialog built from a string array and reports which button
 * was tapped through a callback. Callers share one instance from getInstance and must set
 * gdprActivity before calling showAlertView. The array holds the title, message, neutral label,
 * then optional negative and positive labels.
 */
package com.selvavio.unity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertView {
    private static final AlertView ourInstance = new AlertView();
    private static final String LOGTAG = "AlertView";
    /**
     * Serves as the dialog builder's context and stays null until a caller assigns it.
     */
    public static Activity gdprActivity = null;

    // Return singleton class instance
    public static AlertView getInstance() {
        return ourInstance;
    }
    public interface AlertViewCallback {
        public abstract void onButtonTapped(int buttonTapped);
    }

    /* Show an alert dialog with up to three buttons and report which one was tapped */
    public void showAlertView(final String[] texts, final AlertViewCallback callback) {
        // Uses gdprActivity, so it must already hold an Activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(gdprActivity);

        // Indexes 0 to 2 are read unconditionally, so texts needs at least three entries: three
        // gives only a neutral button, four adds negative, five adds positive.
        builder.setTitle(texts[0]);
        builder.setMessage(texts[1]);

        // Can only transition out using the active buttons
        builder.setCancelable(false);

        // Always set the neutral button
        builder.setNeutralButton(texts[2], new DialogInterface.OnClickListener() {
            // The empty listener only makes the button appear; its real click handling is replaced
            // after the dialog is shown.
            public void onClick(DialogInterface dialog, int id) { }
        });

        // We may be missing the negative button
        if (texts.length > 3) {
            builder.setNegativeButton(texts[3], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { }
            });
        }

        // We may be missing the positive button
        if (texts.length > 4) {
            builder.setPositiveButton(texts[4], new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) { }
            });
        }

        final AlertDialog dialog = builder.create();
        // Buttons are fetched only after show(), and replacing their View listeners bypasses the
        // dialog's automatic dismissal.
        dialog.show();

        // The neutral button reports the tap but leaves the dialog open
        Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        LinearLayout.LayoutParams neutralLayout = (LinearLayout.LayoutParams) neutral.getLayoutParams();
        neutralLayout.gravity = Gravity.LEFT;
        neutral.setLayoutParams(neutralLayout);
        neutral.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes DialogInterface.BUTTON_NEUTRAL (-3), without dismissing; negative passes
                // -2 and positive -1.
                callback.onButtonTapped(DialogInterface.BUTTON_NEUTRAL);
            }
        });

        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams negativeLayout = (LinearLayout.LayoutParams) negative.getLayoutParams();
        negativeLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        negative.setLayoutParams(negativeLayout);
        negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callback.onButtonTapped(DialogInterface.BUTTON_NEGATIVE);
                // The callback runs before the dialog closes.
                dialog.dismiss();
            }
        });

        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams positiveLayout  = (LinearLayout.LayoutParams) positive.getLayoutParams();
        // Clears the positive button's left and bottom margins.
        positiveLayout.leftMargin = 0;
        positiveLayout.bottomMargin = 0;
        positive.setLayoutParams(positiveLayout);
        positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callback.onButtonTapped(DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
    }
}
