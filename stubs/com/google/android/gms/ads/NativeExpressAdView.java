// Stand-in for Google Mobile Ads (not served here): an empty native express view; loads nothing and reports no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
