// Stand-in for the ads SDK's InterstitialAd (the ad service can't be reached here; see README).
// It serves no ad: each load reports "no fill" to the listener afterwards, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The report is posted, so it reaches the listener set after this call returns.
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * This is always false here; the SDK's gives true once an ad has loaded and has not yet been
     * shown.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
