// Stand-in for InMobi (not served here): an empty banner view; loads nothing and reports no ad.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class IMBanner extends FrameLayout {

    private String appId;
    private IMBannerListener listener;

    public IMBanner(Activity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    public void setAppId(String appId) {
        // The id is stored but never read; the real banner sends it with each ad request.
        this.appId = appId;
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    // Reports "no ad" on the main looper to the listener set at that time, so a listener set
    // right after loadBanner is also told.
    public void loadBanner() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IMBannerListener current = listener;
                if (current != null) {
                    current.onBannerRequestFailed(IMBanner.this, IMErrorCode.NO_FILL);
                }
            }
        });
    }
}
