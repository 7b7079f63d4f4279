// Stand-in for Facebook Audience Network (not served here): an empty banner view; the code only declares fields of this type.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
