/*
 * Keeps one interstitial ad object per instance and always has a request pending on it. The
 * constructor registers a listener that reloads the ad after each close, then starts the first
 * load. Callers read the ad through getAd() and choose when to show it.
 */
package com.Almefen.Notes.Ads;

import android.content.Context;

import com.Almefen.Notes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the app's interstitial ad: loaded at once, and loaded again each time it is closed.
 */
public class Interstitial {
    private InterstitialAd interstitialAd;

    public Interstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.intersitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads the same object, so a reference taken from getAd() earlier is still the
                // one to show next time.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return interstitialAd;
    }
}
