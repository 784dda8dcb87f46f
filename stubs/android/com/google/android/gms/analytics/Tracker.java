package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker (the real SDK is not served): logs each hit it is sent,
 * with its fields, under the log tag "Tracker" (a test reads them from the log).
 */
public class Tracker {
    public static final String TAG = "Tracker";
    private final String trackingId;
    private boolean optionA;
    private boolean optionB;
    private boolean optionC;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, trackingId + " " + hit);
    }

    public void a(boolean enabled) {
        optionA = enabled;
    }

    public void b(boolean enabled) {
        optionB = enabled;
    }

    public void c(boolean enabled) {
        optionC = enabled;
    }
}
