package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.RoundedImageView;

/**
 * A row of the given height in dp: the square icon at the left, then the title and body, then the
 * call to action. When compact, the call to action sits under the texts instead of at the right.
 */
public class IconContentAndCtaContainer extends LinearLayout {

    private ImageView iconView;
    private TextView callToActionView;

    public IconContentAndCtaContainer(Context context, NativeAd nativeAd, NativeAdViewAttributes attrs, boolean compact, int height) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int margin = Math.round(10 * metrics.density);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The icon fills the row's height less a 10 dp margin on each side.
        iconView = new RoundedImageView(context);
        int iconSize = Math.round(height * metrics.density) - 2 * margin;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins(margin, margin, margin, margin);
        iconView.setLayoutParams(iconParams);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        addView(iconView);

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        textColumn.addView(new ContentContainer(context, nativeAd, attrs));
        addView(textColumn);

        callToActionView = new TextView(context);
        callToActionView.setText(nativeAd.getAdCallToAction());
        NativeTemplateUtils.applyCallToActionStyle(callToActionView, attrs);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (compact) {
            ctaParams.setMargins(0, margin / 2, 0, 0);
            textColumn.addView(callToActionView, ctaParams);
        } else {
            ctaParams.setMargins(0, 0, margin, 0);
            addView(callToActionView, ctaParams);
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }
}
