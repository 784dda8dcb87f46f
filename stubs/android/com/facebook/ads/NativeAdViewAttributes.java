package com.facebook.ads;

import android.graphics.Color;
import android.graphics.Typeface;

/** Stand-in for Facebook Audience Network's NativeAdViewAttributes (the real SDK is not served): a template's look. */
public class NativeAdViewAttributes {

    private Typeface typeface = Typeface.DEFAULT;
    private int backgroundColor = Color.WHITE;
    private int buttonColor = Color.rgb(59, 89, 152);
    private int buttonTextColor = Color.WHITE;
    private int buttonBorderColor = Color.rgb(59, 89, 152);
    private int titleTextSize = 16;
    private boolean autoplay = true;

    /** The typeface. */
    public Typeface getTypeface() {
        return typeface;
    }

    /** The background colour. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** The call-to-action button's colour. */
    public int getButtonColor() {
        return buttonColor;
    }

    /** The call-to-action text colour. */
    public int getButtonTextColor() {
        return buttonTextColor;
    }

    /** The call-to-action border colour. */
    public int getButtonBorderColor() {
        return buttonBorderColor;
    }

    /** The title text size in sp. */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    /** Whether a video cover plays by itself. */
    public boolean getAutoplay() {
        return autoplay;
    }
}
