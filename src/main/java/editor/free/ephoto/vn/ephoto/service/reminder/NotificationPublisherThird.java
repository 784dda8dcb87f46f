/*
 * Broadcast receiver for the third reminder. On any broadcast it shows a notification with the
 * third reminder's title and text, then records a "reminder" event through MainApplication's
 * tracker. The notification's tap opens SplashScreenActivity with "Tag_For_Reminder" set to 3.
 */
package editor.free.ephoto.vn.ephoto.service.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;

public class NotificationPublisherThird extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(0, context);
    }

    public static void showNotification(int notificationId, Context context) {
        String title = context.getResources().getString(R.string.notify_third_title);
        String des = context.getResources().getString(R.string.notify_third_des);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(des);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setAutoCancel(true);
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra("Tag_For_Reminder", 3);
        // Request code 10000 and the same target activity make this the PendingIntent the other
        // two publishers also use. FLAG_UPDATE_CURRENT overwrites its extra with 3, so if reminder
        // 3 fires after reminder 1, any tap delivers 3.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(contentIntent);
        // Notification ID 0 is shared with the other reminders and with GCM messages, so only the
        // latest of them stays visible.
        notificationManager.notify(0, notificationBuilder.build());
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("reminder", "remider_3_fire").build());
    }
}
