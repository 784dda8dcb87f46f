/*
 * Static helpers that the layouts and the dialog call to style text views from a
 * NativeAdViewAttributes and to pick a background colour from an optional JSON config. Each style
 * helper only sets properties on the view it is given. A caller that sets gravity, lines or
 * ellipsize afterwards overrides what the helper set.
 */
package com.facebook.audiencenetwork.ads.audience_network_support.internal.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.facebook.ads.NativeAdViewAttributes;

import org.json.JSONObject;

/**
 * Text styles shared by the templates: bold title at the attributes' size, description two sp
 * smaller, and the call-to-action button.
 */
public class NativeTemplateUtils {

    public static void applyTitleStyle(TextView view, NativeAdViewAttributes attrs) {
        view.setTypeface(attrs.getTypeface(), Typeface.BOLD);
        view.setTextSize(attrs.getTitleTextSize());
        view.setTextColor(Color.BLACK);
    }

    public static void applyDescriptionStyle(TextView view, NativeAdViewAttributes attrs) {
        view.setTypeface(attrs.getTypeface());
        // Two sp below the title: a 16 sp title gives 14 sp description text.
        view.setTextSize(attrs.getTitleTextSize() - 2);
        view.setTextColor(Color.DKGRAY);
    }

    public static void applyCallToActionStyle(TextView view, NativeAdViewAttributes attrs) {
        // Padding and corner radius are written in dp and converted here. At density 2, the
        // padding is 16 px left and right and 8 px top and bottom, and the radius is 10 px.
        float density = view.getResources().getDisplayMetrics().density;
        view.setPadding(Math.round(8 * density), Math.round(4 * density), Math.round(8 * density), Math.round(4 * density));
        view.setTextColor(attrs.getButtonTextColor());
        // The button text stays at 14 sp whatever title size the attributes hold.
        view.setTextSize(14f);
        view.setTypeface(attrs.getTypeface(), Typeface.BOLD);
        view.setMaxLines(1);
        view.setGravity(Gravity.CENTER);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(attrs.getButtonColor());
        shape.setCornerRadius(5 * density);
        // The stroke width is one pixel and is not scaled by density.
        shape.setStroke(1, attrs.getButtonBorderColor());
        view.setBackgroundDrawable(shape);
    }

    /**
     * The config's "background_color" (a colour string such as "#21a7b2") when it has one, else
     * the attributes' background.
     */
    public static int backgroundColor(JSONObject config, NativeAdViewAttributes attrs) {
        if (config != null && config.has("background_color")) {
            // has() checks only that the key exists; Color.parseColor throws
            // IllegalArgumentException for a string it cannot read.
            return Color.parseColor(config.optString("background_color"));
        }
        return attrs.getBackgroundColor();
    }
}
