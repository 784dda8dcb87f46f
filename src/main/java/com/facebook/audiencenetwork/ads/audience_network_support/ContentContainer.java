/*
 * Builds a vertical pair of text views from a NativeAd's title and body, styled through
 * NativeTemplateUtils with the caller's attributes; IconContentAndCtaContainer nests it in its
 * text column.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;

/**
 * The ad's title over its body, one line each, centred vertically.
 */
public class ContentContainer extends LinearLayout {

    public ContentContainer(Context context, NativeAd nativeAd, NativeAdViewAttributes attrs) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TextView title = new TextView(context);
        title.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(title, attrs);
        // A long title ends in an ellipsis on its single line instead of wrapping, so the
        // container stays two lines tall.
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine(true);
        addView(title);

        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBody());
        // The description style uses the same attrs with a size two sp below the title's, so both
        // lines scale together.
        NativeTemplateUtils.applyDescriptionStyle(body, attrs);
        body.setEllipsize(TextUtils.TruncateAt.END);
        body.setSingleLine(true);
        addView(body);
    }
}
