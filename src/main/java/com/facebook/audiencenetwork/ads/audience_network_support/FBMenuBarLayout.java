package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.RoundedImageView;

import org.json.JSONObject;

/**
 * 60 dp menu bar: an icon, then the ad's title. The icon is the config's "stock_resource" drawable
 * when "stock_image" is true, else the ad's icon, sized "icon_width" x "icon_height" dp and placed
 * "icon_x_offset" dp from the left. The bar shows the ad's cover behind it when "background_image"
 * is true, else the config's "background_color". A tap opens the ad in a NativeAdDialog.
 */
public class FBMenuBarLayout extends BaseLayout {

    private int barHeight = 60;

    public FBMenuBarLayout(Context context, ViewGroup parent, NativeAd nativeAd, JSONObject layoutConfig) {
        super(context, parent, nativeAd, layoutConfig);
        // Replacing a null config with an empty JSONObject lets every opt call below return its
        // default instead of throwing.
        JSONObject config = layoutConfig != null ? layoutConfig : new JSONObject();
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(barHeight)));

        // In cover mode the MediaView is added first, so the icon and the title added later draw
        // over it; in that mode no background colour is set.
        if (config.optBoolean("background_image")) {
            MediaView mediaView = new MediaView(context);
            mediaView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(barHeight)));
            mediaView.setNativeAd(nativeAd);
            addView(mediaView);
        } else {
            setBackgroundColor(NativeTemplateUtils.backgroundColor(config, viewAttributes));
        }

        // The sizes and the offset are in dp and default to a 40 x 40 icon placed 10 dp from the
        // left edge.
        int iconWidth = config.optInt("icon_width", 40);
        int iconHeight = config.optInt("icon_height", 40);
        int iconOffset = config.optInt("icon_x_offset", 10);

        ImageView iconView;
        if (config.optBoolean("stock_image")) {
            iconView = new ImageView(context);
            iconView.setImageResource(config.optInt("stock_resource"));
        } else {
            // Only the downloaded icon gets rounded corners; a stock drawable is shown in a plain
            // ImageView.
            iconView = new RoundedImageView(context);
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        }
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dp(iconWidth), dp(iconHeight));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.setMargins(dp(iconOffset), 0, 0, 0);
        iconView.setLayoutParams(iconParams);
        addView(iconView);

        TextView titleView = new TextView(context);
        titleView.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(titleView, viewAttributes);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // With the defaults, the title starts 10 + 40 + 10 = 60 dp from the left, leaving a 10 dp
        // gap after the icon, and keeps 10 dp clear on the right.
        titleParams.setMargins(dp(iconOffset + iconWidth + 10), 0, dp(10), 0);
        titleView.setLayoutParams(titleParams);
        addView(titleView);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the field, not the local copy, so a null config reaches the dialog
                // as null and the dialog keeps its default background.
                new NativeAdDialog(getContext(), FBMenuBarLayout.this.nativeAd, FBMenuBarLayout.this.layoutConfig).show();
            }
        });
    }
}
