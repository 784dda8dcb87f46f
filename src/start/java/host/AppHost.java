package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import apiserver.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric, as Android would: the launcher intent,
 * permission prompts answered as a user would, starting the activities the app asks for, handing
 * results back, and time passing on the main looper while background threads work.
 */
public class AppHost {
    public final List<Activity> shown = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final boolean grantPermissions;
    private ShadowActivity.PermissionsRequest answered;
    private static int startId;

    /** A host for a new app process: static state an earlier run left in this JVM is dropped. */
    public AppHost(boolean grantPermissions) {
        this.grantPermissions = grantPermissions;
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field debouncing = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debouncing.setAccessible(true);
            debouncing.set(null, true);
            // Glide: an earlier app's engine may hold loads it left unfinished, which new ones would join
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the device's storage, as this machine has it (Robolectric reports none)
        File cache = app().getCacheDir();
        ShadowStatFs.registerStats(cache, (int) (cache.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (cache.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (cache.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
    }

    /**
     * Points the app at the API stand-in (stubs/server) through the api.server property, starting
     * it once per JVM; a server already named by -Dapi.server is used as it is. Gives its URL.
     */
    public static String server() {
        if (System.getProperty("api.server") == null) {
            try {
                System.setProperty("api.server", ApiServer.start(0).url());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty("api.server");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets 50 ms pass on the main looper and gives background threads time to run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles until the condition holds; fails after the given seconds of wall time. */
    public static void idleUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idle();
        }
    }

    /** Starts the manifest's launcher activity by the launcher intent, against the API stand-in. */
    public Activity launch() {
        server();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /**
     * Creates, starts and resumes the activity the intent names, pausing the one in front. With
     * CLEAR_TOP and SINGLE_TOP, a running activity of that class gets the intent in onNewIntent
     * instead, once the ones above it have finished.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            for (int i = controllers.size() - 1; (intent.getFlags() & clearTopSingleTop) == clearTopSingleTop && i >= 0; i--) {
                ActivityController<? extends Activity> running = controllers.get(i);
                if (running.get().getClass() == type && !running.get().isFinishing()) {
                    Activity front = controllers.get(controllers.size() - 1).get();
                    if (!front.isFinishing()) controllers.get(controllers.size() - 1).pause();
                    while (controllers.size() > i + 1) controllers.remove(i + 1).get().finish();
                    running.newIntent(intent).resume();
                    return (T) running.get();
                }
            }
            if (!controllers.isEmpty()) {
                ActivityController<? extends Activity> front = controllers.get(controllers.size() - 1);
                if (!front.get().isFinishing()) front.pause();
            }
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            shown.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Idles until the activity asks to start another one, answering its permission requests on
     * the way (granted, or denied when this host denies), then starts that activity.
     */
    public <T extends Activity> T follow(Activity from, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            answerPermissions(from);
            Intent next = shadowOf(app()).getNextStartedActivity();
            // the permission prompt's own intent is answered above, as the system's dialog
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) return start(next);
            if (System.currentTimeMillis() > end) throw new AssertionError("no activity started by " + from);
            idle();
        }
    }

    /** Answers the activity's newest permission request once, as the system's dialog would. */
    public void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            answer(activity, request);
        }
    }

    private void answer(Activity activity, ShadowActivity.PermissionsRequest request) {
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grantPermissions) shadowOf(app()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Presses Back in the front activity; when that finishes it, the one below resumes. */
    public void back() {
        ActivityController<? extends Activity> front = controllers.get(controllers.size() - 1);
        front.get().onBackPressed();
        idle();
        if (front.get().isFinishing()) {
            controllers.remove(front);
            front.pause();
            for (int i = controllers.size() - 1; i >= 0; i--) {
                if (!controllers.get(i).get().isFinishing()) {
                    controllers.get(i).resume();
                    return;
                }
            }
        }
    }

    /** Hands a finished activity's result back to the activity that started it for result. */
    public void returnResult(Activity caller, Intent request, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * Runs each service the app has asked to start, as Android does: creates it, hands it its
     * start intent, idles (its own threads working) until it stops itself, then destroys it.
     */
    @SuppressWarnings("unchecked")
    public static void runServices(int seconds) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<Service> type = (Class<Service>) Class.forName(intent.getComponent().getClassName());
                ServiceController<Service> controller = Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
                idleUntil(() -> shadowOf(controller.get()).isStoppedBySelf(), seconds);
                controller.destroy();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Destroys a shown activity, as Android does once it has finished or its task is closed. */
    public void destroy(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
    }

    /** Draws the activity's window into a PNG. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
