/*
 * Adds an AdMob native express ad to the root of native_ad_without_card_layout, as wide as the
 * screen minus the item margin on both sides. initView inflates and binds the layout, then creates
 * the ad view once with the unit id from the stored without-card advertise entry. It attaches the
 * ad view and requests an ad.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

/**
 * Works like AdNativeItemWidget, but it is 150 dp high and has no extra 4 dp.
 */
public class AdNativeItemWithoutCardWidget extends FrameLayout {

    private final String logTag = AdNativeItemWithoutCardWidget.class.getSimpleName();

    NativeExpressAdView adView;
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;

    public AdNativeItemWithoutCardWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        ButterKnife.bind(this);
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        float marginDimen = getResources().getDimension(R.dimen.item_margin);
        float density = getResources().getDisplayMetrics().density;
        // The margin is converted from pixels to dp. For example, 24 px at density 3.0 gives 8 dp,
        // so 16 dp for both sides.
        int spacingInDp = (int)(marginDimen / density);
        int adWidthDp = spacingInDp * 2;
        // Exceptions here are discarded without logging. One thrown before addView leaves
        // mLayoutRoot with no ad view.
        try {
            // On a 360 dp screen with the 16 dp margins above, the ad is 344 dp wide.
            adWidthDp = screenWidthDp - adWidthDp;
            if(adView == null) {
                adView = new NativeExpressAdView(getContext());
                String admobId = "";
                // A failed lookup is ignored, and admobId keeps its initial value.
                try {
                    admobId = PrefUtils.getInstance(getContext()).getNativeWithoutCardAdvertise().getCode();
                } catch (Exception ex) {
                }
                adView.setAdUnitId(admobId);
                adView.setAdSize(new AdSize(adWidthDp,150));
                LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView,adViewLayoutParams);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } catch (Exception ex) {
        }


    }
}
