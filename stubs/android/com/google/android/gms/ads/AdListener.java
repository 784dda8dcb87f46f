package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the real SDK is not served): the ad's callbacks, all
 * empty here for the app to override.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
