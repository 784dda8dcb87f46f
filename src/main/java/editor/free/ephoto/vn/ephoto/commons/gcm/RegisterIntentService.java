/*
 * Registers the device for GCM on a worker thread. It fetches an instance ID token for the app's
 * sender ID and subscribes that token to each topic in a static list. It then records success or
 * failure under "SENT_TOKEN_TO_SERVER" in the default shared preferences.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

public class RegisterIntentService extends IntentService {
    private static final String TAG = "RegIntentService";
    /**
     * Static, so the list outlives each service instance and keeps what earlier runs added.
     */
    private static ArrayList<String> topics = new ArrayList<>();

    public RegisterIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The topics are "globals" plus the device's country.
        topics.add("globals");
        topics.add(AndroidUtils.getCountry(this));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            final String senderId = getString(R.string.gcm_defaultSenderId);
            final String scopeId = "GCM";
            // getToken blocks on the network. That is allowed here because IntentService runs
            // onHandleIntent off the main thread.
            String token = instanceID.getToken(senderId, scopeId, null);
            LogUtils.log(TAG, "GCM Registration Token received");

            storeToken(token);
            subscribeToTopics(token);

            // Set only after the token fetch and every subscription have succeeded.
            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", true).apply();
        } catch (Exception e) {
            LogUtils.log(TAG, "Failed to complete token refresh " + e.getMessage());

            // Any exception from the token fetch or a subscription, including IOException from
            // subscribe, sets the flag to false.
            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();
        }
    }

    // Does nothing: the token is not sent anywhere.
    private void storeToken(String token) {
    }

    /**
     * Subscribe the token to every topic in the list.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeToTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : topics) {
            // Each topic becomes a path under /topics/; for example, "globals" gives
            // "/topics/globals".
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
