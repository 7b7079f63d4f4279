// Stand-in for Google Mobile Ads (not served here): an empty banner view; loads nothing and reports no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
