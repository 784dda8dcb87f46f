/*
 * Shows one Facebook native ad styled as a category item. Every constructor runs setupViews, which
 * inflates the layout, binds five views with ButterKnife, sizes the ad's root and then calls
 * loadAd. loadAd builds a new NativeAd and gives it a listener. When loading finishes, onAdLoaded
 * fills in the text, the media view and the AdChoices icon and registers the root for clicks.
 * Errors are logged and sent to Crashlytics.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class AdFBNativeCategoryWidget extends FrameLayout {

    private final String tag = AdFBNativeCategoryWidget.class.getSimpleName();

    @Bind(R.id.rootMediaView)
    RelativeLayout mLayoutRoot;

    @Bind(R.id.native_ad_body)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_call_to_action)
    TextView mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    private NativeAd nativeAd;

    public AdFBNativeCategoryWidget(Context context) {
        super(context);
        setupViews();
    }

    public AdFBNativeCategoryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public AdFBNativeCategoryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // The inflate has to come before ButterKnife.bind, because the bound ids only exist once
        // the layout has been inflated.
        inflate(getContext(), R.layout.fb_native_category_item_view, this);

        ButterKnife.bind(this);

        // The cast needs the widget to be created with an Activity context; any other context
        // throws ClassCastException here.
        int screenWidth = AndroidUtils.getScreenSize((Activity) getContext())[0];
        int margin = 3 * getContext().getResources().getDimensionPixelSize(R.dimen.item_margin_cardview);

        int width = screenWidth - margin;

        // For example, a 1080 px screen with a 10 px item margin gives 1080 − 30 = 1050, then 525
        // minus 4 dp in pixels.
        int finalWidth = width / 2 - AndroidUtils.dpToPx(getContext(), 4.0);

        // The root's height is set to the width worked out for one of two columns, so its height
        // tracks half the screen width.
        mLayoutRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, finalWidth));

        loadAd();

    }

    /**
     * Each call makes a new NativeAd and replaces the field. The listener reads the field, not its
     * ad argument, so it fills the views from whichever NativeAd was created last.
     */
    public void loadAd() {
        LogUtils.log(tag, "loadAd");
        nativeAd = new NativeAd(getContext(), "YOUR_FB_PLACEMENT_ID");

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                try {
                    Crashlytics.logException(new Exception(adError.getErrorMessage()));
                } catch (Exception e) {

                }

                LogUtils.log(tag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.log(tag, "Ad loaded");

                if (getContext() != null) {

                    String headline = nativeAd.getAdBody();

                    // A null or empty body falls back to the title, so the single text view always
                    // shows whichever of the two the ad provides.
                    if (headline == null || headline.equals("")) {
                        headline = nativeAd.getAdTitle();
                    }

                    // mNativeAdTitle is bound to the native_ad_body id, so the headline goes into
                    // that view.
                    mNativeAdTitle.setText(headline);

                    mNativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    mNativeAdMedia.setNativeAd(nativeAd);

                    AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                    // The container is cleared first so that each load leaves only one AdChoices
                    // icon in it.
                    mLayoutAdChoices.removeAllViews();
                    mLayoutAdChoices.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(mNativeAdTitle);
                    clickableViews.add(mNativeAdCallToAction);
                    // The whole root is registered as the ad view, but only the headline and the
                    // call-to-action are passed as clickable.
                    nativeAd.registerViewForInteraction(mLayoutRoot, clickableViews);

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

        // The catch handles only exceptions thrown while starting the request; load failures that
        // come later arrive in onError.
        try {

            // Initiate a request to load an ad.
            nativeAd.loadAd();

        } catch (Exception ex) {
            LogUtils.log(tag, "ex: " + ex.getMessage());
            Crashlytics.logException(ex);
        }


    }

}
