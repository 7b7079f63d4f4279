// Stand-in for Facebook Audience Network (not served here): an interstitial that never loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    // No ad is served here, and no listener was given, so nothing follows.
    public void loadAd() {
    }
}
