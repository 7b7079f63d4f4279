// Stand-in for InMobi (not served here): banner callbacks; the stand-in only ever calls onBannerRequestFailed.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {

    void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);

    void onBannerRequestSucceeded(IMBanner banner);

    void onBannerInteraction(IMBanner banner, Map<String, String> params);

    void onShowBannerScreen(IMBanner banner);

    void onDismissBannerScreen(IMBanner banner);

    void onLeaveApplication(IMBanner banner);
}
