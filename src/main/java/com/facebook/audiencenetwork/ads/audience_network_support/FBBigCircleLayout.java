/*
 * Builds a clickable tile from a NativeAd and a JSON config: a vertical column, centred
 * horizontally, holds the circular image and the title. The JSON-config constructor of BaseLayout
 * supplies default NativeAdViewAttributes, and these drive the title style. The click listener
 * passes the same ad and config to NativeAdDialog, so the dialog's background also follows the
 * config's "background_color".
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.RoundedImageView;

import org.json.JSONObject;

/**
 * A 100 dp circle over the ad's title. The circle shows the config's "stock_resource" drawable when
 * "stock_image" is true, else the ad's icon. A tap opens the ad in a NativeAdDialog.
 */
public class FBBigCircleLayout extends BaseLayout {

    private int circleSize = 100;

    public FBBigCircleLayout(Context context, ViewGroup parent, NativeAd nativeAd, JSONObject layoutConfig) {
        super(context, parent, nativeAd, layoutConfig);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(column);

        RoundedImageView circleView = new RoundedImageView(context);
        // A corner radius of half the side turns the square into a circle: at density 2, dp(100)
        // is 200 px and the radius is 100 px.
        circleView.setCornerRadius(dp(circleSize) / 2f);
        circleView.setLayoutParams(new LinearLayout.LayoutParams(dp(circleSize), dp(circleSize)));
        // The config is checked for null first because calling optBoolean on a null reference
        // would throw; a null config falls through to the ad's icon.
        if (layoutConfig != null && layoutConfig.optBoolean("stock_image")) {
            circleView.setImageResource(layoutConfig.optInt("stock_resource"));
        } else {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), circleView);
        }
        column.addView(circleView);

        TextView titleView = new TextView(context);
        titleView.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(titleView, viewAttributes);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        // The title is exactly as wide as the circle, so a longer title is cut with an ellipsis
        // instead of widening the column.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(dp(circleSize), ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(titleView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; FBBigCircleLayout.this reaches the layout's
                // fields from inside the anonymous listener.
                new NativeAdDialog(getContext(), FBBigCircleLayout.this.nativeAd, FBBigCircleLayout.this.layoutConfig).show();
            }
        });
    }
}
