package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the common part of Google Mobile Ads' ad views (the real SDK is not served): a load
 * shows, on the main looper, a plain grey box labelled from the ad unit id, then calls the loaded
 * callback. A click on it goes nowhere; it only tells the listener the ad was opened.
 */
abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showAd();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private void showAd() {
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Ad " + adUnitId);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
        int width = adSize.width == AdSize.FULL_WIDTH
                ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.width * density);
        removeAllViews();
        addView(ad, new LayoutParams(width, Math.round(adSize.height * density)));
    }
}
