/*
 * Builds a fixed-size, rounded white card. A 240 by 160 dp media view sits at the top. Below it,
 * in the remaining 120 dp, is a text column of title, subtitle, body and call-to-action button. An
 * AdChoices badge is offset toward the top right. The constructor runs these steps in order, and
 * the badge is added last, so it draws over the media. Text and button styling come from the
 * passed NativeAdViewAttributes, while sizes come from the fields.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.ShrinkingTextView;

public class PlayCardLayout extends BaseLayout {

    private int padding = 15;
    private int cornerRadius = 20;
    private int mediaWidth = 240;
    private int mediaHeight = 160;
    private int contentWidth = 240;
    private int cardHeight = 280;
    private int maxTitleLines = 4;
    private int adChoicesOffset = 20;
    private TextView ctaButton;

    public PlayCardLayout(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes viewAttributes) {
        super(context, parent, nativeAd, viewAttributes);
        applyCardStyle();
        addMediaView(this);
        addTextBlock(this);
        addAdChoices(this);
    }

    private void applyCardStyle() {
        // The outer size includes padding on both sides: (240 + 2×15) = 270 dp wide and (280 +
        // 2×15) = 310 dp tall, or 810×930 px at density 3. setPadding uses the same 15 as raw
        // pixels.
        setLayoutParams(new RelativeLayout.LayoutParams(Math.round((contentWidth + padding * 2) * displayMetrics.density), Math.round((cardHeight + padding * 2) * displayMetrics.density)));
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.parseColor("#ffff00"));

        // Set the round corners
        final GradientDrawable tileShape = new GradientDrawable();
        tileShape.setColor(Color.WHITE);

        tileShape.setStroke(2, Color.BLACK);
        // Stroke width 2 and corner radius 20 are raw pixels, not dp.
        tileShape.setCornerRadius(cornerRadius);
        setBackgroundDrawable(tileShape);
    }

    private void addMediaView(ViewGroup parent) {
        RelativeLayout mediaContainer = new RelativeLayout(getContext());
        // The media block takes mediaWidth×mediaHeight dp with 5 px margins and no positioning
        // rule, so it sits top-left inside the padding.
        RelativeLayout.LayoutParams paddingParams = new RelativeLayout.LayoutParams(Math.round(mediaWidth * displayMetrics.density), Math.round(mediaHeight * displayMetrics.density));
        paddingParams.setMargins(5, 5, 5, 5);
        mediaContainer.setLayoutParams(paddingParams);
        mediaContainer.setBackgroundColor(viewAttributes.getBackgroundColor());
        MediaView mediaView = new MediaView(getContext());
        mediaContainer.addView(mediaView);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Math.round(mediaWidth * displayMetrics.density), Math.round(mediaHeight * displayMetrics.density));
        mediaView.setLayoutParams(rlp);
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);

        parent.addView(mediaContainer);
    }

    // Add the Ad Choices icon
    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        // There is no alignment rule; a left margin of (240 − 20) = 220 dp, or 660 px at density
        // 3, pushes the badge toward the right edge of the 240 dp content area.
        adChoicesParams.setMargins(Math.round((contentWidth - adChoicesOffset) * displayMetrics.density), 0, 0, 0);
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        parent.addView(adChoicesView);
    }

    /**
     * The text column is mediaWidth wide and (280 − 160) = 120 dp tall; its 160 dp top margin
     * makes it start where the media view ends.
     */
    void addTextBlock(ViewGroup parent) {
        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams mTextLayoutLayoutParams = new RelativeLayout.LayoutParams(Math.round(mediaWidth * displayMetrics.density), Math.round((cardHeight - mediaHeight) * displayMetrics.density));
        mTextLayoutLayoutParams.setMargins(0, Math.round(mediaHeight * displayMetrics.density),0,0);
        textLayout.setLayoutParams(mTextLayoutLayoutParams);

        addView(textLayout);

        ShrinkingTextView titleView = new ShrinkingTextView(getContext(), 2);

        // The minimum text size is two less than getTitleTextSize().
        titleView.setMinTextSize(viewAttributes.getTitleTextSize() - 2);
        titleView.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(titleView, viewAttributes);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textLayout.addView(titleView);

        TextView subtitleView = new TextView(getContext());
        subtitleView.setText(nativeAd.getAdSubtitle());
        NativeTemplateUtils.applyTitleStyle(subtitleView, viewAttributes);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // The subtitle is cut to one line with a trailing ellipsis; the body below allows up to
        // four lines.
        subtitleView.setSingleLine(true);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(0, 12, 0, 12);
        subtitleView.setLayoutParams(subtitleParams);
        textLayout.addView(subtitleView);

        TextView descriptionView = new TextView(getContext());
        descriptionView.setText(nativeAd.getAdBody());
        NativeTemplateUtils.applyDescriptionStyle(descriptionView, viewAttributes);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        descriptionView.setMaxLines(4);
        textLayout.addView(descriptionView);

        ctaButton = new TextView(getContext());
        // Padding in dp is 6 left and right, 3 on top, and none at the bottom.
        ctaButton.setPadding(Math.round(6 * displayMetrics.density), Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density), 0);
        ctaButton.setText(nativeAd.getAdCallToAction());
        ctaButton.setTextColor(viewAttributes.getButtonTextColor());
        ctaButton.setTextSize(14f);
        ctaButton.setTypeface(viewAttributes.getTypeface(), Typeface.BOLD);
        ctaButton.setMaxLines(2);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        ctaButton.setGravity(Gravity.CENTER);

        // A rounded background with a 5 dp radius and a 1 px border, both colored from the
        // attributes' button colors.
        final GradientDrawable ctaShape = new GradientDrawable();
        ctaShape.setColor(viewAttributes.getButtonColor());
        ctaShape.setCornerRadius(5 * displayMetrics.density);
        ctaShape.setStroke(1, viewAttributes.getButtonBorderColor());
        ctaButton.setBackgroundDrawable(ctaShape);

        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the button fill whatever height of the 120 dp column the text above leaves
        // free.
        ctaParams.weight = 1.0f;
        ctaButton.setLayoutParams(ctaParams);
        textLayout.addView(ctaButton);
    }
}
