// Stand-in for the Facebook Audience Network SDK: serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

/**
 * An empty banner view. loadAd() never fills it: it reports a "No fill" error to the listener
 * on the main thread.
 */
public class AdView extends LinearLayout implements Ad {

    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, new AdError("No fill"));
                }
            }
        });
    }
}
