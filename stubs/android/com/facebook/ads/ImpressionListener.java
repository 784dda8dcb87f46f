package com.facebook.ads;

/** Stand-in for Facebook Audience Network's ImpressionListener (the real SDK is not served). */
public interface ImpressionListener {

    void onLoggingImpression(Ad ad);
}
