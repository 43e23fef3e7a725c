// Stand-in for the ads SDK's banner AdView (the ad service can't be reached here; see README).
// It stays empty, taking no room: no ad is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the SDK's, this loads with no size or unit id set.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
