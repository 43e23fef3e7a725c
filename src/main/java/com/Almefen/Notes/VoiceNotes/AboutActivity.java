/*
 * Displays the about screen laid out in activity_about and has no logic of its own. MenuTest
 * expects the app name and the about text as its first two views.
 */
package com.Almefen.Notes.VoiceNotes;

import android.app.Activity;
import android.os.Bundle;

import com.Almefen.Notes.R;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
