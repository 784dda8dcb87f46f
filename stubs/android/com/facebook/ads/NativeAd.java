package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Facebook Audience Network's NativeAd (the real SDK is not served): a load answers on
 * the main looper with a plain ad made from the placement id, whose icon and cover are solid-colour
 * PNG files in the cache dir; registered views take no clicks.
 */
public class NativeAd implements Ad {

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private ImpressionListener impressionListener;

    private String title;
    private String subtitle;
    private String body;
    private String socialContext;
    private String callToAction;
    private Image icon;
    Image coverImage;

    private View registeredView;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setImpressionListener(ImpressionListener impressionListener) {
        this.impressionListener = impressionListener;
    }

    /** Loads the ad; the listener hears of it on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    icon = solidImage("fb_ad_icon.png", 128, 128, Color.rgb(59, 89, 152));
                    coverImage = solidImage("fb_ad_cover.png", 1200, 628, Color.rgb(141, 160, 203));
                } catch (IOException e) {
                    if (adListener != null) {
                        adListener.onError(NativeAd.this, new AdError(e.getMessage()));
                    }
                    return;
                }
                title = "Ad " + placementId;
                subtitle = "Sponsored";
                body = "Body of ad " + placementId;
                socialContext = "Sponsored";
                callToAction = "Learn more";
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Loads the ad as loadAd() does; the stand-in caches no media, so the flag changes nothing. */
    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    /** The icon image. */
    public Image getAdIcon() {
        return icon;
    }

    /** The title. */
    public String getAdTitle() {
        return title;
    }

    /** The subtitle. */
    public String getAdSubtitle() {
        return subtitle;
    }

    /** The body text. */
    public String getAdBody() {
        return body;
    }

    /** The call-to-action text. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** The social context. */
    public String getAdSocialContext() {
        return socialContext;
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    /** Records the view and counts it as shown; no click goes anywhere. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        registeredView = view;
        this.clickableViews = clickableViews;
        if (impressionListener != null) {
            impressionListener.onLoggingImpression(this);
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(image.url).getPath()));
    }

    private Image solidImage(String name, int width, int height, int color) throws IOException {
        File file = new File(context.getCacheDir(), name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        }
        return new Image(Uri.fromFile(file).toString(), width, height);
    }

    /** An ad image: where it is and its size in pixels. */
    public static class Image {

        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }

    public enum MediaCacheFlag {
        e
    }
}
