package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's AdChoicesView (the real SDK is not served): a small
 * "AdChoices" label, created with RelativeLayout params, which the templates adjust.
 */
public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean flag) {
        super(context);
        setText("AdChoices");
        setTextSize(10f);
        setTextColor(Color.WHITE);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
