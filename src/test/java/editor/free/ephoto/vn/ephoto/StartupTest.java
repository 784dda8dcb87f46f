/*
 * Covers the splash and the timeline's start against the API server that the "api.server" system
 * property points at. The tests cover saved lookups and ad codes, the permission answer, and the
 * gate that opens the timeline only once the splash timer and the advertise request are both done
 * and the splash is resumed. They also cover the message and version dialogs, the started services
 * and the reminder alarms. `hits` counts request log lines so a test can wait for a request to be
 * sent. `SlowServer` and `versionDialog` point the property at other servers and put the earlier
 * value back afterwards.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import apiserver.ApiServer;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.commons.gcm.RegisterIntentService;
import editor.free.ephoto.vn.ephoto.service.GetThemeService;
import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The splash and the timeline's start: lookups, permissions, the both-done gate, dialogs, reminders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTest {
    /**
     * Granted up front in the gate test, which builds the splash directly instead of going through
     * the host's launch and permission answer.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    /**
     * Counts the "Tracker" log entries containing the given text. Tests take a count before an
     * action and wait for it to grow as proof that a request went out.
     */
    public static int hits(String what) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) if (item.msg.contains(what)) n++;
        return n;
    }

    /** Whether the splash's background, as drawn, has this colour at its top left (near enough for a 16-bit decode). */
    static boolean showsBackground(Activity splash, int color) {
        // Needs the view laid out, because createBitmap rejects a width or height of zero.
        ImageView view = Views.first(splash, ImageView.class);
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int shown = drawn.getPixel(4, 4);
        // Under a 16-bit decode red and blue keep 5 bits and green 6, so they can be off by up to
        // 7, 7 and 3. That makes at most 17, below the limit of 24.
        return Math.abs(Color.red(color) - Color.red(shown)) + Math.abs(Color.green(color) - Color.green(shown))
                + Math.abs(Color.blue(color) - Color.blue(shown)) < 24;
    }

    static Intent nextStarted() {
        // Each call takes the entry off the queue, so a null result means nothing has been started
        // since the last read.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    @Test
    public void splashSavesLookupsAndOpensTimelineAfterTimer() {
        AppHost host = new AppHost(true);
        Activity splash = host.launch();
        host.answerPermissions(splash);
        // SystemClock here is Robolectric's clock, which moves only as the looper is run forward,
        // so the difference counts simulated time.
        long granted = SystemClock.uptimeMillis();
        assertEquals(TimelineActivity.class, host.follow(splash, 30).getClass());
        // The timeline must not open sooner than 3000 ms after the permission answer.
        assertTrue(SystemClock.uptimeMillis() - granted >= 3000);
        PrefUtils prefs = PrefUtils.getInstance(splash);
        // The lookups are saved after the timeline has opened, so the test waits for the country
        // code.
        AppHost.idleUntil(() -> prefs.getCountryCode() != null, 30);
        assertEquals("VN", prefs.getCountryCode());
        assertEquals("stand-in-banner", prefs.getBannerAdvertise().getCode());
        assertEquals("stand-in-interstitial", prefs.getInterstitialAdvertise().getCode());
        assertEquals("stand-in-native", prefs.getNativeAdvertise().getCode());
        AppHost.idleUntil(() -> showsBackground(splash, Color.parseColor("#5c6bc0")), 30); // the bundled image's colour
    }

    @Test
    public void deniedPermissionToastsAndFinishes() {
        // With false, the host's permission answer takes the denied path, as the toast and finish
        // below show.
        AppHost host = new AppHost(false);
        Activity splash = host.launch();
        host.answerPermissions(splash);
        assertEquals(splash.getString(R.string.need_to_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // an interrupted request answers with empty arrays: denied as well
        ShadowToast.reset();
        Activity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Calls the callback directly with code 10191 and empty arrays.
        again.onRequestPermissionsResult(10191, new String[0], new int[0]);
        assertEquals(splash.getString(R.string.need_to_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    /** A slow API server: holds the splash's two requests until answer(), then gives each this advertise list. */
    static class SlowServer extends Thread implements AutoCloseable {
        /**
         * Port 0 takes any free port on the loopback address, with a backlog of 10. The socket is
         * bound while the fields are set, before the constructor body starts the accept thread.
         */
        final ServerSocket socket = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        /**
         * The accept thread adds to this list while the test thread walks it, so it has to be a
         * list that allows that.
         */
        final List<Socket> held = new CopyOnWriteArrayList<>();
        /**
         * The server in use before this one, restored by close().
         */
        final String server = AppHost.server();

        SlowServer() throws IOException {
            start();
            // The property is switched only after the accept thread is running, so the splash's
            // requests are taken as they come.
            System.setProperty("api.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }

        @Override
        public void run() {
            try {
                while (true) held.add(socket.accept());
            } catch (IOException closed) {
            }
        }

        void answer() throws Exception {
            // Waits in real time, at most 30 seconds, until both of the splash's requests have
            // connected.
            for (long end = System.currentTimeMillis() + 30_000; held.size() < 2; Thread.sleep(10)) {
                assertTrue(System.currentTimeMillis() < end);
            }
            String body = "{\"advertising_list\":[{\"type\":\"banner\",\"code\":\"held\"}]}";
            for (Socket call : held) {
                // A single read of up to 8192 bytes takes the request off the socket before the
                // reply is written.
                call.getInputStream().read(new byte[8192]);
                // The body is all ASCII, so its character count equals its byte count and the
                // Content-Length is exact.
                call.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body).getBytes());
            }
        }

        @Override
        public void close() throws IOException {
            // Closing the listening socket ends run(). Closing the held connections makes any
            // request still unanswered fail.
            System.setProperty("api.server", server);
            socket.close();
            for (Socket call : held) call.close();
        }
    }

    @Test
    public void timelineWaitsForTimerAndAdvertiseAndOpensOnlyOnceResumed() throws Exception {
        // Setup creates, starts and resumes the splash. Four seconds of looper time pass, more
        // than the 3-second timer, yet nothing opens while the advertise request is held.
        shadowOf(AppHost.app()).grantPermissions(PERMISSIONS);
        try (SlowServer slow = new SlowServer()) {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertNull(nextStarted()); // the timer alone opens nothing
        } // closed unanswered: the request fails, which counts as done too
        // The failed request finishes on another thread, so the test waits in real time for the
        // start to appear.
        AppHost.idleUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 30);
        assertEquals(TimelineActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the advertise request ends while paused: the timer, once resumed, opens the timeline
        try (SlowServer slow = new SlowServer()) {
            // The splash is paused before the advertise reply arrives; once resumed, four more
            // seconds let the timer run out.
            ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause();
            slow.answer();
            awaitAdvertise();
            splash.resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(TimelineActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // both end while paused: nothing opens until the splash is resumed
        PrefUtils.getInstance(AppHost.app()).setAdvertise(null);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        awaitAdvertise();
        splash.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(nextStarted());
        splash.resume();
        // No looper time passes after resume, so the timeline is started by resuming alone.
        assertEquals(TimelineActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Runs the main looper, with no time passing, until the splash has saved the advertise list. */
    static void awaitAdvertise() throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (PrefUtils.getInstance(AppHost.app()).getBannerAdvertise() == null) {
            assertTrue(System.currentTimeMillis() < end);
            // idle() runs only tasks already due, so the splash timer cannot fire during the wait.
            // The sleep gives the network thread time, and there is a 30-second real-time limit.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void timelineStartShowsMessageOnceSeedsSamplesStartsServicesAndReschedulesReminders() {
        AppHost host = new AppHost(true);
        Activity timeline = host.follow(host.launch(), 30);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The message comes from the server and is shown as a material dialog; its positive button
        // opens the server's image as a VIEW intent.
        assertEquals("New this week: festival effects.", message.getContentView().getText().toString());
        message.getActionButton(DialogAction.POSITIVE).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppHost.server() + "images/news.png", link.getDataString());
        assertEquals(5, PrefUtils.getInstance(timeline).getRecentPhotos().size());
        // The two services start in this order, each read off the application's started-service
        // queue.
        assertEquals(RegisterIntentService.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(GetThemeService.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());

        AlarmManager alarms = (AlarmManager) timeline.getSystemService(Context.ALARM_SERVICE);
        // The first back press only warns, as BrowseTest shows; the second one leaves.
        timeline.onBackPressed();
        timeline.onBackPressed();
        host.destroy(timeline);
        // Leaving schedules three reminder alarms, and starting the timeline again clears them.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        int asked = hits("get-message");
        host.start(new Intent(AppHost.app(), TimelineActivity.class));
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
        // Waits until the message request is sent again, then idles further so any dialog from it
        // would be shown. The count of 1 shows the message appears only once across both starts.
        AppHost.idleUntil(() -> hits("get-message") > asked, 30);
        for (int i = 0; i < 20; i++) AppHost.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    static MaterialDialog versionDialog(ApiServer server, int min, int current) {
        JsonObject version = new JsonObject();
        version.addProperty("min_version", min);
        version.addProperty("current_version", current);
        version.addProperty("required_update_message", "Too old");
        version.addProperty("new_version_message", "New out");
        version.addProperty("link_update", "/images/update.png");
        server.set("version", version);
        // Reset so that the latest dialog can only belong to the timeline built next.
        ShadowDialog.reset();
        Robolectric.buildActivity(TimelineActivity.class).setup();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void versionAboveAppsDecidesUpdateDialog() throws Exception {
        String main = AppHost.server();
        // A second server on a free port; its version reply is changed per call without touching
        // the main server.
        ApiServer other = ApiServer.start(0);
        try {
            System.setProperty("api.server", other.url());
            // Only min_version differs between the two calls: 2 gives the required dialog, with no
            // negative button text and no cancel, and 1 gives the optional one with "Cancel".
            MaterialDialog required = versionDialog(other, 2, 2);
            assertEquals("Too old", required.getContentView().getText().toString());
            assertEquals("", required.getActionButton(DialogAction.NEGATIVE).getText().toString());
            assertTrue(!shadowOf(required).isCancelable());
            required.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals(other.url() + "images/update.png", nextStarted().getDataString());

            MaterialDialog optional = versionDialog(other, 1, 2);
            assertEquals("New out", optional.getContentView().getText().toString());
            assertEquals("Cancel", optional.getActionButton(DialogAction.NEGATIVE).getText().toString());
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointing at a
            // stopped server.
            System.setProperty("api.server", main);
            other.stop();
        }
    }
}
