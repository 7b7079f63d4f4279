// Stand-in for Facebook Audience Network (not served here): the common type of native ads.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }
}
