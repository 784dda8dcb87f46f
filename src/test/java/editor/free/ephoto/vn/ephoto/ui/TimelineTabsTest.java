/*
 * Drives the timeline screen under Robolectric and checks its tabs, lists, reminder and paging
 * against what the API replies. An AppHost launches the app, follows it to the timeline and idles
 * the main looper. Each test calls start first, which stores the activity in the timeline field
 * that list and awayUntilAnswered read, so those helpers need start to have run. Failures are
 * produced by pointing the api.server system property at a just-closed local port and setting it
 * back once the refresh is sent. pull fires a refresh without a gesture by reaching the swipe
 * layout's private listener through reflection. The last test builds a bare grid list to pin down
 * EndlessRecyclerViewScrollListener's threshold and page counter.
 */
package editor.free.ephoto.vn.ephoto.ui;

import static editor.free.ephoto.vn.ephoto.Views.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.StartupTest;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListCategoryFragment;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListEventEffectFragment;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListNewEffectFragment;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListPopularEffectFragment;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

/** The timeline's tabs and their lists, the new-effects reminder, and the paging rule. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTabsTest {
    /**
     * One host per test instance, since JUnit makes a fresh instance for each test method.
     */
    private final AppHost host = new AppHost(true);
    /**
     * Set by start and null until then, so list and awayUntilAnswered only work after start.
     */
    private TimelineActivity timeline;

    private TimelineActivity start() {
        // Assigns and returns at once, so the second start in the reminder test replaces the
        // stored activity with the new timeline.
        return timeline = host.follow(host.launch(), 30);
    }

    /** The list of the timeline's page of the given type. */
    private RecyclerView list(Class<? extends Fragment> page) {
        // The pages are child fragments of the fragment in content_frame, so the search goes
        // through that fragment's child manager rather than the activity's.
        for (Fragment f : timeline.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager().getFragments()) {
            // A page is found only once the pager has created it and it has a view; the first
            // RecyclerView under that view is taken as its list.
            if (page.isInstance(f)) return first(f.getView(), RecyclerView.class);
        }
        // Callers pass the result straight to count, so a page not yet created shows up as a
        // NullPointerException there.
        return null;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static List<Integer> adRows(RecyclerView list) {
        List<Integer> rows = new ArrayList<>();
        // Positions whose view type isn't 1 count as ad rows. With 21 items and an ad at 10 this
        // gives [10], so 20 effects plus one ad; five placeholders give [], so placeholders use
        // type 1 too.
        for (int i = 0; i < count(list); i++) if (list.getAdapter().getItemViewType(i) != 1) rows.add(i);
        return rows;
    }

    private static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 10; i++) {
            // Ten 2000-pixel scrolls, idling after each so the next page can arrive and be laid
            // out before the following scroll.
            list.scrollBy(0, 2000);
            AppHost.idle();
        }
    }

    /** Pull-to-refresh, as the swipe layout reports it once its spinner has settled. */
    static void pull(RecyclerView list) throws Exception {
        // The listener field is private, so it is read by reflection; getDeclaredField throws
        // NoSuchFieldException if the support library names it otherwise.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) list.getParent()).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /** Sends the requests, then opens the search screen in front of the timeline until the API has answered each path once more, and comes back. */
    private void awayUntilAnswered(ThrowingRunnable requests, String... paths) throws Throwable {
        // Snapshots each path's hit count first, so the wait below needs a new answer on every
        // path and not just any answer.
        int[] before = Arrays.stream(paths).mapToInt(StartupTest::hits).toArray();
        // The requests go out before search opens, so they are still pending while another screen
        // is in front.
        requests.run();
        timeline.findViewById(R.id.actionSearch).performClick();
        host.follow(timeline, 10);
        // Waits until each count has passed its own snapshot; with before {3, 3, 3}, all three
        // must exceed 3, and one path answering twice doesn't cover another.
        AppHost.idleUntil(() -> IntStream.range(0, paths.length).allMatch(i -> StartupTest.hits(paths[i]) > before[i]), 30);
        // Extra idle passes let the replies' callbacks run while the timeline is still behind
        // search.
        for (int i = 0; i < 20; i++) AppHost.idle();
        host.back();
    }

    /** Pulls the list with the API at a closed port (restored once the request has gone). */
    private static void pullFailing(RecyclerView list) throws Exception {
        // Kept so the real API address can be put back after the failing request.
        String server = AppHost.server();
        // Port 0 binds a free port; closing the socket at the end of the try leaves nothing
        // listening there, so requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        // Cleared so a later toast check sees only the toast raised by this failure.
        ShadowToast.reset();
        pull(list);
        // Reset straight after pull, so only the refresh just fired sees the closed port and a
        // later retry reaches the API again.
        System.setProperty("api.server", server);
    }

    @Test
    public void tabsLoadPageByPageWithAdRowsReloadAndReportFailures() throws Exception {
        start();
        SmartTabLayout tabs = (SmartTabLayout) timeline.findViewById(R.id.slidingTabMenu);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 5; i++) titles.add(((TextView) tabs.getTabAt(i)).getText().toString());
        assertEquals(Arrays.asList("NEW", "EVENT", "CATEGORIES", "Popular", "Favorites"), titles);
        // The pager opens on item 2, the categories tab, not on the first tab.
        assertEquals(2, first(timeline, ViewPager.class).getCurrentItem());
        View banner = timeline.findViewById(R.id.bannerView);
        assertEquals(View.GONE, banner.getVisibility());
        RecyclerView popular = list(ListPopularEffectFragment.class);
        // Popular sits next to the current item, so the pager has already built it; it settles at
        // 21 items, 20 effects plus the ad at 10.
        AppHost.idleUntil(() -> count(popular) == 21, 10);
        assertEquals(Arrays.asList(10), adRows(popular));

        tabs.getTabAt(0).performClick();
        // The banner shows on NEW but was gone on CATEGORIES, and it hides again when CATEGORIES
        // is reopened below.
        assertEquals(View.VISIBLE, banner.getVisibility());
        RecyclerView fresh = list(ListNewEffectFragment.class);
        // NEW is not next to item 2, so it is created on the click and starts with five
        // placeholder rows.
        assertEquals(5, count(fresh));
        assertEquals(Arrays.asList(), adRows(fresh));
        AppHost.idleUntil(() -> count(fresh) == 21, 10);
        scrollToEnd(fresh);
        // Reaching the end asks for page 2, taking the list from 21 to 36 items, and the second ad
        // lands at 31.
        AppHost.idleUntil(() -> count(fresh) == 36, 10);
        scrollToEnd(fresh);
        assertEquals(Arrays.asList(10, 31), adRows(fresh));

        // reloaded: placeholders, page 1, then each next page once
        pull(fresh);
        // The pull empties the list back to five placeholders and stops the spinner synchronously,
        // before any reply.
        assertEquals(5, count(fresh));
        assertFalse(((SwipeRefreshLayout) fresh.getParent()).isRefreshing());
        AppHost.idleUntil(() -> count(fresh) == 21, 10);
        scrollToEnd(fresh);
        AppHost.idleUntil(() -> count(fresh) == 36, 10);
        scrollToEnd(fresh);
        // After the reload each page is asked for once, so a further scroll still leaves 36 and no
        // page is loaded twice.
        assertEquals(36, count(fresh));

        tabs.getTabAt(1).performClick();
        RecyclerView events = list(ListEventEffectFragment.class);
        AppHost.idleUntil(() -> count(events) == 13, 10);
        assertEquals(Arrays.asList(10), adRows(events));
        // Events settles at 13 items, and the grid's span lookup gives its ad row at 10 a span of
        // 2.
        assertEquals(2, ((GridLayoutManager) events.getLayoutManager()).getSpanSizeLookup().getSpanSize(10));

        pullFailing(fresh);
        // The NEW list is off screen and its refresh fails; the failure still surfaces as a toast.
        AppHost.idleUntil(() -> "Something went wrong !!".equals(ShadowToast.getTextOfLatestToast()), 10);

        tabs.getTabAt(2).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        RecyclerView categories = list(ListCategoryFragment.class);
        // The failure view is looked up inside the list's grandparent, the view that holds the
        // swipe layout.
        View failed = ((View) categories.getParent().getParent()).findViewById(R.id.layoutFailed);
        pullFailing(categories);
        // Unlike the NEW list, a failed category refresh swaps the list out for the failure view
        // and also raises the toast.
        AppHost.idleUntil(failed::isShown, 10);
        assertFalse(categories.isShown());
        assertEquals("Something went wrong !!", ShadowToast.getTextOfLatestToast());
        failed.findViewById(R.id.retryButton).performClick();
        // Retry runs against the restored server; success shows the 8 categories again and hides
        // the failure view.
        AppHost.idleUntil(() -> categories.isShown() && count(categories) == 8, 10);
        assertFalse(failed.isShown());
    }

    @Test
    public void pagesThatArriveWhileAnotherScreenIsInFrontShowOnReturn() throws Throwable {
        start();
        RecyclerView categories = list(ListCategoryFragment.class), popular = list(ListPopularEffectFragment.class);
        RecyclerView events = list(ListEventEffectFragment.class);
        // All three pages next to the current tab are loaded first, so the sizes to come back to
        // are known.
        AppHost.idleUntil(() -> count(categories) == 8 && count(popular) == 21 && count(events) == 13, 10);
        // pulled, and the search screen opens before the pages are in
        awayUntilAnswered(() -> {
            // All three are pulled inside the runnable, so every request is out before search
            // opens.
            for (RecyclerView list : Arrays.asList(categories, popular, events)) pull(list);
        }, "get-effect-category-list", "get-popular-effect-list", "get-event-effect-list");
        // Back on the timeline each list is at its full size again, so replies that came in while
        // search was in front were applied.
        AppHost.idleUntil(() -> count(categories) == 8 && count(popular) == 21 && count(events) == 13, 10);
        // This time the tab click is the request: opening NEW creates its page and starts its
        // first load, and then search covers it.
        awayUntilAnswered(((SmartTabLayout) timeline.findViewById(R.id.slidingTabMenu)).getTabAt(0)::performClick, "get-new-effect-list");
        RecyclerView fresh = list(ListNewEffectFragment.class);
        // 21 items means page 1 replaced the placeholders while the timeline was away.
        AppHost.idleUntil(() -> count(fresh) == 21, 10);
    }

    @Test
    public void loadedListsKeepNoRemovedPlaceholderCellDrawn() throws Exception {
        start();
        ((SmartTabLayout) timeline.findViewById(R.id.slidingTabMenu)).getTabAt(0).performClick();
        RecyclerView fresh = list(ListNewEffectFragment.class), categories = list(ListCategoryFragment.class);
        AppHost.idleUntil(() -> count(fresh) == 21 && count(categories) == 8, 10);
        // Extra passes let any removal animation run to its end before the check.
        for (int i = 0; i < 20; i++) AppHost.idle();
        // ViewGroup keeps views that are being animated out in this private list and still draws
        // them, so null or empty means no removed placeholder is left on screen.
        Field disappearing = ViewGroup.class.getDeclaredField("mDisappearingChildren");
        disappearing.setAccessible(true);
        for (RecyclerView list : Arrays.asList(fresh, categories)) {
            List<?> removed = (List<?>) disappearing.get(list);
            assertTrue(removed == null || removed.isEmpty());
        }
    }

    @Test
    public void reminderCountsTheNewEffectsAndOpeningTheNewTabMarksThemSeen() {
        start();
        View reminder = timeline.findViewById(R.id.reminderView);
        // The reminder appears once the notification list has been answered.
        AppHost.idleUntil(reminder::isShown, 10);
        assertEquals("34 new effects: see them now", first(reminder, TextView.class).getText().toString());
        // Clicking it switches the pager to item 0, NEW, hides the reminder and stores the same 34
        // the text shows as the newest seen.
        reminder.performClick();
        assertEquals(0, first(timeline, ViewPager.class).getCurrentItem());
        assertFalse(reminder.isShown());
        assertEquals("34", PrefUtils.getInstance(timeline).getNewestEffectSeen());

        // the next start asks with the newest seen and hears of none
        View next = start().findViewById(R.id.reminderView);
        // ShadowLog still holds the first start's tracker entry, so a count of 2 means this
        // start's notification request has gone out.
        AppHost.idleUntil(() -> ShadowLog.getLogsForTag("Tracker").stream()
                .filter(hit -> hit.msg.contains("get-notification-effect-list")).count() == 2, 10);
        // Idle passes let that reply be handled; the reminder stays hidden because the stored
        // value leaves nothing new to announce.
        for (int i = 0; i < 10; i++) AppHost.idle();
        assertFalse(next.isShown());
    }

    @Test
    public void endlessScrollAsksForTheNextPageWithinFiveRowsOfTheEndOnceUntilTheListGrows() {
        // A bare activity and a two-column grid test the listener on its own, apart from the app's
        // adapters and API.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 2);
        list.setLayoutManager(grid);
        // An array cell, so the anonymous adapter reads the current size after the test changes
        // it.
        int[] size = {40};
        List<Integer> asked = new ArrayList<>();
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                // Cells are 50 px tall, so each scrollBy(0, 50) moves exactly one row of two
                // items.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return size[0];
            }
        });
        // Each call appends a triple, so asked holds (page, total, last visible) triples in call
        // order.
        list.addOnScrollListener(new EndlessRecyclerViewScrollListener(grid) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // the page, the items held and the last one shown
                asked.addAll(Arrays.asList(page, totalItemsCount, grid.findLastVisibleItemPosition()));
            }
        });
        activity.setContentView(list);
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
            AppHost.idle();
        }
        // one row at a time: asked once the last shown one (31) is less than 10 items from the end
        assertEquals(Arrays.asList(2, 40, 31), asked);
        size[0] = 60;
        list.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 40; i++) list.scrollBy(0, 50);
        // Growing to 60 re-arms the listener, and the next ask is page 3 at last-visible 51, the
        // same distance from 60 as 31 was from 40.
        assertEquals(Arrays.asList(2, 40, 31, 3, 60, 51), asked);
        // a reload: fewer items, paging starts again from page 1
        size[0] = 5;
        list.getAdapter().notifyDataSetChanged();
        // A layout at 5 items lets the listener see a smaller total, which resets its page
        // counter.
        AppHost.idle();
        size[0] = 40;
        list.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < 40; i++) list.scrollBy(0, 50);
        // Back at 40 the asks start again from page 2 at 31, exactly as on the first pass.
        assertEquals(Arrays.asList(2, 40, 31, 3, 60, 51, 2, 40, 31), asked);
    }
}
