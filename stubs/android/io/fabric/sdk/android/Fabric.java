package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for Fabric (the real SDK is not served): logs the kits it is started with under the log tag "Fabric". */
public class Fabric {
    public static final String TAG = "Fabric";

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i(TAG, "with " + kit.getClass().getName());
        }
    }
}
