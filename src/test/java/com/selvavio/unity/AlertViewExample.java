/*
 * Prints what the consent dialog shows and how it reacts to taps, driven by two system properties
 * instead of assertions. The "texts" property is split and handed to AlertView with a callback
 * that prints each reported button. The latest dialog is then read back through Robolectric
 * shadows, and each name in "taps" is clicked in turn, printing whether the dialog stayed open.
 */
package com.selvavio.unity;

import static android.content.DialogInterface.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The game's part, with a plain Activity under Robolectric in the Unity game's place: see README. */
@RunWith(RobolectricTestRunner.class)
public class AlertViewExample {
    /**
     * NAMES and BUTTONS are parallel: index i pairs a tap name with its DialogInterface constant,
     * so both must keep the same order.
     */
    private static final List<String> NAMES = List.of("neutral", "negative", "positive");
    private static final int[] BUTTONS = {BUTTON_NEUTRAL, BUTTON_NEGATIVE, BUTTON_POSITIVE};

    @Test
    public void run() {
        // The pipe is escaped because split takes a regex; the default yields five parts: title,
        // message, then the neutral, negative and positive labels.
        String texts = System.getProperty("texts", "Privacy|We store your scores|Policy|Decline|Accept");
        AlertView.gdprActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertView.getInstance().showAlertView(texts.split("\\|"),
                button -> System.out.println("callback: " + button));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog screen = Shadows.shadowOf(dialog);
        System.out.println("title: " + screen.getTitle());
        System.out.println("message: " + screen.getMessage());
        for (int i = 0; i < BUTTONS.length; i++) {
            Button button = dialog.getButton(BUTTONS[i]);
            System.out.println(NAMES.get(i) + " button: \"" + button.getText() + "\", "
                    + (button.getVisibility() == View.VISIBLE ? "visible" : "not visible"));
        }

        // With taps unset, "".split(",") yields one empty string, which the isEmpty check skips; a
        // name not in NAMES gives indexOf -1 and the array lookup throws.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            System.out.println("tap " + tap);
            dialog.getButton(BUTTONS[NAMES.indexOf(tap)]).performClick();
            System.out.println("dialog " + (dialog.isShowing() ? "still showing" : "closed"));
        }
    }
}
