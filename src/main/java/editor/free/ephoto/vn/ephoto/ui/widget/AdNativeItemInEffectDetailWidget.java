/*
 * Adds an AdMob native express ad, 96 dp high and as wide as the screen allows, to the inflated
 * layoutRoot. Construction runs initView, which inflates and binds the layout, then creates the ad
 * view with the unit id stored for effect-detail ads. It attaches the ad view and calls loadAd. An
 * exception during setup is logged to Crashlytics, and the widget is left without a loaded ad.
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

public class AdNativeItemInEffectDetailWidget extends FrameLayout{


    /**
     * Created in initView. loadAd needs it to be set.
     */
    NativeExpressAdView adView;
    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;
    private final String logTag = AdNativeItemInEffectDetailWidget.class.getSimpleName();

    public AdNativeItemInEffectDetailWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        ButterKnife.bind(this);
        // screenWidthDp is in dp, the same unit AdSize uses. A 360 dp screen gives an ad 340 dp
        // wide after the 20 dp subtraction.
        int screenWidth = getResources().getConfiguration().screenWidthDp;
        int adWidthDp = screenWidth - 20;
        int adHeightDp = 96;
        try {
            // adView starts out null, so this block always runs during construction.
            if(adView == null) {
                adView = new NativeExpressAdView(getContext());
                // If the advertise lookup returns null, the exception is caught below and no ad
                // view is added or loaded.
                adView.setAdUnitId(PrefUtils.getInstance(getContext()).getNativeEffectDetailAdvertise().getCode());
                adView.setAdSize(new AdSize(adWidthDp,adHeightDp));
                LinearLayout.LayoutParams adViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView,adViewLayoutParams);
            }
            // Called whether or not the ad view was just created.
            loadAd();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    /**
     * Throws NullPointerException if adView was never created. The request marks the emulator as a
     * test device, so loads on an emulator get test ads.
     */
    public  void loadAd() {
        final AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(request);
    }
}
