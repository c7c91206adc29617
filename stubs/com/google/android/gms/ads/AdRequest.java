// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries no options.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
