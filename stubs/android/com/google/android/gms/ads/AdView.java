package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' banner AdView (the real SDK is not served): shows a plain ad box once loaded. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
