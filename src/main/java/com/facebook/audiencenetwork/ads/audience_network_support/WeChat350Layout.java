/*
 * Builds a card from a NativeAd and the caller's attributes: media at the top, and an
 * IconContentAndCtaContainer row below it. The row is placed by a top margin rather than by
 * RelativeLayout rules.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

/**
 * 350 dp card: 270 dp of media on top and an 80 dp row below with the icon, the texts and the call
 * to action; AdChoices at the top right.
 */
public class WeChat350Layout extends BaseLayout {

    private int cardHeight = 350;
    private int mediaHeight = 270;

    public WeChat350Layout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context, parent, nativeAd, viewAttributes);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(cardHeight)));
        setBackgroundColor(viewAttributes.getBackgroundColor());

        MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mediaHeight)));
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);
        addView(mediaView);

        // The row height is cardHeight - mediaHeight = 80 dp. It is passed in dp, so the container
        // sizes its icon to 80 - 2 x 10 = 60 dp.
        IconContentAndCtaContainer row = new IconContentAndCtaContainer(context, nativeAd, viewAttributes, false, cardHeight - mediaHeight);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(cardHeight - mediaHeight));
        // A top margin equal to the media height starts the row exactly where the media ends;
        // changing mediaHeight moves both together.
        rowParams.setMargins(0, dp(mediaHeight), 0, 0);
        row.setLayoutParams(rowParams);
        addView(row);
        addAdChoicesTopRight(this);
    }
}
