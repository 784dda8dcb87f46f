package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the real SDK is not served): the ad's callbacks, all
 * empty here for the app to override. a(): the ad was opened (clicked, or an interstitial shown);
 * b(): the ad loaded; c(): the ad was closed.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
