/*
 * Robolectric tests of writing, listing, searching and acting on notes in MainActivity. The
 * helpers seed rows through DBHelper before the screen opens, read the stored texts back in id
 * order, and read the shown texts by asking the list's adapter to build each row. A row is acted
 * on by tapping it and choosing from the options dialog, where the tests use 0 for copy, 1 for
 * delete, 2 for share and 3 for edit.
 */
package com.Almefen.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.Almefen.Notes.Model_Adapter.DataStore;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;
import com.Almefen.Notes.VoiceNotes.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Each call builds a new, fully resumed MainActivity; a second one shows what the first one
     * stored.
     */
    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Writes straight to the database, so notes seeded before open() are among what the screen
     * loads.
     */
    private static void seed(String date, String text) {
        new DBHelper(RuntimeEnvironment.getApplication()).insertNotes(date, text);
    }

    /**
     * Returns the texts in insertion order, since AllNotes sorts by id, for comparison with the
     * screen's newest-first order.
     */
    private static List<String> stored() {
        List<String> texts = new ArrayList<>();
        for (DataStore note : new DBHelper(RuntimeEnvironment.getApplication()).AllNotes()) {
            texts.add(note.getText());
        }
        return texts;
    }

    // The texts of the rows the list shows, top first, as the adapter draws them.
    private static List<String> shown(MainActivity main) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < main.lv.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so each row is read on its
            // own, regardless of what the ListView has on screen.
            TextView text = main.lv.getAdapter().getView(i, null, main.lv).findViewById(R.id.tv_text);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    private static String snackbarText(MainActivity main) {
        // Reads the snackbar's message from its standard text view; main.snackbar must be set
        // before this is called.
        return ((TextView) main.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    // Taps a row and picks an option of the "What you want to do ?" dialog.
    private static void chooseOption(MainActivity main, int row, int option) {
        main.lv.performItemClick(null, row, 0);
        // The title check makes the test fail early if the tap opened some other dialog.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("What you want to do ?", dialog.getTitle().toString());
        dialog.clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void edit(MainActivity main, int row, String text) {
        // Option 3 opens an appcompat dialog whose edit1 field must start with the tapped note's
        // text, which is held in lv_item_value.
        chooseOption(main, row, 3);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit1 = dialog.findViewById(R.id.edit1);
        assertEquals(main.lv_item_value, edit1.getText().toString());
        edit1.setText(text);
        // The positive button saves; idling runs whatever it posts before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedNotesAreStoredShownNewestFirstAndKept() {
        MainActivity main = open();
        // With no notes, the hint is shown.
        assertTrue(main.tv_hint.isShown());
        main.et_search.setText("first note");
        main.iv_add.performClick();
        main.et_search.setText("second note");
        main.iv_add.performClick();
        // Each add clears the input field and shows Notes added.
        assertEquals("Notes added", snackbarText(main));
        assertEquals("", main.et_search.getText().toString());
        // The screen lists newest first while the database keeps oldest first: two adds give shown
        // [second, first] and stored [first, second].
        assertEquals(Arrays.asList("second note", "first note"), shown(main));
        assertEquals(Arrays.asList("first note", "second note"), stored());
        TextView date = main.lv.getAdapter().getView(0, null, main.lv).findViewById(R.id.tv_date);
        // The top row's date must be the date stored for the newer note, which is at index 1 of
        // the oldest-first list.
        assertEquals(new DBHelper(main).AllNotes().get(1).getDate(), date.getText().toString());
        assertFalse(date.getText().toString().isEmpty());
        // The hint is hidden only after posted work has run, hence the idle before this check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.tv_hint.isShown());

        // A fresh screen reads the same notes from the database, which shows they were stored and
        // not just displayed.
        assertEquals(Arrays.asList("second note", "first note"), shown(open()));
    }

    @Test
    public void blankNoteIsRefused() {
        MainActivity main = open();
        // Spaces alone count as blank: nothing is stored, No Notes Found is shown and the field
        // keeps what was typed.
        main.et_search.setText("   ");
        main.iv_add.performClick();
        assertEquals("No Notes Found", snackbarText(main));
        assertTrue(stored().isEmpty());
        assertEquals("   ", main.et_search.getText().toString());
    }

    @Test
    public void searchKeepsRowsMatchingTextOrDateThenClears() {
        seed("Jan 5, 2020 9:00:00 AM", "Buy milk");
        seed("Mar 7, 2021 6:30:00 PM", "Call the bank");
        MainActivity main = open();
        // setQuery without submit is expected to filter on each change; "MILK" finds the lowercase
        // text and "mar 7" finds a date.
        main.et.setQuery("MILK", false);
        assertEquals(Arrays.asList("Buy milk"), shown(main));
        main.et.setQuery("mar 7", false);
        assertEquals(Arrays.asList("Call the bank"), shown(main));
        // An empty query brings back every row, still newest first.
        main.et.setQuery("", false);
        assertEquals(Arrays.asList("Call the bank", "Buy milk"), shown(main));
    }

    @Test
    public void rowTappedWhileFilteredActsOnTheNoteItShows() {
        seed("Jan 5, 2020 9:00:00 AM", "Buy milk");
        seed("Mar 7, 2021 6:30:00 PM", "Call the bank");
        MainActivity main = open();
        // After filtering, row 0 is the only match; deleting it must remove that note, not the
        // note that was row 0 before filtering.
        main.et.setQuery("milk", false);
        chooseOption(main, 0, 1);
        assertEquals(Arrays.asList("Call the bank"), stored());
        assertEquals(Arrays.asList("Call the bank"), shown(main));
    }

    @Test
    public void optionsCopyAndShareTheTappedNote() {
        seed("Jan 5, 2020 9:00:00 AM", "Buy milk");
        seed("Mar 7, 2021 6:30:00 PM", "Call the bank");
        MainActivity main = open();
        // Row 1 is the older note, because rows are newest first; copy puts its text on the
        // clipboard and shows a toast.
        chooseOption(main, 1, 0);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("Buy milk", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy text", ShadowToast.getTextOfLatestToast());

        // Share wraps a SEND intent carrying the note's text in a chooser.
        chooseOption(main, 1, 2);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Buy milk", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editStoresTheTextAsTypedAndRefusesBlank() {
        seed("Jan 5, 2020 9:00:00 AM", "Buy milk");
        MainActivity main = open();
        // The quotes and the apostrophe must be stored unchanged, so the text must not be escaped
        // or cut.
        edit(main, 0, "Don't forget \"milk\"");
        assertEquals(Arrays.asList("Don't forget \"milk\""), stored());
        assertEquals(Arrays.asList("Don't forget \"milk\""), shown(main));

        // A blank edit is refused with Empty Notes Found, and the stored text stays as it was.
        edit(main, 0, "  ");
        assertEquals("Empty Notes Found", snackbarText(main));
        assertEquals(Arrays.asList("Don't forget \"milk\""), stored());
    }
}
