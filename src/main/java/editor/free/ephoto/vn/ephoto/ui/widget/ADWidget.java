/*
 * Shows a Google banner ad whose ad unit code comes from the advertise item stored in preferences.
 * Every constructor calls initAd, which reads that item and calls addAdView only when one is
 * stored. addAdView adds top padding, adds a centred banner, starts its request, and reports each
 * opening of the ad through BannerWidget.trackAdEvent.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

public class ADWidget extends RelativeLayout {


    public ADWidget(Context context) {
        super(context);
        initAd();
    }

    public ADWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAd();
    }

    public ADWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAd();
    }

    public ADWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAd();
    }

    private void initAd() {
        AdvertiseItem advertiseItem = PrefUtils.getInstance(this.getContext()).getAdvertiseItem();
        // With no stored advertise item, no child is added and the top padding stays unset, so the
        // widget stays empty.
        if (advertiseItem != null) {
            String adId = advertiseItem.getCode();
            addAdView(adId);
        }
    }

    private void addAdView(String adUnitId) {
        // The top padding is applied only when an ad is actually added, which leaves 24 dp,
        // converted to pixels, above the banner.
        setPadding(0, AndroidUtils.dpToPx(getContext(), 24.0), 0, 0);
        AdView adView = new AdView(this.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        // The Google ads library needs the size and the unit id set before loadAd is called, so
        // these two lines must stay above the request.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Any exception from the tracking call is caught and ignored, so a tracking
                // failure does not escape the listener.
                try {
                    BannerWidget.trackAdEvent(ADWidget.this.getContext());
                } catch (Exception e) {
                }
            }
        });
        this.addView(adView, params);
        View close = new View(this.getContext());
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.addView(close, params);
    }
}
