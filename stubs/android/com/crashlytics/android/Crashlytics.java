package com.crashlytics.android;

import android.util.Log;

/** Stand-in for Crashlytics (the real SDK is not served): logs each exception it is given under the log tag "Crashlytics". */
public class Crashlytics {
    public static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
