/*
 * Shows the splash layout and records a "Splash" screen view, then after a fixed delay loads an
 * interstitial ad and moves on to MainActivity. The Intent is built once in onCreate and reused by
 * both listener callbacks that leave the screen. The handler's delayed run is the only thing that
 * starts the ad request, and onDestroy clears it.
 */
package com.Almefen.Notes.VoiceNotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.Almefen.Notes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {

    public Intent intent;
    /**
     * Delay in milliseconds before the ad request begins; the ad's load time adds to this wait.
     */
    private static int SPLASH_TIME_OUT = 5000;
    Context context;
    AnalyticsClass analyticsClass;
    public InterstitialAd interstitialAd;

    public AdRequest adRequest;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        analyticsClass = new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this, "Splash");
        intent = new Intent(SplashScreen.this, MainActivity.class);
        // Posting the ad request on the handler lets onDestroy cancel it by clearing the handler's
        // queue.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adinterstial();
            }
        }, SPLASH_TIME_OUT);
    }
    public void adinterstial()
    {
        interstitialAd = new InterstitialAd(SplashScreen.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersitial_ad_unit_id));

        adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

                // Shows the ad only if it reports as loaded at this point.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.show();

                }
            }

            // A failed load still opens MainActivity, so the user is not left on the splash
            // screen. The splash closes, so Back does not return to it.
            public void onAdFailedToLoad(int errorCode) {
                startActivity(intent);
                finish();
            }

            public void onAdOpened() {

            }

            // After a shown ad, closing it is the only callback here that starts MainActivity.
            public void onAdClosed() {
                startActivity(intent);
                finish();
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the delay ends drops the pending ad request and start.
        handler.removeCallbacksAndMessages(null);
    }
}
