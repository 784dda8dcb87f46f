package com.github.florent37.fiftyshadesof;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the FiftyShadesOf placeholder library (not served): while on, the views are grey
 * (no animation, which would keep a removed view drawn); off gives them back their own background.
 */
public class FiftyShadesOf {
    private static final int GREY = 0xFFE0E0E0;
    /** The views greyed now, with the background each had before. */
    private static final Map<View, Drawable> greyed = new WeakHashMap<>();
    private View[] views = new View[0];

    public static FiftyShadesOf with(Context context) {
        return new FiftyShadesOf();
    }

    public FiftyShadesOf on(View... views) {
        this.views = views;
        return this;
    }

    public void start() {
        for (View view : views) {
            if (!greyed.containsKey(view)) {
                greyed.put(view, view.getBackground());
                view.setBackground(new ColorDrawable(GREY));
            }
        }
    }

    public void stop() {
        for (View view : views) {
            if (greyed.containsKey(view)) {
                view.setBackground(greyed.remove(view));
            }
        }
    }
}
