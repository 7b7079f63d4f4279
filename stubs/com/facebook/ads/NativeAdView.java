// Stand-in for Facebook Audience Network (not served here): an empty view; the code only declares fields of this type.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
