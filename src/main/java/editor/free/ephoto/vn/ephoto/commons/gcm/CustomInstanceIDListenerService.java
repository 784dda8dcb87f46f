/*
 * When the instance ID token is refreshed, starts RegisterIntentService, which fetches a new token
 * and subscribes it to the topics again.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CustomInstanceIDListenerService extends InstanceIDListenerService {

    // Token refresh: register again
    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, RegisterIntentService.class));
    }
}
