// Stand-in for the Facebook Audience Network SDK: serves no ad.
package com.facebook.ads;

/**
 * Size of a banner ad.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
