// Stand-in for the Google Mobile Ads SDK: serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An empty banner view. loadAd() never fills it.
 */
public class AdView extends LinearLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * Throws IllegalStateException when the ad unit id or the size is missing; otherwise no ad
     * arrives.
     */
    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("Ad unit id and ad size must be set before loadAd");
        }
    }
}
