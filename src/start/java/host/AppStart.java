package host;

import android.app.Activity;
import android.widget.ImageView;

import editor.free.effect.ephoto.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (see README), against the API stand-in (AppHost.server): Robolectric creates
 * MainApplication from the manifest, then the
 * launcher activity runs by its launcher intent until the splash hands over to the timeline, whose
 * services then run. A PNG of each activity shown goes to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost(true);
        Activity splash = host.launch();
        ImageView background = (ImageView) splash.findViewById(R.id.imageView);
        AppHost.idleUntil(() -> background.getDrawable() != null, 30);
        AppHost.screenshot(splash, new File("target/screens/1-" + splash.getClass().getSimpleName() + ".png"));
        Activity timeline = host.follow(splash, 30);
        for (int i = 0; i < 40; i++) AppHost.idle();
        AppHost.runServices(60);
        AppHost.screenshot(timeline, new File("target/screens/2-" + timeline.getClass().getSimpleName() + ".png"));
        for (Activity activity : host.shown) System.out.println("reached " + activity.getClass().getName());
    }
}
