/*
 * Shows a Facebook native ad inside a FrameLayout, with the ad's height derived from the screen
 * width. Construction runs initView, which inflates the outer layout, inflates the ad item into
 * its root and sizes it. It then binds the title, media, body, call-to-action and ad-choices views
 * and calls loadAd. loadAd creates a NativeAd whose listener fills the bound views and registers
 * the root for interaction once the ad arrives. The call order inside initView makes sure the
 * fields are bound before any load starts.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFBNativeSmallItemWidget extends FrameLayout {

    private final String logTag = AdFBNativeSmallItemWidget.class.getSimpleName();

    /**
     * A new NativeAd replaces this on each loadAd call. The listener reads this field, not its ad
     * argument, when it fills the views.
     */
    private NativeAd nativeAd;
    @Bind(R.id.native_ad_title)
    TextView nativeAdTitle;
    @Bind(R.id.native_ad_media)
    MediaView nativeAdMedia;
    @Bind(R.id.native_ad_body)
    TextView nativeAdBody;
    @Bind(R.id.native_ad_call_to_action)
    Button nativeAdCallToAction;
    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;
    /**
     * Root LinearLayout from the outer layout. After initView it holds only adItemView, and it is
     * the view registered with the ad for interaction.
     */
    LinearLayout rootLayout;
    /**
     * Ad item inflated without being attached, then added to rootLayout with the computed height.
     */
    private LinearLayout adItemView;

    public AdFBNativeSmallItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeSmallItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeSmallItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        adItemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_small_item_view, rootLayout, false);
        // The context is cast to Activity, so creating the widget with any other kind of context
        // throws ClassCastException.
        int screenWidth = AndroidUtils.getScreenSize((Activity) getContext())[0];
        int tenDp = AndroidUtils.dpToPx(getContext(), 10.0);
        // All values are in pixels and divided as integers. A 1080-wide screen with tenDp of 30
        // gives adWidth 1020 and adHeight 737.
        int adWidth = screenWidth - tenDp * 2;
        // height is derived from the available width, in the proportion 737 to 1020
        int adHeight = adWidth * 737 / 1020;
        // Width still matches the parent. adWidth is used only to derive the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adHeight);
        // Clears whatever the outer layout placed in rootLayout, so the ad item ends up as its
        // only child.
        rootLayout.removeAllViews();
        rootLayout.addView(adItemView, params);
        // bind runs after addView because adItemView was inflated unattached, so its views are
        // only found in this widget's tree once it is added.
        ButterKnife.bind(this);
        // Loading starts last, once every bound field is set for the listener to use.
        loadAd();
    }

    /**
     * Each call builds a new NativeAd and listener. Errors are only logged, so a failed load
     * leaves the views as the layouts define them.
     */
    public void loadAd() {

        nativeAd = new NativeAd(getContext(), "FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.log(logTag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.log(logTag, "Ad loaded");
                // The views are filled only while getContext() is non-null.
                if (getContext() != null) {
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdMedia.setNativeAd(nativeAd);
                    AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                    // Any earlier AdChoices view is removed first, so a second load does not stack
                    // them.
                    mLayoutAdChoices.removeAllViews();
                    mLayoutAdChoices.addView(adChoicesView);
                    // Only the title and the call-to-action are clickable, although the whole
                    // rootLayout is registered as the ad's view.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.registerViewForInteraction(rootLayout, clickableViews);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        // An exception from loadAd is reported to Crashlytics instead of escaping the constructor.
        try {
            nativeAd.loadAd(NativeAd.MediaCacheFlag.e);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }
}
