/*
 * A drawer menu entry that shows a Facebook Audience Network native ad. initView inflates the
 * container layout, binds mRootAdView, creates the NativeAd with its listener and only then calls
 * loadAd. When the ad loads, the listener inflates the ad layout into mRootAdView, fills in the
 * icon and makes the whole entry open a NativeAdDialog. On error it only logs, and the container
 * stays as inflated.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.audiencenetwork.ads.audience_network_support.NativeAdDialog;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class MenuFBAdItemView extends FrameLayout {
	
	@Bind(R.id.rootAdView)
	RelativeLayout mRootAdView;
	/**
	 * Kept as a field because the load callback and the click dialog both read it after initView
	 * has returned.
	 */
	private NativeAd nativeAd;
    private RelativeLayout adView;
	private final String tag = MenuFBAdItemView.class.getSimpleName();

	public MenuFBAdItemView(Context context) {
		super(context);
		initView();
	}

	public MenuFBAdItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuFBAdItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.menu_fb_advertise, this);
		ButterKnife.bind(this);
		nativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_AD_PLACEMENT_ID");
		nativeAd.setAdListener(new AdListener() {
			
			@Override
			public void onError(Ad ad, AdError adError) {
				LogUtils.info(tag, "Ex: " + adError.getErrorMessage());
			}

			@Override
			public void onAdLoaded(Ad ad) {
				LogUtils.info(tag, "onAdLoaded");
				if(getContext() != null) {
	                LayoutInflater inflater = LayoutInflater.from(getContext());
	                // Inflated with attachToRoot false and added after removeAllViews, so a second
	                // load replaces the previous ad view instead of stacking a new one on top.
	                adView = (RelativeLayout) inflater.inflate(R.layout.native_fb_ad_menu_view, mRootAdView, false);
	                mRootAdView.removeAllViews();
	                mRootAdView.addView(adView);
	                ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
	                LogUtils.info(tag, "getAdTitle " + nativeAd.getAdTitle());
	                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
	                // No click listener exists until an ad has loaded, so taps on the entry before
	                // then do nothing.
	                setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NativeAdDialog nativeAdDialog = new NativeAdDialog(getContext(), nativeAd, null);
		   	            	nativeAdDialog.show();
						}
					});
				}
			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});
		nativeAd.loadAd();
	}

}
