/*
 * Builds an 80 dp strip from a NativeAd and the caller's attributes by wrapping a single
 * IconContentAndCtaContainer, with AdChoices added over it.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

/**
 * 80 dp strip: icon, title and body, call to action, with AdChoices at the top right.
 */
public class WeChat80Layout extends BaseLayout {

    private int cardHeight = 80;

    public WeChat80Layout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context, parent, nativeAd, viewAttributes);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(cardHeight)));
        setBackgroundColor(viewAttributes.getBackgroundColor());

        // compact false keeps the call to action at the right. An 80 dp height leaves a 60 dp icon
        // after the two 10 dp margins.
        IconContentAndCtaContainer row = new IconContentAndCtaContainer(context, nativeAd, viewAttributes, false, cardHeight);
        row.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(cardHeight)));
        addView(row);
        addAdChoicesTopRight(this);
    }
}
