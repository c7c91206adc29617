// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

/**
 * Size of a banner ad.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
