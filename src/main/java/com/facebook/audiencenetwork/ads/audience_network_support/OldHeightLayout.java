/*
 * Builds the card used for the HEIGHT_* templates: a full-width block whose height in dp is the
 * given value, holding a centered column of rows stacked top to bottom. The constructor's
 * fall-through switch picks the rows. A height of 400 gets a subtitle/description row, a media row
 * and an icon row; 300 gets media and icon; 100 and 120 get only the icon row. The icon row's
 * height is whatever the media row leaves, and its icon and call-to-action views are registered
 * with nativeAd. An AdChoices badge is added last, on the outer layout.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.SizableRelativeLayout;

import java.util.Arrays;

public class OldHeightLayout extends BaseLayout {

    private int topOffset = 0;
    private int baseHeight = 300;
    private int spacing = 50;
    private int height;
    /**
     * Media row height in dp, subtracted from the card height when sizing the icon row.
     */
    private int mediaHeight = 180;
    private int rowHeight = 70;

    SizableRelativeLayout sizableLayout;
    private LinearLayout rowContainer;

    public OldHeightLayout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes, int height) {
        super(context, parent, nativeAd, viewAttributes);
        this.height = height;
        applyBaseStyle();
        buildContainers();
        // Cases 400 and 300 have no break, so 400 runs addSubtitleRow then addMediaRow, 300 runs
        // only addMediaRow, and 100 or 120 add nothing here. Rows are added in this order, so the
        // vertical column shows the subtitle above the media. Any other height matches no case.
        switch (this.height) {
            case 400:
                addSubtitleRow();
            case 300:
                addMediaRow();
            case 100:
            case 120:
                break;
        }
        // Added unconditionally after the switch, so the icon row is the bottom row of the column.
        addIconRow();
        addAdChoices(this);
    }

    private void applyBaseStyle() {
        int heightPx = Math.round(baseHeight * displayMetrics.density);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        setBackgroundColor(viewAttributes.getBackgroundColor());
    }

    private void buildContainers() {
        int heightPx = Math.round(height * displayMetrics.density);
        // Replaces the params set by applyBaseStyle, so the outer height follows height; for
        // example, 400 at density 3 becomes 1200 px.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));

        sizableLayout = new SizableRelativeLayout(context);
        // The min and max widths (280 and 375 dp) are passed in pixels, and the column is centered
        // inside the full-width card.
        sizableLayout.setMinWidth(Math.round(280 * displayMetrics.density));
        sizableLayout.setMaxWidth(Math.round(375 * displayMetrics.density));
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        sizableLayout.setLayoutParams(parentParams);

        addView(sizableLayout);

        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);
        rowContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sizableLayout.addView(rowContainer);
    }

    private void addIconRow() {
        // The compact flag is true for 300 and 120; the same computeIconHeight value is passed in
        // and also used as the row height in dp.
        IconContentAndCtaContainer iconRow = new IconContentAndCtaContainer(getContext(), nativeAd, viewAttributes, isCompactHeight(height), computeIconHeight(height));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(computeIconHeight(height) * displayMetrics.density));
        iconRow.setLayoutParams(iconParams);
        rowContainer.addView(iconRow);
        // Only the icon and call-to-action views are passed as clickable views, with this whole
        // layout as the ad view.
        nativeAd.registerViewForInteraction(OldHeightLayout.this, Arrays.asList(new View[]{iconRow.getIconView(), iconRow.getCallToActionView()}));
    }

    private boolean isCompactHeight(int parentHeight) {
        return parentHeight == 300 || parentHeight == 120;
    }

    private void addSubtitleRow() {
        LinearLayout subtitleRow = new SubtitleAndDescriptionContainer(getContext(), nativeAd, viewAttributes);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(80 * displayMetrics.density));
        subtitleRow.setLayoutParams(subtitleParams);
        rowContainer.addView(subtitleRow);
    }

    /**
     * Returns 100 for 100, 120 for 120, 300 − 180 = 120 for 300, and (400 − 180) / 2 = 110 for
     * 400; any other height gives 0, a zero-height row. For 400 the rows total 80 + 180 + 110 =
     * 370 dp inside the 400 dp card.
     */
    private int computeIconHeight(int parentHeight) {
        switch (parentHeight) {
            case 100:
            case 120:
                return parentHeight;
            case 300:
                return parentHeight - mediaHeight;
            case 400:
                return (parentHeight - mediaHeight) / 2;
        }
        return 0;
    }

    private void addMediaRow() {
        RelativeLayout mediaContainer = new RelativeLayout(getContext());
        // The media row is a fixed 180 dp tall, whatever the card height.
        mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(mediaHeight * displayMetrics.density)));
        mediaContainer.setBackgroundColor(viewAttributes.getBackgroundColor());
        MediaView mediaView = new MediaView(getContext());
        mediaContainer.addView(mediaView);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mediaHeight * displayMetrics.density));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mediaView.setLayoutParams(rlp);
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);

        rowContainer.addView(mediaContainer);
    }

    // Add the Ad Choices icon
    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        // Assumes AdChoicesView already holds RelativeLayout.LayoutParams; a null or different
        // type throws at this line.
        RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adChoicesParams.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4 * displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        // Added to the outer layout after the column, with only a right-alignment rule, so it
        // draws over the card's top-right corner.
        parent.addView(adChoicesView);
    }
}
