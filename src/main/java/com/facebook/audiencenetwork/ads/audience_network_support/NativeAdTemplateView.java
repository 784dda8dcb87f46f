/*
 * Wraps an Audience Network NativeAd in a RelativeLayout that shows one of twelve templates. The
 * constructor stores the placement, template Type and optional JSON config, then creates and loads
 * the ad right away. Nothing is added to the view until the SDK calls onAdLoaded. That callback
 * runs selectLayout to build the chosen template around the same nativeAd, then forwards the
 * event. Error, click and impression callbacks are passed on unchanged to the listeners set
 * through setAdListener and setImpressionListener. The three FB_* templates receive layoutConfig;
 * all others receive the shared default viewAttributes.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdTemplateView extends RelativeLayout implements AdListener, ImpressionListener {

    private Context context;
    private String placementId;
    private JSONObject layoutConfig;
    /**
     * Empty when the config is null or lacks a device_hash key; loadAd adds a test device only
     * when this is non-empty.
     */
    private String deviceHash;
    private Type type;
    private NativeAd nativeAd;
    /**
     * Default-constructed attributes handed to every non-FB template built here; this class never
     * changes them.
     */
    private NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes();
    private AdListener adListener;
    private ImpressionListener impressionListener;

    public NativeAdTemplateView(Context context, String placementId, Type type, JSONObject config) {
        super(context);
        this.context = context;
        this.placementId = placementId;
        this.type = type;
        layoutConfig = config;
        // A missing key or a null config both yield the empty string, which loadAd treats as no
        // test device.
        if (config != null && config.has("device_hash")) {
            deviceHash = config.optString("device_hash");
        }
        else {
            deviceHash = "" ;
        }
        // The ad request starts inside the constructor, so setAdListener and setImpressionListener
        // can only run afterwards; each callback reads its listener field at the moment it fires.
        init();
    }

    private void init() {
        loadAd();
    }

    private void loadAd() {
        // A fresh NativeAd is stored in the field that every template builder and forwarded
        // callback later reads.
        nativeAd = new NativeAd(context, placementId);
        // This view is registered and the device hash applied before loadAd() is called; keep both
        // ahead of it.
        nativeAd.setAdListener(this);
        nativeAd.setImpressionListener(this);
        if(!deviceHash.isEmpty()) {
            AdSettings.addTestDevice(deviceHash);
        }
        nativeAd.loadAd();
    }

    /**
     * With no listener set, or after setting null, the ad callbacks are silently dropped.
     */
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setImpressionListener(ImpressionListener listener) {
        impressionListener = listener;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // No template is built on error, so the view stays empty.
        if (adListener != null) {
            adListener.onError(ad, error);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The template is built before forwarding, so the outer listener's onAdLoaded sees a view
        // that already holds the ad's children.
        selectLayout();
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adListener != null) {
            adListener.onAdClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (impressionListener != null) {
            impressionListener.onLoggingImpression(ad);
        }
    }

    private void selectLayout() {
        // Switching on a null type throws NullPointerException, so the constructor needs a
        // non-null Type. Each HEIGHT_* constant maps to OldHeightLayout with the matching literal
        // height; for example, HEIGHT_300 builds a 300 dp OldHeightLayout.
        switch (type) {
            case HEIGHT_400:
                addOldHeightLayout(this, 400);
                break;
            case HEIGHT_300:
                addOldHeightLayout(this, 300);
                break;
            case HEIGHT_100:
                addOldHeightLayout(this, 100);
                break;
            case HEIGHT_120:
                addOldHeightLayout(this, 120);
                break;
            case WECHAT_80:
                addWeChat80Layout(this);
                break;
            case WECHAT_250:
                addWeChat250Layout(this);
                break;
            case WECHAT_350:
                addWeChat350Layout(this);
                break;
            case PLAY_CARD:
                addPlayCardLayout(this);
                break;
            case LEFT_RIGHT:
                addLeftRightLayout(this);
                break;
            case FB_HALF_FRAME:
                addFBHalfFrameLayout(this);
                break;
            case FB_BIG_CIRCLE:
                addFBBigCircleLayout(this);
                break;
            case FB_MENU_BAR:
                addFBMenuBarLayout(this);
                break;
            // Every declared constant has its own case, so this is reached by none of them; it
            // falls back to the 100 height.
            default:
                addOldHeightLayout(this, 100);
                break;
        }
    }

    // FB menu bar native ad template
    private void addFBMenuBarLayout(ViewGroup parent) {
        // This first copy is built before the demo branch edits layoutConfig, so it is constructed
        // from the config as passed in.
        FBMenuBarLayout mFBMenuBarLayout = new FBMenuBarLayout(context, this, nativeAd, layoutConfig);
        mFBMenuBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Demo mode stacks two menu bars with caption labels. It edits the caller's own
        // JSONObject, because layoutConfig holds that same reference. The edits remove
        // stock_image, set background_image to false and set background_color, and they remain
        // after this method returns.
        if (layoutConfig != null && layoutConfig.has("demo") && layoutConfig.optBoolean("demo")) {
            try {
                layoutConfig.remove("stock_image");
                layoutConfig.put("background_image", false);
                layoutConfig.put("background_color", "#21a7b2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The second copy is constructed from the edited config.
            FBMenuBarLayout mFBMenuBarLayoutSize = new FBMenuBarLayout(context, this, nativeAd, layoutConfig);
            mFBMenuBarLayoutSize.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView title1 = new TextView(getContext());
            title1.setText("Option 1: normal icon");
            title1.setTextSize(16f);
            title1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Caption padding and the wrapper margins below are raw pixels, not scaled by density.
            title1.setPadding(0,30,0,30);

            TextView title2 = new TextView(getContext());
            title2.setText("Option 2: icon with ad preview");
            title2.setTextSize(16f);
            title2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title2.setPadding(0,30,0,30);

            // The vertical order is caption 1, first layout, caption 2, second layout; in demo
            // mode the wrapper, not the layouts, is the direct child of this view.
            LinearLayout wrapper = new LinearLayout(getContext());
            RelativeLayout.LayoutParams paramsWrapper = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsWrapper.setMargins(20, 0, 20, 0);
            wrapper.setLayoutParams(paramsWrapper);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(title1);
            wrapper.addView(mFBMenuBarLayout);
            wrapper.addView(title2);
            wrapper.addView(mFBMenuBarLayoutSize);
            addView(wrapper);

        }else {
            addView(mFBMenuBarLayout);
        }
    }

    // FB big circle native ad template
    private void addFBBigCircleLayout(ViewGroup parent) {
        FBBigCircleLayout mFBBigCircleLayout = new FBBigCircleLayout(getContext(), this, nativeAd, layoutConfig);
        // Uses WRAP_CONTENT width, unlike the menu bar's MATCH_PARENT.
        mFBBigCircleLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Follows the same demo pattern as the menu bar, but only stock_image and stock_resource
        // are removed from the shared config. JSONObject.remove throws no JSONException, so no try
        // block surrounds it.
        if (layoutConfig != null && layoutConfig.has("demo") && layoutConfig.optBoolean("demo")) {
            layoutConfig.remove("stock_image");
            layoutConfig.remove("stock_resource");
            FBBigCircleLayout mFBBigCircleLayoutSize = new FBBigCircleLayout(getContext(), this, nativeAd, layoutConfig);
            mFBBigCircleLayoutSize.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout wrapper = new LinearLayout(getContext());
            TextView title1 = new TextView(getContext());
            title1.setText("Option 1: normal icon");
            title1.setTextSize(16f);
            title1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title1.setPadding(0,30,0,30);

            TextView title2 = new TextView(getContext());
            title2.setText("Option 2: icon with ad preview");
            title2.setTextSize(16f);
            title2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title2.setPadding(0,30,0,30);

            RelativeLayout.LayoutParams paramsWrapper = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsWrapper.setMargins(20, 0, 20, 0);
            wrapper.setLayoutParams(paramsWrapper);
            wrapper.setOrientation(LinearLayout.VERTICAL);

            wrapper.addView(title1);
            wrapper.addView(mFBBigCircleLayout);
            wrapper.addView(title2);
            wrapper.addView(mFBBigCircleLayoutSize);

            addView(wrapper);

        }else {
            addView(mFBBigCircleLayout);
        }
    }

    // FB half frame native ad template
    private void addFBHalfFrameLayout(ViewGroup parent) {
        // Receives layoutConfig like the other FB templates but has no demo variant.
        FBHalfFrameLayout mFBHalfFrameLayout = new FBHalfFrameLayout(getContext(), this, nativeAd, layoutConfig);
        mFBHalfFrameLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mFBHalfFrameLayout);
        // Unlike the menu bar and big circle templates, these templates are passed to
        // nativeAd.registerViewForInteraction after being attached.
        nativeAd.registerViewForInteraction(mFBHalfFrameLayout);
    }

    // Horizontal layout
    private void addLeftRightLayout(ViewGroup parent) {
        // The left-right, play card and WeChat builders share one pattern: construct with
        // viewAttributes, attach, then register the whole template view with nativeAd.
        LeftRightLayout leftRightLayout = new LeftRightLayout(getContext(), this, nativeAd, viewAttributes);
        leftRightLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(leftRightLayout);
        nativeAd.registerViewForInteraction(leftRightLayout);
    }

    // Play card
    private void addPlayCardLayout(ViewGroup parent) {
        PlayCardLayout playCardLayout = new PlayCardLayout(getContext(), this, nativeAd, viewAttributes);
        playCardLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(playCardLayout);
        nativeAd.registerViewForInteraction(playCardLayout);
    }

    // WeChat 350
    private void addWeChat350Layout(ViewGroup parent) {
        WeChat350Layout weChat350Layout = new WeChat350Layout(getContext(), this, nativeAd, viewAttributes);
        weChat350Layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(weChat350Layout);
        nativeAd.registerViewForInteraction(weChat350Layout);
    }

    // WeChat 250
    private void addWeChat250Layout(ViewGroup parent) {
        WeChat250Layout weChat250Layout = new WeChat250Layout(getContext(), this, nativeAd, viewAttributes);
        weChat250Layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(weChat250Layout);
        nativeAd.registerViewForInteraction(weChat250Layout);
    }

    // WeChat 80
    private void addWeChat80Layout(ViewGroup parent) {
        WeChat80Layout weChat80Layout = new WeChat80Layout(getContext(), this, nativeAd, viewAttributes);
        weChat80Layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(weChat80Layout);
        nativeAd.registerViewForInteraction(weChat80Layout);
    }

    // Heights 100, 120, 300 and 400
    private void addOldHeightLayout(ViewGroup parent, int height) {
        // height comes from selectLayout as 100, 120, 300 or 400; OldHeightLayout sizes and
        // chooses its rows from it.
        OldHeightLayout oldHeightLayout = new OldHeightLayout(getContext(), this, nativeAd, viewAttributes, height);
        oldHeightLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(oldHeightLayout);
        nativeAd.registerViewForInteraction(oldHeightLayout);
    }

    /**
     * Each constant carries a width and a height, but selectLayout switches on the constant
     * itself, so these numbers neither pick the template nor set its height.
     */
    public enum Type {
        HEIGHT_100(-1, 100),
        HEIGHT_120(-1, 120),
        HEIGHT_300(-1, 300),
        HEIGHT_400(-1, 400),
        WECHAT_80(-1, 80),
        WECHAT_250(-1, 250),
        WECHAT_350(-1, 320),
        PLAY_CARD(120, 180),
        LEFT_RIGHT(-1, 250),
        FB_HALF_FRAME(-1, 350),
        FB_BIG_CIRCLE(-1, 130),
        FB_MENU_BAR(-1, 60);

        private final int width;
        private final int height;

        private Type(final int width, final int height) {
            this.width = width;
            this.height = height;
        }
    }
}
