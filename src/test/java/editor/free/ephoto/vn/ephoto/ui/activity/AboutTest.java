/*
 * Walks from the launched timeline through the drawer's about item into the about menu, then opens
 * its about, privacy and feedback screens and checks each. aboutMenu and open both follow the host
 * to whatever activity the click started, so each screen is reached through the same clicks a user
 * makes. Web pages are driven through Robolectric's WebView shadow, calling the page client's
 * start and finish hooks by hand. The feedback test switches the api.server system property
 * between a closed port and a local ApiServer it starts, and puts back the original address and
 * stops that server in a finally block.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import static editor.free.ephoto.vn.ephoto.Views.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuAboutEditorItemView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The drawer's about item: the about menu, the about and privacy pages and the feedback form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
    private final AppHost host = new AppHost(true);

    /** From the app's start: timeline, drawer, about item. */
    private Activity aboutMenu() {
        TimelineActivity timeline = host.follow(host.launch(), 30);
        timeline.findViewById(R.id.buttonDrawer).performClick();
        // Waits until the about item exists in the drawer before clicking it.
        AppHost.idleUntil(() -> first(timeline, MenuAboutEditorItemView.class) != null, 10);
        first(timeline, MenuAboutEditorItemView.class).performClick();
        return host.follow(timeline, 10);
    }

    private <T extends Activity> T open(Activity menu, int button) {
        // One idle pass before the click lets pending work on the menu screen run first.
        AppHost.idle();
        menu.findViewById(button).performClick();
        return host.follow(menu, 10);
    }

    /** A page loading as the WebView does it: a history entry, then started and finished; gives the progress bar's visibility between. */
    private static int load(Activity screen, String url) {
        WebView web = first(screen, WebView.class);
        // The history entry gives later back presses something to step back through.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // Visibility is read between start and finish, the window in which the page counts as
        // loading.
        int loading = screen.findViewById(R.id.progressBar).getVisibility();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return loading;
    }

    private static void back(Activity screen) {
        // A full down-and-up pair, since an activity's back handling acts when the key goes up.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void send(Activity form, String message, String email) {
        AppHost.idle();
        ((EditText) form.findViewById(R.id.messsage)).setText(message);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        form.findViewById(R.id.feedback).performClick();
        AppHost.idle();
    }

    @Test
    public void aboutMenuOpensTheAboutPrivacyAndFeedbackScreens() throws Exception {
        Activity menu = aboutMenu();
        AppHost.screenshot(menu, new File("target/screens/about-menu.png"));
        // Each button is clicked on the same menu activity, which stays underneath whatever screen
        // it opens.
        assertEquals(AboutActivity.class, open(menu, R.id.about).getClass());
        assertEquals(PrivacyPolicyActivity.class, open(menu, R.id.privacy).getClass());
        assertEquals(FeedbackActivity.class, open(menu, R.id.feedback).getClass());
    }

    @Test
    public void pagesLoadTheirUrlWithLocationAndLanguageShowProgressWhileLoadingAndBackStepsThroughHistory() throws Exception {
        Activity menu = aboutMenu();
        Activity privacy = open(menu, R.id.privacy);
        // The privacy URL carries location=VN and language=en, and its host differs from the about
        // page's.
        assertEquals("http://api.sample.example/policy.html?location=VN&language=en",
                shadowOf(first(privacy, WebView.class)).getLastLoadedUrl());
        assertEquals("Privacy policy", ((TextView) privacy.findViewById(R.id.titleName)).getText().toString());

        Activity about = open(menu, R.id.about);
        WebView web = first(about, WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://api.effects-app.example/about.html?location=VN&language=en", url);
        assertEquals("About", ((TextView) about.findViewById(R.id.titleName)).getText().toString());
        assertEquals(View.VISIBLE, load(about, url));
        // The progress bar shows while loading and is gone after finish.
        assertEquals(View.GONE, about.findViewById(R.id.progressBar).getVisibility());
        AppHost.screenshot(about, new File("target/screens/about-page.png"));
        assertEquals(View.VISIBLE, load(about, url + "#team"));
        // The first back steps the WebView to the earlier URL without finishing; the second has no
        // history left and finishes the activity.
        back(about);
        assertEquals(url, web.getUrl());
        assertFalse(about.isFinishing());
        back(about);
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackRefusesAnEmptyMessagePostsTheFieldsByNameShowsTheInfoAndOpensTheTimeline() throws Exception {
        // Sets ANDROID_ID so the device_name field posted below has a known value.
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Activity form = open(aboutMenu(), R.id.feedback);
        String server = AppHost.server();
        // A server of the test's own on a free port; its feedback() gives back what it received.
        ApiServer own = ApiServer.start(0);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        try {
            System.setProperty("api.server", "http://127.0.0.1:" + closed + "/");
            // Keeps the timeline's dialog, if any, so the check below shows the empty message
            // opened no new one.
            Dialog shown = ShadowDialog.getLatestDialog(); // the timeline's message, if any
            send(form, "", "me@mail.example");
            // An empty message is refused locally with a toast.
            assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
            assertSame(shown, ShadowDialog.getLatestDialog());

            send(form, "Nice app", "me@mail.example");
            AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"), 10);
            // Against the closed port the send fails with a toast and the message stays in the
            // field.
            assertEquals("Nice app", ((EditText) form.findViewById(R.id.messsage)).getText().toString());

            System.setProperty("api.server", own.url());
            send(form, "Nice app", "me@mail.example");
            AppHost.screenshot(form, new File("target/screens/feedback.png"));
            // With the working server a successful send returns to the timeline, thanks the user
            // and clears the message.
            assertEquals(TimelineActivity.class, host.follow(form, 10).getClass());
            assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
            assertEquals("", ((EditText) form.findViewById(R.id.messsage)).getText().toString());
            Map<String, List<String>> fields = new LinkedHashMap<>();
            String[] values = {"Nice app", "1", "Android", Build.VERSION.RELEASE, "a1b2c3", "", "me@mail.example"};
            String[] names = {"content", "app_version", "device_os", "device_os_version", "device_name", "device_brand", "email"};
            for (int i = 0; i < names.length; i++) fields.put(names[i], Collections.singletonList(values[i]));
            // Fields are posted by name in this order; exactly one submission arrives, since the
            // refused send never left and the failed one went to the closed port. device_brand is
            // empty here.
            assertEquals(Arrays.asList(fields), own.feedback());
        } finally {
            // Restored even when an assertion fails, so later tests see the original API address.
            System.setProperty("api.server", server);
            own.stop();
        }
    }
}
