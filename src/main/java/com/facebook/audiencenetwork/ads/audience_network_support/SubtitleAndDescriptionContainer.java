/*
 * Shows an ad's subtitle and body text as two stacked, centered lines inside a 15 dp margin,
 * styled from the given NativeAdViewAttributes. OldHeightLayout places it as an 80 dp row, which
 * leaves 50 dp for the text after the top and bottom margins.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;

public class SubtitleAndDescriptionContainer extends LinearLayout {

    public SubtitleAndDescriptionContainer(Context context, NativeAd nativeAd, NativeAdViewAttributes attrs) {
        super(context);

        // Density from the context's resources converts the dp margins to pixels; for example, 15
        // dp is 45 px at density 3.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Container for subtitle and description text
        LinearLayout subTextLayout = new LinearLayout(context);
        subTextLayout.setOrientation(LinearLayout.VERTICAL);
        subTextLayout.setGravity(Gravity.CENTER);
        subTextLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // The outer LinearLayout keeps its default horizontal orientation and holds only this
        // child, which fills it apart from the margins.
        LinearLayout.LayoutParams textLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textLayoutLayoutParams.setMargins(Math.round(15 * metrics.density),Math.round(15 * metrics.density), Math.round(15 * metrics.density), Math.round(15 * metrics.density));
        subTextLayout.setLayoutParams(textLayoutLayoutParams);

        addView(subTextLayout);

        // Subtitle
        TextView subtitle = new TextView(getContext());
        subtitle.setText(nativeAd.getAdSubtitle());
        NativeTemplateUtils.applyTitleStyle(subtitle, attrs);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        // The subtitle is capped at one line and the body at two, both ellipsized at the end, so
        // they fit the fixed-height row.
        subtitle.setSingleLine(true);
        subTextLayout.addView(subtitle);

        // Description
        TextView description = new TextView(getContext());
        description.setText(nativeAd.getAdBody());
        NativeTemplateUtils.applyDescriptionStyle(description, attrs);
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setMaxLines(2);
        subTextLayout.addView(description);
    }
}
