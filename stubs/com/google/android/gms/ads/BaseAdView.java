// Stand-in for Google Mobile Ads (not served here): shared part of the banner views; loads nothing and reports no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

abstract class BaseAdView extends FrameLayout {

    // The code the listener receives when no ad is available.
    static final int NO_FILL = 3;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Reports "no ad" on the main looper to the listener set at that time, so a listener set
    // right after loadAd is also told.
    public void loadAd(AdRequest request) {
        // Not checked here: Mobile Ads throws IllegalStateException when the size or unit id is
        // unset.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
