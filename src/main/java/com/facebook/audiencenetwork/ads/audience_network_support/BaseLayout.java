package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

import org.json.JSONObject;

/**
 * Base of the native ad templates: a RelativeLayout holding the ad, its look and the display
 * metrics the templates turn their dp sizes into pixels with. The FB templates are styled by a JSON
 * config instead and get default attributes.
 */
public abstract class BaseLayout extends RelativeLayout {

    protected Context context;
    protected DisplayMetrics displayMetrics;
    protected NativeAd nativeAd;
    protected NativeAdViewAttributes viewAttributes;
    protected JSONObject layoutConfig;

    public BaseLayout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.nativeAd = nativeAd;
        this.viewAttributes = viewAttributes;
    }

    public BaseLayout(Context context, ViewGroup parent, NativeAd nativeAd, JSONObject layoutConfig) {
        this(context, parent, nativeAd, new NativeAdViewAttributes());
        this.layoutConfig = layoutConfig;
    }

    protected int dp(int value) {
        return Math.round(value * displayMetrics.density);
    }

    // The AdChoices icon at the top right, added last so it draws above the rest.
    protected void addAdChoicesTopRight(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        parent.addView(adChoicesView);
    }
}
