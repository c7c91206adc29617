// Stand-in for the Facebook Audience Network SDK: serves no ad.
package com.facebook.ads;

/**
 * Receives the outcome of AdView.loadAd().
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
