// Stand-in for Facebook Audience Network (not served here): test devices change nothing when no ad is served.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
