package editor.free.ephoto.vn.ephoto.ui.widget;

import static editor.free.ephoto.vn.ephoto.Views.all;
import static editor.free.ephoto.vn.ephoto.Views.first;
import static editor.free.ephoto.vn.ephoto.Views.withText;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import editor.free.effect.ephoto.pro.R;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad rows the app puts into its lists, drawer, detail and save screens, from the start against
 * the API stand-in: each shows the stand-in ad; the Google ones use the units the splash saved from
 * the server's advertise list, and a click on them is tracked for the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWidgetsTest {

    @Test
    public void adRowsShowTheLoadedAdAndGoogleAdsUseTheSavedUnitsAndTrackTheScreen() {
        AppHost host = new AppHost(true);
        Activity timeline = host.follow(host.launch(), 30);
        View decor = timeline.getWindow().getDecorView();
        // the timeline's banner, with the server's banner unit; its click is tracked for the timeline
        View banner = timeline.findViewById(R.id.bannerView);
        AppHost.idleUntil(() -> texts(banner).contains("Ad stand-in-banner"), 10);
        first(banner, TextView.class).performClick();
        assertTrue(tracked().contains("category=admob, action=timeline}"));

        // the drawer's ad item, once the categories reply has filled the menu
        timeline.findViewById(R.id.buttonDrawer).performClick();
        AppHost.idleUntil(() -> first(decor, MenuFBAdItemView.class) != null, 10);
        assertNotNull(((ImageView) first(decor, MenuFBAdItemView.class).findViewById(R.id.native_ad_icon)).getDrawable());

        // the Categories grid's big ad (row 4 of 8); the Event and Popular tabs' ads at row 10
        for (RecyclerView list : all(decor, RecyclerView.class)) list.scrollToPosition(4);
        AppHost.idleUntil(() -> first(decor, AdFBNativeItemWithCardWidget.class) != null, 10);
        assertShowsAd(first(decor, AdFBNativeItemWithCardWidget.class), ad("YOUR_FB_PLACEMENT_ID_2"));
        for (RecyclerView list : all(decor, RecyclerView.class)) list.scrollToPosition(10);
        AppHost.idleUntil(() -> first(decor, AdFBNativeEffectItemWidget.class) != null, 10);
        assertShowsAd(first(decor, AdFBNativeItemWithoutCardWidget.class), ad("YOUR_FB_PLACEMENT_ID_2"));
        assertShowsAd(first(decor, AdFBNativeEffectItemWidget.class), ad("YOUR_FB_PLACEMENT_ID_1"));

        // Text effects (12 effects and an ad) → Cloud Text (no inputs): the detail's ad row
        tap(timeline, "Text effects");
        Activity effects = host.follow(timeline, 10);
        AppHost.idleUntil(() -> first(effects, RecyclerView.class).getAdapter().getItemCount() == 13, 10);
        first(effects, RecyclerView.class).scrollToPosition(10);
        AppHost.idleUntil(() -> withText(effects, "Cloud Text") != null, 10);
        tap(effects, "Cloud Text");
        Activity detail = host.follow(effects, 10);
        assertShowsAd(first(detail, AdFBNativeSmallItemWidget.class), ad("FACEBOOK_PLACEMENT_ID"));

        // widgets nothing in the app creates (the category cell wants over 14 categories), in the detail
        View category = new AdFBNativeCategoryWidget(detail);
        View[] google = {new ADWidget(detail), new AdNativeItemWidget(detail), new AdNativeItemWithoutCardWidget(detail),
                new AdNativeItemInEffectDetailWidget(detail)};
        assertShowsAd(category, ad("YOUR_FB_PLACEMENT_ID").subList(1, 3));
        String[] units = {"rectangle", "native", "native-without-card", "native-effect-detail"};
        for (int i = 0; i < google.length; i++) assertTrue(texts(google[i]).contains("Ad stand-in-" + units[i]));
        first(google[0], TextView.class).performClick();
        assertTrue(tracked().contains("category=admob, action=effectDetail}"));

        // go → the image is made → the editor saves → the save screen's related strip (ads at 5 and 10)
        detail.findViewById(R.id.actionGo).performClick();
        Activity uploading = host.follow(detail, 10);
        Activity editor = host.follow(uploading, 40);
        first(editor, Button.class).performClick();
        host.returnResult(uploading, editor.getIntent(), editor);
        Activity save = host.follow(uploading, 10);
        RecyclerView strip = first(save, RecyclerView.class);
        AppHost.idleUntil(() -> strip.getAdapter() != null, 10);
        strip.scrollToPosition(5);
        AppHost.idleUntil(() -> first(strip, AdFBNativeEffectHorizontalWidget.class) != null, 10);
        assertShowsAd(first(strip, AdFBNativeEffectHorizontalWidget.class), ad("YOUR_FB_PLACEMENT_ID"));
    }

    @Test
    public void theDetailAdRowWithoutASavedUnitIsLeftEmpty() {
        // no advertise list saved yet
        Activity activity = Robolectric.setupActivity(Activity.class);
        View row = new AdNativeItemInEffectDetailWidget(activity);
        for (int i = 0; i < 5; i++) AppHost.idle();
        assertTrue(texts(row).isEmpty());
    }

    @Test
    public void theDetailScreensFacebookAdRowGrowsWithTheScreenWidth() {
        int[] heights = new int[2];
        String[] widths = {"w360dp", "w720dp"};
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.setQualifiers(widths[i]);
            ViewGroup row = (ViewGroup) new AdFBNativeSmallItemWidget(Robolectric.setupActivity(Activity.class)).findViewById(R.id.layoutRoot);
            heights[i] = row.getChildAt(0).getLayoutParams().height;
        }
        assertTrue(heights[1] > heights[0]);
    }

    /** The stand-in ad's title, body and call to action. */
    private static List<String> ad(String placement) {
        return Arrays.asList("Ad " + placement, "Body of ad " + placement, "Learn more");
    }

    /** The row shows the loaded ad's texts, and its icon where it has one. */
    private static void assertShowsAd(View row, List<String> expected) {
        AppHost.idleUntil(() -> texts(row).contains("Learn more"), 10);
        assertTrue(texts(row).toString(), texts(row).containsAll(expected));
        ImageView icon = (ImageView) row.findViewById(R.id.native_ad_icon);
        assertTrue(icon == null || icon.getDrawable() != null);
    }

    /** Taps the text where the user's tap lands: its nearest view that takes clicks. */
    private static void tap(Activity activity, String text) {
        View view = withText(activity, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static String tracked() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) all.append(item.msg).append('\n');
        return all.toString();
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : all(root, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }
}
