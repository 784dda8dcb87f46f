package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for Facebook Audience Network's MediaView (the real SDK is not served): shows the ad's cover image. */
public class MediaView extends ImageView {

    private boolean autoplay;

    public MediaView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Kept for a video cover; the stand-in's covers are still images. */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.downloadAndDisplayImage(nativeAd.coverImage, this);
    }
}
