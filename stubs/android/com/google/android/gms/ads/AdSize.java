package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (the real SDK is not served): an ad's width and height in dp, -1 width being the full width. */
public class AdSize {
    static final int FULL_WIDTH = -1;
    /** A 320 x 50 dp banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** A banner as wide as its parent, 50 dp high. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
