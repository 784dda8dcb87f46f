package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Cloud Messaging's GcmPubSub (the real SDK is not served): records the
 * topics subscribed in the SharedPreferences file "GcmPubSub"; getTopics() reads them back.
 */
public class GcmPubSub {
    private static final String TAG = "GcmPubSub";
    private static final String PREFS = "GcmPubSub";
    private static final String KEY_TOPICS = "topics";
    private final SharedPreferences prefs;

    private GcmPubSub(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    public void subscribe(String token, String topic, Bundle extras) {
        Set<String> topics = getTopics();
        topics.add(topic);
        prefs.edit().putStringSet(KEY_TOPICS, topics).apply();
        Log.i(TAG, "subscribed " + token + " to " + topic);
    }

    public Set<String> getTopics() {
        return new HashSet<>(prefs.getStringSet(KEY_TOPICS, new HashSet<String>()));
    }
}
