package com.facebook.audiencenetwork.ads.audience_network_support;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Dialog showing a loaded native ad: its media over a row with the icon, the texts and the call to
 * action, on the config's "background_color" (a null config keeps the default look). The content
 * is registered with the ad when the dialog is built.
 */
public class NativeAdDialog extends Dialog {

    private int mediaHeight = 180;
    private int rowHeight = 80;

    public NativeAdDialog(Context context, NativeAd nativeAd, JSONObject config) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        NativeAdViewAttributes attrs = new NativeAdViewAttributes();

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(NativeTemplateUtils.backgroundColor(config, attrs));

        MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mediaHeight * metrics.density)));
        mediaView.setAutoplay(attrs.getAutoplay());
        mediaView.setNativeAd(nativeAd);
        content.addView(mediaView);

        IconContentAndCtaContainer row = new IconContentAndCtaContainer(context, nativeAd, attrs, false, rowHeight);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(rowHeight * metrics.density)));
        content.addView(row);

        setContentView(content);
        nativeAd.registerViewForInteraction(content, Arrays.asList(new View[]{row.getIconView(), row.getCallToActionView()}));
    }
}
