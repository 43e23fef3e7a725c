/*
 * Creates the single app-wide Interstitial when the process starts and publishes it through a
 * static field. Any screen can then show the ad, which is already loading, without building its
 * own.
 */
package com.Almefen.Notes.VoiceNotes;

import android.app.Application;

import com.Almefen.Notes.Ads.Interstitial;

public class AppController extends Application {
    /**
     * The app-wide interstitial that MainActivity shows on every third recording start.
     */
    public static Interstitial interstial;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the field is set before any
        // screen reads it.
        interstial = new Interstitial(this);
    }
}
