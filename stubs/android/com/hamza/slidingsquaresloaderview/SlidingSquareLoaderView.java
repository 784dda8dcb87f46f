/*
 * In this stub the three squares share one paint colour, grey until setColor, and slide one slot
 * right per second over four slots while attached; layout attributes go only to View.
 */
package com.hamza.slidingsquaresloaderview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Stand-in for the SlidingSquareLoaderView library (not served): three squares in the colour set,
 * sliding to the right along four slots and coming back in on the left while attached.
 */
public class SlidingSquareLoaderView extends View {
    private static final int SQUARES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float offset;

    public SlidingSquareLoaderView(Context context) {
        this(context, null);
    }

    public SlidingSquareLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int slots = SQUARES + 1;
        float slot = (float) getWidth() / slots;
        float side = Math.min(slot, getHeight()) * 0.8f;
        float top = (getHeight() - side) / 2;
        for (int i = 0; i < SQUARES; i++) {
            float left = ((i + offset) % slots) * slot + (slot - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
