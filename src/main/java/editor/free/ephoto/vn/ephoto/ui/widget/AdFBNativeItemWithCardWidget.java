/*
 * Shows one Facebook native ad in a large card-style item. init inflates the card layout, replaces
 * the contents of layoutRoot with the large item view, binds the views and sets up the NativeAd
 * listener, but requests nothing. cacheMedia starts the request, and onAdLoaded fills the icon,
 * media, text and AdChoices views and registers rootLayout with four clickable views. Unlike the
 * effect item widget, there is no impression listener, and load errors are only logged.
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
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AdFBNativeItemWithCardWidget extends FrameLayout {

    private final String logTag = AdFBNativeItemWithCardWidget.class.getSimpleName();

    @Bind(R.id.native_ad_media)
    MediaView nativeAdMedia;

    @Bind(R.id.native_ad_icon)
    ImageView nativeAdIcon;

    @Bind(R.id.native_ad_title)
    TextView nativeAdTitle;

    @Bind(R.id.native_ad_body)
    TextView nativeAdBody;

    @Bind(R.id.native_ad_call_to_action)
    Button nativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    private NativeAd nativeAd;
    /**
     * Holds the large item view as its only child and is the view registered for interaction.
     */
    LinearLayout rootLayout;

    public AdFBNativeItemWithCardWidget(Context context) {
        super(context);
        init();
    }

    public AdFBNativeItemWithCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFBNativeItemWithCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.native_ad_with_card_layout_large_style, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_large_effect_item_view, rootLayout, false);
        // Drops whatever the outer layout put under layoutRoot, so the large item view added next
        // is its only child.
        rootLayout.removeAllViews();

        rootLayout.addView(itemView);

        ButterKnife.bind(this);

        // This placement string is the same one used by the no-card widget.
        nativeAd = new NativeAd(getContext(), "YOUR_FB_PLACEMENT_ID_2");


        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                LogUtils.log(logTag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                LogUtils.log(logTag, "Ad loaded");
                if (getContext() == null) {
                    return;
                }
                // If displaying the icon throws, the icon is hidden and the remaining fields are
                // still filled.
                try {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                } catch (Exception ex) {
                    nativeAdIcon.setVisibility(GONE);
                }
                nativeAdMedia.setNativeAd(nativeAd);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                // No fallback here: a null or empty getAdBody() leaves the body blank.
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                mLayoutAdChoices.removeAllViews();
                mLayoutAdChoices.addView(adChoicesView);

                List<View> mClickViews = new ArrayList<>();
                mClickViews.add(nativeAdTitle);
                mClickViews.add(nativeAdCallToAction);
                mClickViews.add(nativeAdIcon);
                mClickViews.add(nativeAdBody);
                nativeAd.registerViewForInteraction(rootLayout, mClickViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
    }

    /**
     * Starts the request, passing NativeAd.MediaCacheFlag.e. Exceptions thrown by the call are
     * sent to Crashlytics, while failed loads arrive in onError and are only logged. Calling it
     * again reuses the same NativeAd and listener.
     */
    public void cacheMedia() {
        try {
            nativeAd.loadAd(NativeAd.MediaCacheFlag.e);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }
}
