/*
 * Adds an AdMob smart banner to this RelativeLayout, using the banner unit id stored in
 * preferences, and sends an analytics event when a banner is opened. Every constructor calls
 * loadAdFromPrefs, which reads the stored banner entry and, if there is one, passes its code to
 * loadBanner. loadBanner builds the AdView, sets a listener, requests an ad and adds the view at
 * full width. trackAdEvent maps the hosting screen to an event label and sends it through the
 * application's tracker.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.yalantis.ucrop.UCropActivity;

import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.activity.CategoryListActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.SearchActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import ly.img.android.ui.activities.PhotoEditorActivity;

public class BannerWidget extends RelativeLayout{


    public BannerWidget(Context context) {
        super(context);
        loadAdFromPrefs();
    }

    public BannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAdFromPrefs();
    }

    public BannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAdFromPrefs();
    }

    public BannerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        loadAdFromPrefs();
    }

    /**
     * If no banner advertise entry is stored, no AdView is created and the layout stays empty.
     */
    private void loadAdFromPrefs() {
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getBannerAdvertise();
        if(advertiseItem!=null) {
            loadBanner(advertiseItem.getCode());
        }
    }

    /**
     * Each call creates and adds a new AdView, and nothing removes an earlier one. Only onAdOpened
     * does more than the base listener.
     */
    public void loadBanner(final String adUnitId) {
        AdView mAdView = new AdView(getContext());
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        // A smart banner takes the screen's width, which fits the MATCH_PARENT width given to the
        // view.
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Tracking errors are ignored, so they cannot disturb the opening of the ad.
                try {
                    trackAdEvent(getContext());
                } catch (Exception ex) {
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        addView(mAdView,layoutParams);
    }

    /**
     * Checks the context against the screens in order and sends one event with category admob and
     * the screen as action. For example, inside EffectDetailActivity it sends ("admob",
     * "effectDetail"). Only the first match sends. A context that matches none, such as the
     * application context or a wrapper around an activity, sends nothing.
     */
    public static void trackAdEvent(Context context) {
        if(context instanceof TimelineActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "timeline")
                            .build());
        } else if (context instanceof UCropActivity){
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "crop")
                            .build());
        } else if(context instanceof SearchActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "search")
                            .build());
        } else if(context instanceof ImageUploadingProcessingActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "uploading")
                            .build());
        } else if(context instanceof ImageSaveActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "save")
                            .build());
        } else if(context instanceof EffectDetailActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "effectDetail")
                            .build());
        } else if(context instanceof EffectListActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "effectList")
                            .build());
        } else if(context instanceof CategoryListActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "categoryList")
                            .build());
        } else if(context instanceof PhotoEditorActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "editor")
                            .build());
        }
    }
}
