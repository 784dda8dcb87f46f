/*
 * Checks the timeline's background jobs end to end in Robolectric. The jobs covered are the theme
 * service, push-topic registration and its refresh, the three reminder alarms, and push messages.
 * Each test starts a fresh AppHost and usually reaches the timeline through the launcher, then
 * drains the started services with AppHost.runServices. Alarms and notifications are read back
 * through Robolectric shadows and fired by hand: the alarm's saved intent is delivered to its
 * receiver, and the notification's content intent is sent. `reminderTimesFollowTheClock` changes
 * the JVM-wide default time zone, so it restores the zone in a finally block.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.gson.Gson;

import editor.free.ephoto.vn.ephoto.commons.gcm.CustomInstanceIDListenerService;
import editor.free.ephoto.vn.ephoto.commons.gcm.MyGcmListenerService;
import editor.free.ephoto.vn.ephoto.service.GetThemeService;
import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The timeline's services (theme, push registration), reminders and push messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest {
    /**
     * Durations in milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    /**
     * A fresh host for each test, since JUnit makes a new instance of the class per test method.
     */
    private final AppHost host = new AppHost(true);
    private final Context app = AppHost.app();

    /**
     * Launches the app and follows the splash to the screen it hands over to, which these tests
     * use as the timeline.
     */
    private Activity timeline() {
        return host.follow(host.launch(), 30);
    }

    @Test
    public void themeServiceSavesThemeThatNextSplashShows() {
        // The timeline's services must be started before runServices can drain them, so the
        // timeline is reached first.
        timeline();
        AppHost.runServices(60);
        // The theme service must have stored the image address from the server's theme response.
        assertEquals(AppHost.server() + "images/theme.png", PrefUtils.getInstance(app).getSavedTheme().getImage());
        // A second launch must pick up the stored theme, and its splash background must reach the
        // colour #303f9f within the wait limit.
        Activity splash = host.launch();
        AppHost.idleUntil(() -> StartupTest.showsBackground(splash, Color.parseColor("#303f9f")), 30);
    }

    @Test
    public void changedThemeIsSavedAnew() {
        // An older theme is stored first, so the check below proves that a theme which differs
        // from the stored one replaces it.
        ThemeEntity old = new Gson().fromJson("{\"image\":\"" + AppHost.server() + "images/old.png\"}", ThemeEntity.class);
        PrefUtils.getInstance(app).saveTheme(old);
        // The service is started directly rather than through the timeline, so only
        // GetThemeService runs here.
        app.startService(new Intent(app, GetThemeService.class));
        AppHost.runServices(60);
        assertEquals(AppHost.server() + "images/theme.png", PrefUtils.getInstance(app).getSavedTheme().getImage());
    }

    @Test
    public void remindersPostTheirNotificationsAndTapOpensSplashWithTag() throws Exception {
        // The timeline is finished and destroyed before the alarms are read, so whatever it
        // schedules on teardown is already in place.
        Activity timeline = timeline();
        timeline.finish();
        host.destroy(timeline);
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] titles = {"New effects are waiting", "Your photos miss you", "Popular effects this week"};
        for (int i = 0; i < 3; i++) {
            // Each alarm's PendingIntent keeps the intent it wraps, and that intent is handed by
            // hand to a new instance of its target receiver, as the alarm would when it fires.
            Intent delivered = shadowOf(alarms.get(i).operation).getSavedIntent();
            ((BroadcastReceiver) Class.forName(delivered.getComponent().getClassName()).newInstance()).onReceive(app, delivered);
            // Every reminder is read back under notification id 0, so each post replaces the one
            // before. The title must match that reminder's place in the list.
            Notification posted = shadowOf(notifications).getNotification(0);
            assertEquals(titles[i], posted.extras.getString(Notification.EXTRA_TITLE));
            // Sending the content intent acts as a tap. It must open the splash and record exactly
            // one hit tagged with the reminder's number, from 1 to 3.
            posted.contentIntent.send();
            Activity splash = host.follow(timeline, 5);
            assertEquals(SplashScreenActivity.class, splash.getClass());
            assertEquals(1, StartupTest.hits("remider_" + (i + 1) + "_open"));
        }
    }

    /** First reminder at 20:00 three days out, four when that is under 72 h away; then +3 and +6 days. */
    @Test
    public void reminderTimesFollowTheClock() {
        AppHost.server();
        TimeZone zone = TimeZone.getDefault();
        try {
            // At 19:00, 20:00 three days out is 73 h away, which is not under 72 h, so the first
            // reminder stays at 73 h.
            assertReminders(19, 73 * HOUR);
            // At 21:00, 20:00 three days out is only 71 h away, so the first reminder moves to the
            // fourth day: 4 × 24 + (20 − 21) = 95 h.
            assertReminders(21, 95 * HOUR);
        } finally {
            // setDefault is JVM-wide, so the original zone is put back even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Moves the clock's zone so the local time is exactly hour:00. It then destroys a new timeline
     * and checks the three alarms against the current time: the first at firstAfter, the others 3
     * and 6 days after the first.
     */
    private void assertReminders(int hour, long firstAfter) {
        long now = System.currentTimeMillis();
        // a zone in which it is now hour:00
        long offset = ((hour * HOUR - now % DAY) % DAY + DAY) % DAY;
        // An offset over 12 h is taken a day back so it stays within ±12 h. In the example, 21 h
        // becomes −3 h, which also fits in the int that SimpleTimeZone takes.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12 * HOUR ? offset - DAY : offset), "test"));
        Robolectric.buildActivity(TimelineActivity.class).setup().pause().stop().destroy();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // The first alarm is allowed a minute of slack, because the scheduling happens a little
        // after `now` was read.
        assertEquals(firstAfter, alarms.get(0).triggerAtTime - now, 60_000);
        assertEquals(3 * DAY, alarms.get(1).triggerAtTime - alarms.get(0).triggerAtTime);
        assertEquals(6 * DAY, alarms.get(2).triggerAtTime - alarms.get(0).triggerAtTime);
    }

    @Test
    public void pushRegistersAgainOnRefreshAndShowsMessages() throws Exception {
        Activity timeline = timeline();
        AppHost.runServices(60);
        // The push service subscribes to exactly two topics: "globals" and one named by the
        // device's country.
        assertEquals(new HashSet<>(Arrays.asList("/topics/globals", "/topics/" + AndroidUtils.getCountry(app))), GcmPubSub.getInstance(app).getTopics());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SENT_TOKEN_TO_SERVER", false));

        // Clearing the flag means it being set again below can only come from the refresh path
        // registering anew.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SENT_TOKEN_TO_SERVER", false).commit();
        // The InstanceID action aimed at CustomInstanceIDListenerService triggers a token refresh.
        app.startService(new Intent("com.google.android.gms.iid.InstanceID").setClass(app, CustomInstanceIDListenerService.class));
        AppHost.runServices(60);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SENT_TOKEN_TO_SERVER", false));

        // A downstream message from the globals topic, shaped like the intent that push delivery
        // sends to MyGcmListenerService.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class)
                .putExtra("from", "/topics/globals").putExtra("message", "New effects today");
        app.startService(message);
        AppHost.runServices(60);
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New effects today", posted.extras.getString(Notification.EXTRA_TEXT));
        // The message notification's tap must lead back to the timeline.
        posted.contentIntent.send();
        assertEquals(TimelineActivity.class, host.follow(timeline, 5).getClass());

        // putExtra mutates and returns the same intent, so this resend carries the same message
        // plus an "id". The message is then answered with the toast "GCM has id".
        app.startService(message.putExtra("id", "7"));
        AppHost.runServices(60);
        assertEquals("GCM has id", ShadowToast.getTextOfLatestToast());
    }
}
