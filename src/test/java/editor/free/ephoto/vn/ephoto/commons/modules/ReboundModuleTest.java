/*
 * Attaches the press feedback to a plain 100 by 100 ImageView on the timeline and drives it with
 * synthetic touches. A down event eases the scale to about 0.9 without calling the delegate. An up
 * event calls the delegate once at once, and the scale then springs back as the looper runs.
 */
package editor.free.ephoto.vn.ephoto.commons.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Press feedback: the view shrinks while pressed and springs back on release. */
@RunWith(RobolectricTestRunner.class)
public class ReboundModuleTest {

    @Test
    public void pressShrinksReleaseSpringsBackAndTellsTheDelegate() {
        AppHost host = new AppHost(true);
        Activity timeline = host.follow(host.launch(), 30);
        ImageView view = new ImageView(timeline);
        ((ViewGroup) timeline.findViewById(android.R.id.content)).addView(view, 100, 100);
        // A one-element array, because the lambda can only capture an effectively final local.
        int[] releases = {0};
        ReboundModule.create(() -> releases[0]++).attach(view);

        touch(view, MotionEvent.ACTION_DOWN);
        // The scale animates over looper time, so the test waits for it instead of reading it at
        // once.
        AppHost.idleUntil(() -> view.getScaleX() < 0.91f, 10);
        assertEquals(0.9f, view.getScaleY(), 0.01f);
        assertEquals(0, releases[0]);

        touch(view, MotionEvent.ACTION_UP);
        assertEquals(1, releases[0]);
        AppHost.idleUntil(() -> view.getScaleX() > 0.99f, 10);
        assertTrue(view.getScaleY() > 0.99f);
    }

    private static void touch(ImageView view, int action) {
        long now = SystemClock.uptimeMillis();
        // Touches the centre of the 100-pixel view, with the down and event times both set to now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 50, 0));
    }
}
