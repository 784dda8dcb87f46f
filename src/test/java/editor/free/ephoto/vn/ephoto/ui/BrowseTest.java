/*
 * Browses from a timeline that the @Before method reaches through the splash before every test.
 * The helpers find views as a user sees them: the list on screen, a row scrolled into view, the
 * texts under a view, and time passed with the window drawn. Tests follow a category to its effect
 * list and detail, work through every drawer item and the back presses, and check that search
 * sends one request per window and catches up with the latest text. Tests that point "api.server"
 * at a held socket put the earlier value back.
 */
package editor.free.ephoto.vn.ephoto.ui;

import static editor.free.ephoto.vn.ephoto.Views.all;
import static editor.free.ephoto.vn.ephoto.Views.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.StartupTest;
import editor.free.ephoto.vn.ephoto.ui.activity.AboutActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.CategoryListActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.PhotoEditorChooserActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.SearchActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeItemWithCardWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuAboutEditorItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuFBAdItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuHomeItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuMoreAppItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuToolEditorItemView;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/** Categories and effect lists, the drawer and its items, back to leave, and search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host and timeline.
     */
    private final AppHost host = new AppHost(true);
    private TimelineActivity timeline;

    @Before
    public void start() {
        timeline = host.follow(host.launch(), 30);
    }

    /** The shown list of the window (the timeline's: of the page on screen). */
    private static RecyclerView shownList(Activity activity) {
        for (RecyclerView list : all(activity.getWindow().getDecorView(), RecyclerView.class)) {
            int[] at = new int[2];
            list.getLocationOnScreen(at);
            // Lists beside the timeline's current page can be shown yet lie off to one side, so
            // only the shown list with a left edge at 0 counts.
            if (list.isShown() && at[0] == 0) return list;
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first, then runs the looper for layout; otherwise the view holder of an
        // off-screen position is null.
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : all(root, TextView.class)) texts.add(text.getText().toString());
        return texts;
    }

    /** Lets time pass with the window drawn each time, as the screen would (the drawer slides as it is drawn). */
    private static void frames(Activity activity, int count) {
        // One bitmap the size of the screen is reused for every frame.
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            AppHost.idle();
            activity.getWindow().getDecorView().draw(new Canvas(screen));
        }
    }

    /** The category grid: 7 categories with the big ad as the fifth row, spanning both columns. */
    private static void assertGrid(RecyclerView grid) {
        // Seven categories plus the ad make 8 items; position 4 is the ad and spans both columns.
        AppHost.idleUntil(() -> grid.getAdapter().getItemCount() == 8, 10);
        assertTrue(row(grid, 4) instanceof AdFBNativeItemWithCardWidget);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(4));
        assertEquals(Arrays.asList("Festival"), texts(row(grid, 7)));
        assertEquals(Arrays.asList("Love"), texts(row(grid, 0)));
    }

    @Test
    public void categoryOpensItsEffectListWhoseEffectOpensTheDetail() throws Exception {
        RecyclerView grid = shownList(timeline);
        assertGrid(grid);
        // The third category, "Text effects", is opened by clicking its row's rootView.
        row(grid, 2).findViewById(R.id.rootView).performClick();
        EffectListActivity effects = host.follow(timeline, 10);
        assertEquals("Text effects", ((TextView) effects.findViewById(R.id.titleBar)).getText().toString());
        RecyclerView list = shownList(effects);
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 13, 10);
        // pulled, and another screen comes in front before the page is in: the page shows on return
        int listed = StartupTest.hits("/get-effect-list/");
        TimelineTabsTest.pull(list);
        host.start(new Intent(effects, AboutActivity.class));
        AppHost.idleUntil(() -> StartupTest.hits("/get-effect-list/") > listed, 10);
        // Extra idles let the reply be handled while the about screen is in front.
        for (int i = 0; i < 20; i++) AppHost.idle();
        host.back();
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 13, 10);
        assertEquals(Arrays.asList("Neon Light"), texts(row(list, 0)));
        row(list, 0).findViewById(R.id.rootView).performClick();
        EffectDetailActivity detail = host.follow(effects, 10);
        // The detail receives the tapped effect as a parcelable under "data".
        assertEquals("10", ((EffectItem) detail.getIntent().getParcelableExtra("data")).getId());

        // Started with no category, the effect list finishes and shows an error toast.
        Activity missing = host.start(new Intent(timeline, EffectListActivity.class));
        assertTrue(missing.isFinishing());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        // nothing starts it, but the code implies a start from the timeline
        assertGrid(shownList(host.start(new Intent(timeline, CategoryListActivity.class))));
    }

    @Test
    public void drawerListsItsItemsEachClosesItFirstAndBackClosesItThenLeavesOnTheSecondPress() {
        timeline.findViewById(R.id.buttonDrawer).performClick();
        frames(timeline, 10);
        assertTrue(timeline.isDrawerOpen());
        // The drawer's menu is the second child of the drawer layout.
        RecyclerView menu = (RecyclerView) ((ViewGroup) timeline.findViewById(R.id.drawerLayout)).getChildAt(1);
        // Row 0 is the header image; waiting for it to load means binding is done.
        AppHost.idleUntil(() -> first(row(menu, 0), ImageView.class).getDrawable() != null, 10);
        List<Class<?>> rows = new ArrayList<>();
        for (int i = 1; i < 6; i++) rows.add(row(menu, i).getClass());
        assertEquals(Arrays.asList(MenuHomeItemView.class, MenuToolEditorItemView.class,
                MenuAboutEditorItemView.class, MenuMoreAppItemView.class, MenuFBAdItemView.class), rows);
        assertEquals(Arrays.asList("Categories"), texts(row(menu, 6)));
        // Fourteen rows: the header, five items, the "Categories" heading and 7 categories, the
        // same seven as the grid.
        assertEquals(14, menu.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Love"), texts(row(menu, 7)));
        AppHost.idleUntil(() -> first(row(menu, 7), ImageView.class).getDrawable() != null, 10);

        Intent[] started = new Intent[4];
        // Tool editor, about, more apps, and the first category, "Love".
        int[] items = {2, 3, 4, 7};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened if the previous item closed it.
            if (!timeline.isDrawerOpen()) timeline.findViewById(R.id.buttonDrawer).performClick();
            frames(timeline, 10);
            View item = row(menu, items[i]);
            (item instanceof MenuItemView ? item.findViewById(R.id.rootView) : item).performClick();
            // the drawer slides away at once, the item's screen opens 300 ms later
            frames(timeline, 2);
            // After two frames the menu is part way out and nothing has started yet; after six
            // more it is closed and the item's screen has started.
            assertTrue(menu.getRight() < menu.getWidth());
            assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
            frames(timeline, 6);
            assertFalse(timeline.isDrawerOpen());
            started[i] = shadowOf(AppHost.app()).getNextStartedActivity();
        }
        assertEquals(PhotoEditorChooserActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, started[2].getAction());
        assertEquals("market://search?q=pub:Sample+Apps", started[2].getDataString());
        assertEquals("Love", ((CategoryItem) started[3].getParcelableExtra("data")).getName());

        // the tool editor pulses until its third use
        PrefUtils prefs = PrefUtils.getInstance(timeline);
        prefs.markToolEditorClicked();
        // A new item view is built after each mark, so the check reads the state a freshly bound
        // row starts in.
        assertTrue(first(new MenuToolEditorItemView(timeline), PulsatorLayout.class).isStarted());
        prefs.markToolEditorClicked();
        assertFalse(first(new MenuToolEditorItemView(timeline), PulsatorLayout.class).isStarted());

        timeline.findViewById(R.id.buttonDrawer).performClick();
        frames(timeline, 10);
        // With the drawer open, back only closes it.
        timeline.onBackPressed();
        frames(timeline, 10);
        assertFalse(timeline.isDrawerOpen());
        assertFalse(timeline.isFinishing());
        timeline.onBackPressed();
        assertEquals("Press back again to close the app", ShadowToast.getTextOfLatestToast());
        assertFalse(timeline.isFinishing());
        // Enough looper time passes for the first press's warning to lapse, so the next press
        // warns again instead of leaving.
        for (int i = 0; i < 81; i++) AppHost.idle();
        ShadowToast.reset();
        timeline.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(timeline.isFinishing());
        // A second press right after the warning finishes the timeline.
        timeline.onBackPressed();
        assertTrue(timeline.isFinishing());
        // the about item's screen: the about menu
        assertNotNull(host.start(started[1]).findViewById(R.id.about));
    }

    @Test
    public void searchSendsOneRequestPer400MsAndCatchesUpWithTheLatestTextWhenTheReplyArrives() throws Exception {
        timeline.findViewById(R.id.actionSearch).performClick();
        SearchActivity search = host.follow(timeline, 10);
        EditText field = first(search, EditText.class);
        RecyclerView results = first(search, RecyclerView.class);
        String server = AppHost.server();
        // a server that holds its reply until the test lets it go
        try (ServerSocket held = new ServerSocket(0)) {
            // Requests now go to a socket that accepts connections but never answers.
            System.setProperty("api.server", "http://127.0.0.1:" + held.getLocalPort() + "/");
            field.setText("t");
            field.setText("te");
            field.setText("tex");
            // Three edits in quick succession, then a few idles to let the first request go out.
            for (int i = 0; i < 9; i++) AppHost.idle();
            held.setSoTimeout(10000);
            Socket request = held.accept();
            // No second connection within 300 ms shows that the later edits wait for the held
            // request.
            held.setSoTimeout(300);
            try {
                held.accept();
                throw new AssertionError("a second request within 400 ms");
            } catch (SocketTimeoutException expected) {
            }
            System.setProperty("api.server", server);
            // Closing the held request makes it fail. Per the test's name, the latest text, "tex",
            // is then searched on the restored server, whose three results are read below.
            held.close();
            request.close();
        }
        AppHost.idleUntil(() -> results.getAdapter() != null, 10);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) names.add(texts(row(results, i)).get(0));
        assertEquals(Arrays.asList("Ice Text", "Fire Text", "Cloud Text"), names);

        // the reply comes back within the window, before more is typed: that text is searched once the window reopens
        field.setText("love");
        long end = System.currentTimeMillis() + 10_000;
        // Plain idle() moves no time, so the reply for "love" comes back inside the window, before
        // "ice" is typed.
        while (results.getAdapter().getItemCount() != 1) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        field.setText("ice");
        AppHost.idleUntil(() -> texts(row(results, 0)).get(0).equals("Ice Text"), 10);

        // a reply that comes while another screen is in front shows on return, and its progress ends
        int searched = StartupTest.hits("search-effect");
        field.setText("cloud");
        host.start(new Intent(search, AboutActivity.class));
        AppHost.idleUntil(() -> StartupTest.hits("search-effect") > searched, 10);
        for (int i = 0; i < 20; i++) AppHost.idle();
        host.back();
        AppHost.idleUntil(() -> texts(row(results, 0)).get(0).equals("Cloud Text"), 10);
        // The reply was handled while the about screen was in front; on return the results show
        // and the text field's progress bar is hidden.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.progressBarEditText).getVisibility());
    }
}
