// Stand-in for Google Mobile Ads (not served here): no interstitial is ever loaded, so no instance ever exists.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    // The code the callback receives when no ad is available.
    private static final int NO_FILL = 3;

    public abstract void show(Activity activity);

    // Reports "no ad" through the callback on the main looper; onAdLoaded is never called.
    public static void load(Context context, String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(NO_FILL, "No ad: ads are not served here."));
            }
        });
    }
}
