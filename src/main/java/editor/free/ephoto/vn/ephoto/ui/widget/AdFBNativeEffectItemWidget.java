/*
 * Builds a list-item-sized container that shows one Facebook Audience Network native ad. Each
 * constructor runs init, which inflates the outer layout, adds an item view whose height is
 * derived from the screen width, binds the views and creates the NativeAd with its listeners. No
 * request is made until loadAd is called. When the ad arrives, onAdLoaded fills the text, icon,
 * media and AdChoices views and registers rootLayout for interaction. Load errors are only logged
 * and reported.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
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
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFBNativeEffectItemWidget extends FrameLayout {

    private final String logTag = AdFBNativeEffectItemWidget.class.getSimpleName();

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

    /**
     * Created once per widget in init and read by the listener, which uses this field rather than
     * the Ad passed to the callback.
     */
    private NativeAd nativeAd;
    private LinearLayout itemView;
    /**
     * The layoutRoot view of the outer layout. It holds the item view and is the view passed to
     * registerViewForInteraction.
     */
    LinearLayout rootLayout;

    public AdFBNativeEffectItemWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        // attachToRoot is false so that the view is added by hand below with the computed height
        // instead of its own layout params.
        itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_effect_item_view, rootLayout, false);

        // Item height: half the screen width minus the item margins
        int height = (int) ((AndroidUtils.getScreenSize((Activity) getContext())[0] / 2) - ( 1.5 * getResources().getDimension(R.dimen.item_margin)) );
        // The cast above needs an Activity context. For example, 1080 at index 0 and a 16px
        // item_margin give 540 - 24 = 516.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height );
        rootLayout.addView(itemView, params );

        // Runs only after both inflations and the addView, so views from either layout are in the
        // hierarchy when the ids are looked up.
        ButterKnife.bind(this);

        // Each widget instance owns its own NativeAd, so every instance makes a separate request.
        nativeAd = new NativeAd(getContext(), "YOUR_FB_PLACEMENT_ID_1");

        nativeAd.setImpressionListener(new ImpressionListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only logged; nothing else reacts to them.
                LogUtils.log(logTag, "Impressed");
            }
        });

        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                try {
                    // Any exception thrown while reporting is swallowed so that the log line below
                    // still runs.
                    Crashlytics.logException(new Exception(adError.getErrorMessage()));
                } catch (Exception e) {

                }
                LogUtils.log(logTag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                LogUtils.log(logTag, "Ad loaded");
                // Returns early without touching any view when getContext() is null, since
                // AdChoicesView below is built from it.
                if (getContext() == null) {
                    return;
                }
                mNativeAdTitle.setText(nativeAd.getAdTitle());
                mNativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                String nvBody = nativeAd.getAdBody();
                // A null or empty getAdBody() falls back to getAdTitle(), the same text the title
                // shows.
                if (nvBody == null || nvBody.equals("")) {
                    nvBody = nativeAd.getAdTitle();
                }

                mNativeAdBody.setText(nvBody);
                mNativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), mNativeAdIcon);
                mNativeAdMedia.setNativeAd(nativeAd);

                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                // Clearing first keeps a single AdChoices view even if onAdLoaded fires more than
                // once.
                mLayoutAdChoices.removeAllViews();
                mLayoutAdChoices.addView(adChoicesView);

                // Only the title and the call-to-action button are listed as clickable; the other
                // views are not in the list.
                List<View> mClickViews = new ArrayList<>();
                mClickViews.add(mNativeAdTitle);
                mClickViews.add(mNativeAdCallToAction);
                nativeAd.registerViewForInteraction(rootLayout, mClickViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
    }

    /**
     * Starts the request prepared in init; the result arrives later through onAdLoaded or onError.
     * An exception thrown by the call itself is logged and sent to Crashlytics instead of reaching
     * the caller.
     */
    public void loadAd() {
        LogUtils.log(logTag, "loadAd");
        // Request an ad
        try {
            nativeAd.loadAd();
        } catch (Exception ex) {
            LogUtils.log(logTag, "ex: " + ex.getMessage());
            Crashlytics.logException(ex);
        }

    }
}
