// Stand-in for the ads SDK's AdRequest (the ad service can't be reached here; see README).
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code of a load that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
