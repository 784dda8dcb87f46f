/*
 * Clips an ImageView's drawing to a rounded rectangle that is rebuilt on every draw from the
 * view's current size, so the rounding follows any resize.
 */
package com.facebook.audiencenetwork.ads.audience_network_support.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rounded rectangle (8 dp corners unless set); a radius of half the side
 * makes a circle.
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        super(context);
        // The 8 dp default is converted to pixels once here, because setCornerRadius takes pixels.
        cornerRadius = 8 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** In pixels. */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be applied before super.onDraw so the image is drawn inside it; reusing
        // the Path and the RectF avoids allocating on each frame.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
