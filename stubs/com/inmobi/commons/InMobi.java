// Stand-in for InMobi (not served here): there is nothing to set up.
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {

    private InMobi() {
    }

    /**
     * Empty body: the app id is ignored, while the real SDK sets itself up with it here.
     */
    public static void initialize(Activity activity, String appId) {
    }
}
