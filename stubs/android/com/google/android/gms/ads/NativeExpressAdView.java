package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' NativeExpressAdView (the real SDK is not served): shows a plain ad box once loaded. */
public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
