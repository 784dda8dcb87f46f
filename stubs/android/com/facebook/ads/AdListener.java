package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdListener (the real SDK is not served): load and click callbacks. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    /** The ad has loaded. */
    void onAdLoaded(Ad ad);

    /** The ad was clicked (the stand-in sends no clicks anywhere, so it never calls this). */
    void onAdClicked(Ad ad);
}
