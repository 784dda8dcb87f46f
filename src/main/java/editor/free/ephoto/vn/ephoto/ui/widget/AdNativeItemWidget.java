/*
 * Places an AdMob native express ad in the root of native_ad_layout, with its width derived from
 * the screen width and the item margin. initView inflates and binds the layout and converts the
 * margin dimension from pixels to dp. It creates the ad view once, using the unit id from the
 * stored native advertise entry, adds it to mLayoutRoot and requests an ad. Setup failures are
 * logged to Crashlytics.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

/**
 * Creates a 250 dp high native express ad view and requests its ad.
 */
public class AdNativeItemWidget extends FrameLayout {
    private final String logTag = AdNativeItemWidget.class.getSimpleName();

    NativeExpressAdView adView;
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;

    public AdNativeItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_layout, this);
        ButterKnife.bind(this);
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        float marginDimen = getResources().getDimension(R.dimen.item_margin);
        float density = getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density and truncating gives dp. For
        // example, 24 px at density 3.0 is 8 dp, and both sides together are 16 dp.
        int spacingInDp = (int) (marginDimen / density);
        int adWidthDp = spacingInDp * 2;
        // Any exception in this block, including one from addView or loadAd, goes to Crashlytics.
        try {
            // With that margin on a 360 dp screen the width is 360 - 16 - 4 = 340 dp.
            adWidthDp = screenWidthDp - adWidthDp - 4;
            if(adView == null) {
                adView = new NativeExpressAdView(getContext());
                String admobId = "";
                // A failed lookup, such as getCode() on a missing advertise entry, is ignored, and
                // admobId keeps its initial value.
                try {
                    admobId = PrefUtils.getInstance(getContext()).getNativeAdvertise().getCode();
                } catch (Exception ex) {
                }
                adView.setAdUnitId(admobId);
                adView.setAdSize(new AdSize(adWidthDp,250));
                LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView,adViewLayoutParams);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }


    }

}
