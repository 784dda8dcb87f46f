package com.facebook.audiencenetwork.ads.audience_network_support.internal.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView of at most maxLines lines that, while its text does not fit them, steps its text size
 * down one sp at a time until the minimum text size.
 */
public class ShrinkingTextView extends TextView {

    private int minTextSize;

    public ShrinkingTextView(Context context, int maxLines) {
        super(context);
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** In sp. */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float size = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
        while (size - 1 >= minTextSize && isCut()) {
            size -= 1;
            setTextSize(size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private boolean isCut() {
        Layout layout = getLayout();
        return layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
    }
}
