// Stand-in for Facebook Audience Network (not served here): the ad handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
