/*
 * Builds a fixed-height card from a NativeAd, styled by a JSON config and the default attributes
 * from BaseLayout. The media and the text column are both direct children of the RelativeLayout.
 * No layout rules stack them: the text column's top margin equals the media's height. The text
 * column is padded by 10 dp and splits its height among the title, the body and the call to
 * action.
 */
package com.facebook.audiencenetwork.ads.audience_network_support;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.NativeTemplateUtils;
import com.facebook.audiencenetwork.ads.audience_network_support.internal.view.ShrinkingTextView;

import org.json.JSONObject;

/**
 * 350 dp frame: the media fills the upper half, and the lower half holds the title, the body and a
 * full-width call to action on the config's "background_color".
 */
public class FBHalfFrameLayout extends BaseLayout {

    private int frameHeight = 350;
    private int padding = 10;

    public FBHalfFrameLayout(Context context, ViewGroup parent, NativeAd nativeAd, JSONObject layoutConfig) {
        super(context, parent, nativeAd, layoutConfig);
        // Uses the config's "background_color" when present, else the default attributes' colour.
        setBackgroundColor(NativeTemplateUtils.backgroundColor(layoutConfig, viewAttributes));

        MediaView mediaView = new MediaView(context);
        // frameHeight / 2 is integer division: 350 gives 175 dp. The same value is reused below as
        // the text block's height and top margin, so the text starts where the media ends.
        mediaView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(frameHeight / 2)));
        mediaView.setAutoplay(viewAttributes.getAutoplay());
        mediaView.setNativeAd(nativeAd);
        addView(mediaView);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(frameHeight / 2));
        textParams.setMargins(0, dp(frameHeight / 2), 0, 0);
        textLayout.setLayoutParams(textParams);
        addView(textLayout);

        ShrinkingTextView titleView = new ShrinkingTextView(context, 2);
        // The title may shrink from the attributes' title size to two sp below it before it
        // ellipsizes on its second line.
        titleView.setMinTextSize(viewAttributes.getTitleTextSize() - 2);
        titleView.setText(nativeAd.getAdTitle());
        NativeTemplateUtils.applyTitleStyle(titleView, viewAttributes);
        textLayout.addView(titleView);

        TextView bodyView = new TextView(context);
        bodyView.setText(nativeAd.getAdBody());
        NativeTemplateUtils.applyDescriptionStyle(bodyView, viewAttributes);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setMaxLines(3);
        // Zero height with weight 1 gives the body whatever height the title and the call to
        // action leave, which keeps the button at the bottom.
        bodyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        textLayout.addView(bodyView);

        TextView ctaView = new TextView(context);
        ctaView.setText(nativeAd.getAdCallToAction());
        NativeTemplateUtils.applyCallToActionStyle(ctaView, viewAttributes);
        ctaView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textLayout.addView(ctaView);

        addAdChoicesTopRight(this);
    }
}
