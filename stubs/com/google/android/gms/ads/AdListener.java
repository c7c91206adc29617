// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

/**
 * Receives the outcome of a load. Subclasses override the callbacks they need.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
