/*
 * Initializes the image-editing SDK and a Google Analytics tracker once per process. The tracker
 * is kept in a static field that the reminder receivers read through getTracker.
 */
package editor.free.ephoto.vn.ephoto;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ly.img.android.ImgLySdk;

public class MainApplication extends MultiDexApplication {
    private static Tracker tracker;
    private static GoogleAnalytics analytics;

    /**
     * Returns null until onCreate has run, because the field starts unset.
     */
    public static Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImgLySdk.init(this);
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-86917284-7");
        tracker.a(true);
        tracker.c(true);
        tracker.b(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installing the secondary dex files before the base context is attached lets classes
        // outside the main dex load during startup.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }

}
