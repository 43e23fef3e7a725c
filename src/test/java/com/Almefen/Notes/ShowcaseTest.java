/*
 * Checks the first-run guide on MainActivity: five steps, each dismissed with GOT IT, shown in
 * order once and not on a later launch. Views are found by their text anywhere under the window's
 * decor view, so the test does not depend on the guide's view classes or ids.
 */
package com.Almefen.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Almefen.Notes.VoiceNotes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {

    /**
     * Searches depth first, children in index order, and returns the first TextView whose text
     * equals the given string exactly, or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MainActivity openAndWait() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles one second of main-looper time, so any delayed guide display has run before the
        // test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void guideShowsFiveStepsOnceAndNeverAgain() {
        MainActivity main = openAndWait();
        View decor = main.getWindow().getDecorView();
        String[] steps = {"SEARCH ALL NOTES WITH DATE AND NOTE", "WRITE NEW NOTES HERE",
                "AFTER PRESS, NEW NOTES ADDED IN LIST", "VIEW All LIST OF NOTES WITH DATE AND TIME", "MIC ON-OFF"};
        for (String step : steps) {
            // Each step's text must be present before its GOT IT is clicked and gone afterwards.
            assertNotNull(step, findText(decor, step));
            findText(decor, "GOT IT").performClick();
            assertNull(findText(decor, step));
            // Half a second lets the next step appear before the loop checks for it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // After the fifth step, no GOT IT remains.
        assertNull(findText(decor, "GOT IT"));

        // A second MainActivity in the same test shares the app's stored state, so the guide must
        // not come back.
        assertNull(findText(openAndWait().getWindow().getDecorView(), "GOT IT"));
    }
}
