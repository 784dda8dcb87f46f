/*
 * Shows one Facebook native ad inside a horizontal container. setupViews inflates the outer
 * layout, inflates the item layout and adds it to layoutRoot, and binds seven views with
 * ButterKnife. It then creates a single NativeAd and attaches an impression listener and an ad
 * listener to it. No request is made during construction, so the caller must call loadAd. When
 * loading finishes, onAdLoaded fills the title, social context, body, call-to-action, icon, media
 * and AdChoices views and registers the outer root for clicks.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.ImpressionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFBNativeEffectHorizontalWidget extends FrameLayout {


    private final String tag = AdFBNativeEffectHorizontalWidget.class.getSimpleName();

    @Bind(R.id.native_ad_icon)
    ImageView mNativeAdIcon;

    @Bind(R.id.native_ad_title)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_social_context)
    TextView mNativeAdSocialContext;

    @Bind(R.id.native_ad_body)
    TextView mNativeAdBody;

    @Bind(R.id.native_ad_call_to_action)
    Button mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    private NativeAd nativeAd;

    /**
     * This holds the inflated item view, which is added under rootLayout.
     */
    private LinearLayout itemView;

    /**
     * This is the outer LinearLayout that receives the item view and is registered with the ad for
     * interaction.
     */
    LinearLayout rootLayout;

    public AdFBNativeEffectHorizontalWidget(Context context) {
        super(context);
        setupViews();
    }

    public AdFBNativeEffectHorizontalWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public AdFBNativeEffectHorizontalWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {

        inflate(getContext(), R.layout.native_ad_horizontal_layout, this);

        // The cast requires the layoutRoot view in native_ad_horizontal_layout to be a
        // LinearLayout.
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);

        // Passing rootLayout with attachToRoot false keeps the item's layout params fitted to that
        // parent; the explicit addView below is then what attaches it.
        itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_effect_item_view, rootLayout, false);

        rootLayout.addView(itemView);

        // The bind has to run after the item view is added, because most of the bound ids are
        // inside the item layout and only become findable from this widget once it is attached.
        ButterKnife.bind(this);

        // This one NativeAd is kept for the widget's lifetime, and every loadAd call reuses it
        // along with the listeners set below.
        nativeAd = new NativeAd(getContext(), "YOUR_FB_PLACEMENT_ID");

        nativeAd.setImpressionListener(new ImpressionListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only written to the log; nothing else reacts to them.
                LogUtils.log(tag, "Impressed");
            }
        });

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

                // The views are only filled when getContext() returns non-null.
                if (getContext() != null) {
                    mNativeAdTitle.setText(nativeAd.getAdTitle());
                    mNativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                    // The body shows getAdBody(), or getAdTitle() when that is null or empty, so the
                    // title can appear in both title and body.
                    String headline = nativeAd.getAdBody();

                    if (headline == null || headline.equals("")) {
                        headline = nativeAd.getAdTitle();
                    }

                    mNativeAdBody.setText(headline);

                    mNativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // The icon image comes from the ad's icon data and is shown in mNativeAdIcon
                    // through the SDK's static helper.
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), mNativeAdIcon);

                    mNativeAdMedia.setNativeAd(nativeAd);

                    AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                    // The container is cleared first so that repeated loads leave only one
                    // AdChoices icon.
                    mLayoutAdChoices.removeAllViews();
                    mLayoutAdChoices.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(mNativeAdTitle);
                    clickableViews.add(mNativeAdCallToAction);
                    // Here the outer rootLayout is registered rather than the item view, while
                    // only the title and the call-to-action are passed as clickable.
                    nativeAd.registerViewForInteraction(rootLayout, clickableViews);

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

        });

    }

    /**
     * The views stay empty until this is called, because construction only prepares the NativeAd
     * and never requests one.
     */
    public void loadAd() {
        LogUtils.log(tag, "loadAd");

        // Exceptions thrown while starting the request are logged and sent to Crashlytics;
        // failures after that arrive in onError.
        try {

            // Initiate a request to load an ad.
            nativeAd.loadAd();

        } catch (Exception ex) {
            LogUtils.log(tag, "ex: " + ex.getMessage());
            Crashlytics.logException(ex);
        }


    }

}
