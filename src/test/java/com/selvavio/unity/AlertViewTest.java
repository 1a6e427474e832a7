/*
 * Checks AlertView's consent dialog under Robolectric: which button taps reach the callback, which
 * taps close the dialog, and which buttons appear for a given number of texts. Each test calls
 * show, which hands AlertView a fresh activity, shows the dialog with a callback that records
 * tapped button constants, and returns the latest dialog for inspection.
 */
package com.selvavio.unity;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertViewTest {
    private static final String[] CONSENT = {"Privacy", "We store your scores", "Policy", "Decline", "Accept"};
    /**
     * Holds the DialogInterface button constants the callback received, in tap order; JUnit builds
     * a new test instance per test, so it starts empty in each.
     */
    private final List<Integer> tapped = new ArrayList<>();

    // Does what the game does: hands its activity over, then shows the dialog.
    private AlertDialog show(String... texts) {
        AlertView.gdprActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertView.getInstance().showAlertView(texts, tapped::add);
        // Each call builds a new activity and dialog, so a second show in one test returns the
        // newer dialog here.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void neutralReportsAndStaysOpenPositiveReportsAndCloses() {
        AlertDialog dialog = show(CONSENT);
        ShadowAlertDialog screen = Shadows.shadowOf(dialog);
        assertEquals("Privacy", screen.getTitle().toString());
        assertEquals("We store your scores", screen.getMessage().toString());
        // Neutral (here "Policy") reports its constant yet leaves the dialog open; positive then
        // reports and closes it.
        dialog.getButton(BUTTON_NEUTRAL).performClick();
        assertEquals(List.of(BUTTON_NEUTRAL), tapped);
        assertTrue(dialog.isShowing());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(List.of(BUTTON_NEUTRAL, BUTTON_POSITIVE), tapped);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyLeavesItOpenNegativeReportsAndCloses() {
        AlertDialog dialog = show(CONSENT);
        // The back press neither closes the dialog nor reaches the callback, so the list stays
        // empty.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(tapped.isEmpty());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        assertEquals(List.of(BUTTON_NEGATIVE), tapped);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsOnlyTheButtonsGiven() {
        // Labels after title and message fill neutral, negative, positive in that order: one label
        // shows only neutral, a second adds negative, and any button without a label stays GONE.
        AlertDialog neutralOnly = show("Privacy", "We store your scores", "OK");
        assertEquals(View.VISIBLE, neutralOnly.getButton(BUTTON_NEUTRAL).getVisibility());
        assertEquals(View.GONE, neutralOnly.getButton(BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, neutralOnly.getButton(BUTTON_POSITIVE).getVisibility());

        AlertDialog withNegative = show("Privacy", "We store your scores", "Policy", "Decline");
        assertEquals(View.VISIBLE, withNegative.getButton(BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, withNegative.getButton(BUTTON_POSITIVE).getVisibility());
    }
}
