// Stand-in for Facebook Audience Network (not served here): an empty banner view that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    // No ad is served here, and no listener was given, so nothing follows.
    public void loadAd() {
    }
}
