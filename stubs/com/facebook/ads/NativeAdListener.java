// Stand-in for Facebook Audience Network (not served here): native ad callbacks; the stand-in only ever calls onError.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
