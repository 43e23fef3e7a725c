/*
 * Builds a banner ad view in code and appends it to a layout the caller passes in. Screens
 * extending this class call showAd with themselves as the activity, which supplies both the view's
 * context and the ad unit id string resource.
 */
package com.Almefen.Notes.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Almefen.Notes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's screens that carry a banner ad.
 */
public class AdIntegration extends AppCompatActivity {

    // Places a banner in parent and loads it: a smart banner when flag is true, else a standard one.
    public void showAd(Activity activity, LinearLayout parent, boolean flag) {
        AdView adView = new AdView(activity);
        adView.setAdSize(flag ? AdSize.SMART_BANNER : AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // Appended after any existing children; AppStartTest expects it as the first child of the
        // main screen's ad layout.
        parent.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
