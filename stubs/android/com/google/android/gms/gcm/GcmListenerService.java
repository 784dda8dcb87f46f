package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Google Cloud Messaging's GcmListenerService (the real SDK is not served): an
 * incoming message is the intent it is started with; its extras, less "from", are the message,
 * handed to onMessageReceived on a worker thread, as the SDK does.
 */
public class GcmListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, final int flags, final int startId) {
        final Bundle data = intent.getExtras();
        final String from = data.getString("from");
        data.remove("from");
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(from, data);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
