/*
 * Checks that the launcher opens the splash screen first and that following it, within the host's
 * wait limit of 30, leads to the timeline.
 */
package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import editor.free.ephoto.vn.ephoto.ui.activity.SplashScreenActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTimeline() {
        AppHost host = new AppHost(true);
        Activity splash = host.launch();
        assertEquals(SplashScreenActivity.class, splash.getClass());
        assertEquals(TimelineActivity.class, host.follow(splash, 30).getClass());
    }
}
