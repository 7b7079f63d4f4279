// Stand-in for Facebook Audience Network (not served here): loads nothing and reports no ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    // The code the listener receives when no ad is available.
    private static final int NO_FILL = 1001;

    private NativeAdListener adListener;

    /**
     * The context and placement id are ignored here; the real NativeAd keeps them for loading.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    // Reports "no ad" through onError on the main looper; onAdLoaded is never called.
    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener listener = adListener;
                if (listener != null) {
                    listener.onError(NativeAd.this, new AdError(NO_FILL, "No fill: ads are not served here."));
                }
            }
        });
    }

    // Nothing is loaded, so every text of the ad is absent.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews) {
    }
}
