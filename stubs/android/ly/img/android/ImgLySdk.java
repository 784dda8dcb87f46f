package ly.img.android;

import android.content.Context;

/** Stand-in for the photo-editor SDK's ImgLySdk (the real SDK is not served): its set-up keeps the application context. */
public class ImgLySdk {
    private static Context appContext;

    /** Sets the SDK up for the application. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
