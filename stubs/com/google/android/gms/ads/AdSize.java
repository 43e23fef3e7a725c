// Stand-in for the ads SDK's AdSize (the ad service can't be reached here; see README).
package com.google.android.gms.ads;

/**
 * Sizes here carry no width or height, unlike the SDK's, where BANNER is 320 by 50.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
