/*
 * Builds a card from a NativeAd and caller-supplied NativeAdViewAttributes, with no JSON config. A
 * horizontal row of fixed height holds two children, each with zero width and weight 1, so the
 * media and the text column take half the width each. The padded column stacks the icon, a title
 * that shrinks to fit two lines, the body that fills the remaining height, and a full-width call
 * to action.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.RoundedImageView;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.ShrinkingTextView;

/**
 * 250 dp row split in two: the media at the left, and at the right the icon, title, body and call
 * to action; AdChoices at the top right.
 */
public class LeftRightLayout extends BaseLayout {

    private int cardHeight = 250;
    private int iconSize = 50;
    private int padding = 10;

    public LeftRightLayout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context, parent, nativeAd, viewAttributes);
        // The background comes straight from the attributes; this template reads no
        // background_color key.
        setBackgroundColor(viewAttributes.getBackgroundColor());

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // At density 3, dp(250) gives a row 750 px tall, and both halves match that height.
        row.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(cardHeight)));
        addView(row);

        MediaView mediaView = new MediaView(context);
        // Zero width with weight 1, as on the column below, splits the row's width evenly: a 1080
        // px wide row gives each side 540 px.
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);
        row.addView(mediaView);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
        column.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        row.addView(column);

        ImageView iconView = new RoundedImageView(context);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(dp(iconSize), dp(iconSize)));
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        column.addView(iconView);

        ShrinkingTextView titleView = new ShrinkingTextView(context, 2);
        // With a 16 sp title size, the title may shrink to 14 sp before it ends in an ellipsis.
        titleView.setMinTextSize(viewAttributes.getTitleTextSize() - 2);
        titleView.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(titleView, viewAttributes);
        column.addView(titleView);

        // The body takes what the other views leave.
        TextView bodyView = new TextView(context);
        bodyView.setText(nativeAd.getAdBody());
        NativeTemplateUtils.applyDescriptionStyle(bodyView, viewAttributes);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setMaxLines(4);
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(bodyView);

        TextView ctaView = new TextView(context);
        ctaView.setText(nativeAd.getAdCallToAction());
        NativeTemplateUtils.applyCallToActionStyle(ctaView, viewAttributes);
        ctaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(ctaView);

        addAdChoicesTopRight(this);
    }
}
