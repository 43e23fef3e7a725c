/*
 * Robolectric tests of MainActivity's overflow menu, back-press dialog, permission request and
 * analytics. A menu item is reached by clicking menuButton, taking the latest PopupWindow recorded
 * by the application shadow and clicking a row of its ListView. The test then reads the next
 * activity the shadow says was started. Each test opens a fresh MainActivity through open(), and
 * the main looper is idled after clicks so that posted work has run before the assertions.
 */
package com.Almefen.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Almefen.Notes.VoiceNotes.AboutActivity;
import com.Almefen.Notes.VoiceNotes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Runs create, start and resume, so the screen is fully set up before any clicks.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Opens the menu with its button and taps the item at index; returns what it started.
    private static Intent tapMenuItem(MainActivity main, int index) {
        // menuButton is read directly from the activity, so it must stay reachable from this
        // package.
        main.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's content view is expected to be a ListView of the menu items, in the order
        // the test checks: About, privacy, rate, share.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A null view is accepted; only the position and id reach the item click listener.
        items.performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest unread started intent off the shadow's queue, so successive calls in
        // one test each see the intent from their own tap.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenAboutPrivacyRateAndShare() {
        MainActivity main = open();
        Intent about = tapMenuItem(main, 0);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds About from the very intent the menu produced, then checks that its layout's first
        // two children show the app name and the about text.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ViewGroup aboutScreen = (ViewGroup) ((ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.app_name), ((TextView) aboutScreen.getChildAt(0)).getText().toString());
        assertEquals(main.getString(R.string.about_text), ((TextView) aboutScreen.getChildAt(1)).getText().toString());

        // Item 1 is expected to open something through ACTION_VIEW, and item 2 to use a market:
        // URI.
        assertEquals(Intent.ACTION_VIEW, tapMenuItem(main, 1).getAction());
        assertEquals("market", tapMenuItem(main, 2).getData().getScheme());

        // Share is wrapped in a chooser, so the SEND intent with its subject and text is read from
        // the chooser's EXTRA_INTENT.
        Intent chooser = tapMenuItem(main, 3);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToRateAndYesRatesWhileNoCloses() {
        MainActivity main = open();
        // The first back press must not close the screen; it must show a Rate Us dialog instead.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(dialog).getTitle().toString());
        // The positive button is expected to start an activity with a market: URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());

        // A second back press shows the dialog again, and its negative button finishes the
        // activity.
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void asksOnlyForThePermissionsNotGranted() {
        // With nothing granted, opening the screen requests all three permissions in this order;
        // the list comparison is order sensitive.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(open()).getLastRequestedPermission().requestedPermissions));

        // After two are granted, a new screen asks only for the one still missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(open()).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With all three granted, no request is made at all.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void analyticsTakesTheAppsEvents() {
        // Makes the FA tag's verbose logs captured, so the test can read them.
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        MainActivity main = open();
        main.et_search.setText("a note");
        main.iv_add.performClick();
        // Adding a note and tapping its row are the actions expected to log events.
        main.lv.performItemClick(null, 0, 0);
        assertFalse(ShadowLog.getLogsForTag("FA").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // No FA log line may say that an event was dropped; the offending message is used as
            // the failure text.
            assertFalse(item.msg, item.msg.contains("Event will not be logged"));
        }
    }
}
