/*
 * Robolectric tests of voice notes. Tapping the mic view must start speech recognition and store
 * each result as a note. Listening must continue until the mic is turned off, stop while the app
 * is in the background and resume afterwards. Results are injected through the shadow recognizer.
 * Whether the app restarted listening is detected by destroying the recognizer and then checking
 * whether a startListening call has revived it.
 */
package com.Almefen.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.Almefen.Notes.Model_Adapter.DataStore;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;
import com.Almefen.Notes.VoiceNotes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {

    /**
     * Delivers one recognition result with the given matches, best first, then idles so the app
     * has handled it.
     */
    private static void recognize(SpeechRecognizer recognizer, String... matches) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(matches)));
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Marks the recognizer destroyed; the next startListening marks it live again.
    private static boolean listensWithin(SpeechRecognizer recognizer, Duration time) {
        recognizer.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // True only if the app called startListening within the given time.
        return !shadowOf(recognizer).isDestroyed();
    }

    @Test
    public void micListensStoresEachResultAndStops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mic = main.findViewById(R.id.voiceview);
        // The recognizer MainActivity created during setup; the test expects it to exist before
        // the mic is tapped.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        mic.performClick();
        assertEquals("MIC ON and Listening Voice", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The recognizer intent must carry the app's own package as the calling package.
        assertEquals(main.getPackageName(), shadowOf(recognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE));
        // Only the first match of each result is stored: two results give two notes, "hello there"
        // and "second thought", oldest first.
        recognize(recognizer, "hello there", "hello bear");
        recognize(recognizer, "second thought");
        ArrayList<DataStore> stored = new DBHelper(main).AllNotes();
        assertEquals("hello there", stored.get(0).getText());
        assertEquals("second thought", stored.get(1).getText());
        assertFalse(stored.get(1).getDate().isEmpty());
        // Adapter row 0 holds the newest note.
        assertEquals("second thought", ((DataStore) main.lv.getAdapter().getItem(0)).getText());
        // While the mic is on, the app must restart listening within five seconds of a result.
        assertTrue(listensWithin(recognizer, Duration.ofSeconds(5)));

        mic.performClick();
        assertEquals("MIC OFF", ShadowToast.getTextOfLatestToast());
        // After MIC OFF, the app must not restart listening even within fifteen seconds, and a
        // late result must not revive the recognizer.
        assertFalse(listensWithin(recognizer, Duration.ofSeconds(15)));
        recognize(recognizer, "said before MIC OFF");
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void leavingTheAppStopsListeningUntilItReturns() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        controller.get().findViewById(R.id.voiceview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Marks the recognizer ready, as if a session were running, before the app goes to the
        // background.
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
        controller.pause().stop();
        // While stopped, the app must not restart listening.
        assertFalse(listensWithin(recognizer, Duration.ofSeconds(15)));
        controller.start().resume();
        // Back in the foreground with the mic still on, listening must resume within five seconds.
        assertTrue(listensWithin(recognizer, Duration.ofSeconds(5)));
    }

    @Test
    public void everyThirdStartRunsTheInterstitialBranch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mic = main.findViewById(R.id.voiceview);
        for (int start = 0; start < 3; start++) {
            mic.performClick();
            assertEquals("MIC ON and Listening Voice", ShadowToast.getTextOfLatestToast());
            mic.performClick();
        }
    }
}
