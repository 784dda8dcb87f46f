/*
 * Builds a 250 dp tall, full-width white card. A 180 dp media view fills the top. Beneath it is a
 * 70 dp band: the content container on the left, the call-to-action text under it, and the app
 * icon at the right. Vertical positions come from top margins measured from the card's top, and
 * the icon is placed with setX/setY. Widths and the icon's x are computed from the display width,
 * so the layout assumes the card spans the whole screen. Children are added as media, content,
 * call to action, icon, then AdChoices, which sets their drawing order.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.RoundedImageView;

public class WeChat250Layout extends BaseLayout {

    private int originY = 0;
    /**
     * Equals mediaHeight + iconSize (180 + 70), the height the media block and the band below it
     * fill.
     */
    private int cardHeight = 250;
    private int mediaHeight = 180;
    private int iconSize = 70;
    private ContentContainer contentContainer;
    private ImageView iconView;
    private TextView callToActionView;

    public WeChat250Layout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context, parent, nativeAd, viewAttributes);
        applyCardStyle();
        addMediaView(this);
        addContent(this);
        addCallToAction(this);
        addIcon(this);
        addAdChoices(this);
    }

    private void applyCardStyle() {
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(cardHeight * displayMetrics.density)));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void addMediaView(ViewGroup parent) {

        RelativeLayout mediaContainer = new RelativeLayout(context);
        // With no positioning rule the media block sits at the top; later children are offset by
        // mediaHeight so they start below it.
        mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mediaHeight * displayMetrics.density)));
        mediaContainer.setBackgroundColor(viewAttributes.getBackgroundColor());
        MediaView mediaView = new MediaView(getContext());
        mediaContainer.addView(mediaView);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mediaHeight * displayMetrics.density));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mediaView.setLayoutParams(rlp);
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);

        parent.addView(mediaContainer);
    }

    private void addIcon(ViewGroup parent) {

        iconView = new RoundedImageView(context);
        // The icon is (70 − 10) = 60 dp square, with 5 dp margins inside its 70 dp slot.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(Math.round((iconSize - 10) * displayMetrics.density), Math.round((iconSize - 10) * displayMetrics.density));
        iconParams.setMargins(Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density));
        iconView.setLayoutParams(iconParams);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        // Placed absolutely. x is the display width minus 70 dp, for example 1080 − 210 = 870 px
        // at density 3. y is the bottom of the media block, 540 px at that density.
        iconView.setX(displayMetrics.widthPixels - iconSize * displayMetrics.density);
        iconView.setY(Math.round(mediaHeight * displayMetrics.density));
        parent.addView(iconView);
    }

    private void addContent(ViewGroup parent) {

        contentContainer = new ContentContainer(context, nativeAd, viewAttributes);
        // Width is the display width minus the 70 dp icon slot, or 870 px on a 1080 px display at
        // density 3. Height is iconSize / 2 = 35 dp by integer division.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(Math.round(displayMetrics.widthPixels - iconSize * displayMetrics.density), Math.round(iconSize / 2 * displayMetrics.density));
        contentParams.setMargins(Math.round(10 * displayMetrics.density),Math.round(mediaHeight * displayMetrics.density),Math.round(10 * displayMetrics.density), 0);
        contentContainer.setLayoutParams(contentParams);
        parent.addView(contentContainer);
    }

    // Add the call to action button
    private void addCallToAction(ViewGroup parent) {

        callToActionView = new TextView(getContext());
        callToActionView.setPadding(Math.round(6 * displayMetrics.density), Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density), 0);
        callToActionView.setText(nativeAd.getAdCallToAction());
        callToActionView.setTextColor(viewAttributes.getButtonColor());
        callToActionView.setTextSize(14f);
        callToActionView.setTypeface(viewAttributes.getTypeface(), Typeface.BOLD);
        callToActionView.setMaxLines(2);
        callToActionView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams ctaViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(iconSize / 2 * displayMetrics.density));
        // A top margin of 180 + 35 = 215 dp puts the button under the 35 dp content strip, and its
        // 35 dp height ends at 250 dp, the card's bottom.
        ctaViewParams.setMargins(Math.round(10 * displayMetrics.density), Math.round((mediaHeight + (iconSize / 2)) * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
        callToActionView.setLayoutParams(ctaViewParams);
        parent.addView(callToActionView);
    }

    // Add the Ad Choices icon
    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        // Pinned to the top-right over the media, and added last so it draws above the other
        // children.
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adChoicesParams.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4 * displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        parent.addView(adChoicesView);
    }
}
