package com.facebook.audiencenetwork.ads.audience_network_support.internal.view;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that measures itself at the width it is offered, clamped between a minimum and a
 * maximum width (pixels).
 */
public class SizableRelativeLayout extends RelativeLayout {

    private int minWidth;
    private int maxWidth = Integer.MAX_VALUE;

    public SizableRelativeLayout(Context context) {
        super(context);
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(minWidth, Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
