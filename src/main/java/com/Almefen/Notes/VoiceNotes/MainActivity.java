/*
 * Main screen of a voice notes app. It lists notes loaded through DBHelper, lets the user type a
 * note and add it, searches through the list adapter, and records dictation. VoiceView toggles
 * recording: onRecordStart starts a runnable that calls SpeechRecognizer every five seconds while
 * no session is active, and each recognition result is saved as a timestamped note before the list
 * is rebuilt. Tapping a note stores its text and position, which the copy, delete, share and edit
 * actions then use. The list fields allnoteslist and sort point at one reversed list, and every
 * reload has to reverse it again.
 */
package com.Almefen.Notes.VoiceNotes;

import static android.graphics.Color.BLACK;
import static android.graphics.Color.WHITE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Almefen.Notes.Ads.AdIntegration;
import com.Almefen.Notes.Model_Adapter.Adapter;
import com.Almefen.Notes.Model_Adapter.DataStore;
import com.Almefen.Notes.R;
import com.Almefen.Notes.SqliliteDataBase.DBHelper;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class MainActivity extends AdIntegration implements VoiceView.OnRecordListener,
        SearchView.OnQueryTextListener {
    /**
     * Identifies the onboarding showcase sequence to the showcase library.
     */
    private static final String SHOWCASE_ID = "notesmenu";
    /**
     * Passed with the permission request so the result callback can be matched to it.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 970;
    /**
     * Static, so the count lasts across recreated instances of this activity within the process.
     * It cycles through 1, 2 and 3 to decide when the interstitial is shown.
     */
    private static int counter = 1;
    private static final String TAG = MainActivity.class.getName();
    private VoiceView mVoiceView;
    private MediaRecorder mMediaRecorder;
    private Handler mHandler;
    private SpeechRecognizer mSpeechRecognizer;
    private TextView mTextView;
    private Intent mSpeechRecognizerIntent;
    /**
     * True from onRecordStart until onRecordFinish, copy or share. It decides whether onResults
     * and onResume restart listening.
     */
    private boolean mIsRecording = false;
    /**
     * Written by SpeechRecognitionListener callbacks and onPause, and read by the restart runnable.
     */
    private boolean IsSttActive;
    private String content;
    public ListView lv;
    /**
     * Created while the activity is being constructed on the main thread, so the restart runnable
     * runs on that thread too.
     */
    private Handler handler = new Handler();
    private Handler preview_handler = new Handler();
    public String edittext_value;
    public Adapter notesadapter;
    public String contenttext;
    public String currentDateTime;
    public int position_item;
    public SearchView et;
    public AlertDialog alertDialog;
    public ImageButton menuButton;
    public ImageView iv_add;
    public RelativeLayout rel_container;
    public boolean show_case;
    private PopupMenu popup;
    AnalyticsClass analyticsClass;
    public Snackbar snackbar;
    public EditText et_search;
    public EditText ContentText;
    public String lv_item_value;
    public TextView tv_hint;
    /**
     * After each reload, sort is assigned this same list object, so reversing sort also reorders
     * this list. Click positions therefore index it in the order on screen.
     */
    public ArrayList<DataStore> allnoteslist = new ArrayList<DataStore>();
    public ArrayList<DataStore> sort = new ArrayList<DataStore>();

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before showAd and IntializeVIEWS look up views in it.
        setContentView(R.layout.activity_layouttry);

        super.showAd(this, findViewById(R.id.ad_parent_index), false);
        // This also loads allnoteslist, which the adapter block below relies on.
        IntializeVIEWS();
        checkAndRequestPermissions();
        analyticsClass = new AnalyticsClass(MainActivity.this);
        analyticsClass.sendScreenAnalytics(MainActivity.this, "Main_Activity");
        preview_handler = new Handler();
        // The tutorial is posted one second later rather than run here, so its target views have
        // been laid out before it is shown.
        Runnable r = new Runnable() {
            public void run() {
                presentShowcaseSequence();
            }
        };
        preview_handler.postDelayed(r, 1000);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (allnoteslist != null) {
            // Aliasing followed by a reverse puts the list in the reverse of the order DBHelper
            // returned, and the adapter is built on that same list.
            sort = allnoteslist;
            Collections.reverse(sort);
            notesadapter = new Adapter(getApplicationContext(), sort);
            lv.setAdapter(notesadapter);
        }
        // If creating the recognizer fails, mSpeechRecognizer stays null. Later calls on it then
        // throw inside their own try blocks and are only logged.
        try {
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks the recognizer for the language tag am, to match the Amharic notes this app
            // edits.
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "am");
            mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // VoiceView calls back into onRecordStart and onRecordFinish when the mic is toggled.
        mVoiceView.setOnRecordListener(this);
        mHandler = new Handler(Looper.getMainLooper());
        // The popup is built once and anchored to the menu button. Each tap only shows it again.
        popup = new PopupMenu(MainActivity.this, menuButton);
        popup.getMenuInflater().inflate(R.menu.drawermenu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuClickListener());
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }//PopupMneu
        });

        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        });

        // The position indexes allnoteslist directly, which works because the adapter was built on
        // that same reversed list.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_item_value = allnoteslist.get(position).getText();
                position_item = position;
                ShowNotesOptions();
                analyticsClass.sendEventAnalytics("Notes_Option", "Tapped");
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNotesPressed();
                analyticsClass.sendEventAnalytics("Add_notes", "Tapped");
            }
        });
    }

    /**
     * Routes the popup menu items to the about screen, the privacy page, rating or sharing. Every
     * branch returns true, so each click counts as handled.
     */
    private class MyMenuClickListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.about:
                    Intent go = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(go);
                    return true;

                case R.id.privacy:
                    Uri uri = Uri.parse("");
                    Intent privacy = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(privacy);
                    return true;

                case R.id.rate:
                    rateApp();
                    return true;
                case R.id.share:
                    shareMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.share_message));
                    return true;
                default:
                    return true;
            }
        }
    }

    @Override
    public void onRecordStart() {
        // Show an interstitial ad on every third recording start
        if (counter == 3) {
            // For example, the first two starts raise the counter from 1 to 3, and the third start
            // sees 3. It shows the ad only if one is loaded, and resets the counter to 1 either
            // way.
            if (AppController.interstial.getAd().isLoaded()) {
                AppController.interstial.getAd().show();
            }
            counter = 1;
        } else {
            counter++;
        }
        Toast toast = Toast.makeText(this, "MIC ON and Listening Voice", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        mIsRecording = true;
        // The first run happens straight away; after that the runnable reposts itself every 5000
        // ms.
        handler.post(runnable);
    }

    @Override
    public void onRecordFinish() {
        Toast toast = Toast.makeText(this, "MIC OFF", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // This stops future restarts only. A listening session already running is not cancelled
        // here, but its result no longer restarts listening.
        mIsRecording = false;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        // The pending runnable is removed so no tick calls a recognizer that is destroyed next.
        super.onDestroy();
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mSpeechRecognizer.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clearing first empties the list object that sort still references. The field is then
     * replaced by a fresh list from the database, in DBHelper's order, so callers must reverse it
     * again.
     */
    public void AllNotes() {
        allnoteslist.clear();
        allnoteslist = new DBHelper(getApplicationContext()).AllNotes();

    }

    // Restarts listening every 5 seconds while the recognizer is idle
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The guard skips a tick while a session runs between onReadyForSpeech and
                // onEndOfSpeech or onError. If startListening throws, the flag is unchanged and
                // the next tick tries again.
                if (!IsSttActive) {
                    try {
                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The runnable reposts itself unconditionally. Only removeCallbacks stops it, which
            // onRecordFinish, onPause, onDestroy, copy and share all do.
            handler.postDelayed(runnable, 5000);
        }
    };


    /**
     * The only callbacks with logic are the ones that keep IsSttActive in step with the session
     * and onResults, which saves the recognized text.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {
            try {
                // Cleared at end of speech so the next tick may start a new session.
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode) {
            try {
                // An error also ends the session. Without this reset the runnable would skip every
                // later tick.
                IsSttActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            try {
                // Set when the recognizer is ready, which blocks the runnable from starting a
                // second session.
                IsSttActive = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResults(Bundle results) {
            try {
                ArrayList<String> matches = results
                        .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the top candidate is kept. A null or empty result throws here, and the
                // catch then skips both the save and the immediate restart.
                contenttext = matches.get(0);
                // The timestamp is stored as text in the device locale's default date and time
                // format.
                currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
                DBHelper helper = new DBHelper(getApplicationContext());
                helper.insertNotes(currentDateTime, contenttext);
                // The list reload below repeats the alias-and-reverse pattern. Passing
                // allnoteslist is the same as passing sort, since both name one list.
                AllNotes();
                if (allnoteslist != null) {
                    sort = allnoteslist;
                    Collections.reverse(sort);
                    notesadapter = new Adapter(getApplicationContext(), allnoteslist);
                    lv.setAdapter(notesadapter);
                }
                // While the mic is on, listening is restarted at once, without waiting up to five
                // seconds for the next runnable tick.
                if (mIsRecording) {
                    mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }
    }

    /**
     * Tries the store app's market link first. If opening it throws, for example because no app
     * handles that scheme, it falls back to the web store page.
     */
    private void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.amharic.speechnotes.voice.recognition.stickynote"));
            startActivity(rateIntent);
        } catch (Exception e) {
            try {
                Uri uri = Uri.parse("https://market.android.com/details?id=com.amharic.speechnotes.voice.recognition.stickynote");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                // Closes this screen after the browser fallback opens. A failure in the fallback
                // is ignored silently.
                finish();
            } catch (Exception anfe) {
            }
        }
    }

    /**
     * Sends plain text with a subject through the system chooser, which lets the user pick the
     * target app each time.
     */
    private void shareMessage(String subject, String message) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(share, "Share via"));
    }


    @SuppressLint("WrongViewCast")
    public void IntializeVIEWS() {
        menuButton = findViewById(R.id.menu_button);
        lv = findViewById(R.id.lv);
        tv_hint = findViewById(R.id.tv_hint);
        mVoiceView = findViewById(R.id.voiceview);
        // The hint view is shown in place of the list whenever the adapter has no items.
        lv.setEmptyView(findViewById(R.id.tv_hint));
        et_search = findViewById(R.id.et_search);
        et = findViewById(R.id.et);
        iv_add = findViewById(R.id.iv_add);
        rel_container = findViewById(R.id.rel_container);
        // Typing in this SearchView calls onQueryTextChange, which filters the adapter.
        et.setOnQueryTextListener(this);
        AllNotes();
        hidekeyboard();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * The option index follows the order of the add calls: 0 copy, 1 delete, 2 share, 3 edit. All
     * four act on lv_item_value or position_item, both set by the last list tap.
     */
    public void ShowNotesOptions() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("What you want to do ?");
        final ArrayAdapter<String> arrayAdapter;
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
        arrayAdapter.add("Copy Notes");
        arrayAdapter.add("Delete Notes");
        arrayAdapter.add("Share Notes");
        arrayAdapter.add("Edit Notes");
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    CopyingTextToclipboard();
                }
                if (which == 1) {
                    DeleteSelecteditem(position_item);
                }
                if (which == 2) {
                    ShareText();
                }
                if (which == 3) {
                    showAddItemDialog(MainActivity.this);

                }
            }
        });
        builder.show();
    }

    @SuppressWarnings("deprecation")
    public void CopyingTextToclipboard() {
        mIsRecording = false;
        handler.removeCallbacks(runnable);
        setClipboard(getApplicationContext(), lv_item_value);
    }

    @SuppressWarnings("deprecation")
    private void setClipboard(Context context, String text) {
        // Devices older than API 11 only have the text-based clipboard. Newer ones get a ClipData
        // labelled Copied Text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getApplicationContext(), "Copy text", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the restart loop before the chooser opens. The share then sends the tapped note's text
     * as plain text.
     */
    public void ShareText() {
        mIsRecording = false;
        handler.removeCallbacks(runnable);
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, lv_item_value);
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share text to.."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database id is read from the in-memory list at the on-screen position before the row is
     * deleted. The list is then reloaded, reversed and given to a new adapter.
     */
    public void DeleteSelecteditem(int position) {
        int id = allnoteslist.get(position).getId();
        DBHelper helper = new DBHelper(MainActivity.this);
        helper.deleteRow(id);
        // This runs before the reload, so it refreshes the old adapter only. The new adapter set
        // below is what shows the remaining notes.
        notesadapter.notifyDataSetChanged();
        AllNotes();
        sort = allnoteslist;
        Collections.reverse(sort);
        notesadapter = new Adapter(getApplicationContext(), sort);
        lv.setAdapter(notesadapter);

    }

    public void UpdateNotes(int position) {
        int id = allnoteslist.get(position).getId();
        // The in-memory item is updated and then read back, so update_value is exactly
        // edittext_value.
        allnoteslist.get(position).setText(edittext_value);
        String update_value = allnoteslist.get(position).getText();
        // DBHelper passes the text as a parameter, so it is stored exactly as typed, quotes included.
        DBHelper helper = new DBHelper(MainActivity.this);
        helper.Update(id, update_value);
        AllNotes();
        sort = allnoteslist;
        Collections.reverse(sort);
        notesadapter = new Adapter(getApplicationContext(), sort);
        lv.setAdapter(notesadapter);
        snackbar = Snackbar.make(findViewById(android.R.id.content), "Update current notes", Snackbar.LENGTH_LONG);
        showSnackbar();
    }

    /**
     * Saves the typed text as a new note stamped with the current date and time. It then reloads
     * and reverses the list and clears the input.
     */
    public void AddNotesPressed() {
        hidekeyboard();
        // Whitespace-only input is rejected. Otherwise the text is stored untrimmed, so
        // surrounding spaces are kept.
        if (et_search.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(findViewById(android.R.id.content), "No Notes Found", Snackbar.LENGTH_LONG);
            showSnackbar();
        } else {
            currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
            DBHelper helper = new DBHelper(getApplicationContext());
            helper.insertNotes(currentDateTime, et_search.getText().toString());
            snackbar = Snackbar.make(findViewById(android.R.id.content), "Notes added", Snackbar.LENGTH_LONG);
            showSnackbar();

            if (allnoteslist != null) {
                AllNotes();
                sort = allnoteslist;
                Collections.reverse(sort);
                notesadapter = new Adapter(getApplicationContext(), sort);
                lv.setAdapter(notesadapter);
            }

            // The input is cleared only after a successful add. A rejected empty entry leaves the
            // field as it was.
            et_search.getText().clear();
        }
    }


    /**
     * The edit dialog starts with the tapped note's text and the cursor at its end. OK updates the
     * note at position_item.
     */
    private void showAddItemDialog(Context c) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        android.view.LayoutInflater inflater = getLayoutInflater();
        View adbox = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(adbox);

        final EditText edittext = adbox.findViewById(R.id.edit1);
        edittext.setText(String.valueOf(lv_item_value));
        edittext.setSelection(edittext.getText().length());
        builder.setTitle("Amharic Voice Notes");
        builder.setMessage("Edit the Current Notes");
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Stored before the empty check. UpdateNotes reads this field rather than
                        // taking the text as an argument.
                        edittext_value = edittext.getText().toString();
                        if (edittext.getText().toString().trim().equals("")) {
                            snackbar = Snackbar.make(findViewById(android.R.id.content), "Empty Notes Found", Snackbar.LENGTH_LONG);
                            showSnackbar();
                        } else {
                            UpdateNotes(position_item);
                        }
                    }
                });

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                    }
                });

        builder.create().show();
    }

    @Override
    public void onPause() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Leaving the screen stops the restart loop and the running session, which frees the
        // mic; onResume starts the loop again while the mic is on.
        handler.removeCallbacks(runnable);
        try {
            mSpeechRecognizer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset here so the first tick after onResume is not skipped by a flag left true from the
        // cancelled session.
        IsSttActive = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onResume();
        // Only resumes the loop if the mic was on. The first tick runs at once instead of after
        // five seconds.
        if (mIsRecording) {
            handler.post(runnable);
        }
    }

    /**
     * Uses the search field's window token to hide the keyboard, so et_search must already be
     * assigned.
     */
    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is filtered on every keystroke, and returning true marks the change as
        // handled.
        notesadapter.filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happened while typing.
        return false;
    }


    /**
     * Back press brings up a rate prompt instead of closing. YES opens the store, and NO finishes
     * the activity.
     */
    public void exitAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Rate Us");
        alertDialogBuilder
                .setMessage("We would like to know your experience, Please give us your feedback.").setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        rateApp();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        exitAlert();
    }

    /**
     * Each caller must assign snackbar first. The text is recoloured to black on white before it
     * is shown.
     */
    public void showSnackbar() {
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(BLACK);
        textView.setBackgroundColor(WHITE);
        snackbar.show();

    }

    private void presentShowcaseSequence() {
        ShowcaseConfig config = new ShowcaseConfig();
        // Waits 500 ms before each step of the sequence.
        config.setDelay(500);
        // With an ID given, the library remembers which steps were dismissed and does not show
        // them again on later launches.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, SHOWCASE_ID);
        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {

            }
        });
        sequence.setConfig(config);
        // Steps run in the order added: search, note input, add button, the list container and
        // then the mic.
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(et)
                .setDismissText("GOT IT")
                .setDismissTextColor(getResources().getColor(R.color.white))
                .setContentText("SEARCH ALL NOTES WITH DATE AND NOTE")
                .setContentTextColor(getResources().getColor(R.color.darkorange))
                .withRectangleShape()
                .build()
        );
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(et_search)
                .setDismissText("GOT IT")
                .setDismissTextColor(getResources().getColor(R.color.white))
                .setContentText("WRITE NEW NOTES HERE")
                .setContentTextColor(getResources().getColor(R.color.darkorange))
                .withRectangleShape()
                .build()
        );
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(iv_add)
                .setDismissText("GOT IT")
                .setDismissTextColor(getResources().getColor(R.color.white))
                .setContentText("AFTER PRESS, NEW NOTES ADDED IN LIST")
                .setContentTextColor(getResources().getColor(R.color.darkorange))
                .withRectangleShape()
                .build()
        );
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(rel_container)
                .setDismissText("GOT IT")
                .setDismissTextColor(getResources().getColor(R.color.white))
                .setContentText("VIEW All LIST OF NOTES WITH DATE AND TIME")
                .setContentTextColor(getResources().getColor(R.color.darkorange))
                .withRectangleShape()
                .build()
        );
        sequence.addSequenceItem(new MaterialShowcaseView.Builder(this)
                .setTarget(mVoiceView)
                .setDismissText("GOT IT")
                .setDismissTextColor(getResources().getColor(R.color.white))
                .setContentText("MIC ON-OFF")
                .setContentTextColor(getResources().getColor(R.color.darkorange))
                .withRectangleShape()
                .build()
        );
        sequence.start();
    }

    /**
     * Gathers only the permissions not yet granted among audio, write and read storage. It asks
     * for them in one request and returns true only when none were missing.
     */
    private boolean checkAndRequestPermissions() {
        int permissionAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionAudio != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (permissionWrite != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionRead != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // When nothing is missing, no request is made.
        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

}
