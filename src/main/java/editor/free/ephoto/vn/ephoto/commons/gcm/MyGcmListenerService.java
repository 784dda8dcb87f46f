/*
 * Receives GCM messages and reacts according to their payload. A message without an "id" key has
 * its "message" text shown as a system notification that opens TimelineActivity. A message with an
 * "id" key only shows a short toast on the main thread.
 */
package editor.free.ephoto.vn.ephoto.commons.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.google.android.gms.gcm.GcmListenerService;
import com.wang.avi.R;

import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when a message is received.
     */
    @Override
    public void onMessageReceived(String from, Bundle params) {
        LogUtils.log(TAG, "data: " + params.toString());

        // Only the presence of "id" selects the branch; its value is never read.
        if (!params.containsKey("id")) {
            String message = params.getString("message");
            showNotification(message);
        } else {
            // Messages arrive on a worker thread without a looper; a toast is made on the main one.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyGcmListenerService.this, "GCM has id", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showNotification(String message) {
        // A missing or empty message produces no notification.
        if (message == null || message.equals("")) return;

        Intent intent = new Intent(this, TimelineActivity.class);
        // NEW_TASK is needed to start an activity from a service. CLEAR_TASK also clears any
        // existing task, so TimelineActivity starts as the root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets this pending intent be used only once, by the first tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The icon comes from the app's own R class, while the title takes app_name through the
        // imported library R class.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(editor.free.effect.ephoto.pro.R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the ID is fixed at 0, each new message replaces the previous one, and it also
        // replaces any reminder notification, which uses ID 0 as well.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
