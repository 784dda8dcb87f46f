package editor.free.ephoto.vn.ephoto.ui.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.adapter.EffectDetailAdapter;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListCategoryAdapter;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectHorizontalAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad rows of the lists, the menu and the detail screen, with the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdWidgetsTest {
    private AppHost host;
    private TimelineActivity timeline;

    @Before
    public void startWithSavedAdvertiseList() {
        AdvertiseModel model = new AdvertiseModel();
        model.setAdvertising_list(new AdvertiseItem[]{ad("banner", "banner-1"), ad("rectangle", "rect-1"),
                ad("native", "native-1"), ad("native_without_card", "nwc-1"), ad("native_effect_detail", "ned-1")});
        PrefUtils.getInstance(AppHost.app()).setAdvertise(model);
        host = new AppHost(true);
        timeline = host.follow(host.launch(), 30);
    }

    @Test
    public void listAdRowsShowTheLoadedAd() {
        List<RecyclerView> lists = new ArrayList<>();
        find(timeline.getWindow().getDecorView(), RecyclerView.class, lists);
        // the category list, and the two effect lists (the second one holds the horizontal strip's adapter)
        RecyclerView[] rows = new RecyclerView[3];
        for (RecyclerView list : lists) {
            if (list.getAdapter() instanceof ListCategoryAdapter) rows[0] = list;
            else if (list.getAdapter() instanceof ListEffectAdapter) rows[rows[1] == null ? 1 : 2] = list;
        }
        rows[0].setAdapter(new ListCategoryAdapter(new ArrayList<CategoryItem>(Arrays.asList(
                CategoryAdItem.instanceAdCategoryBigFB(), CategoryAdItem.instanceAdCategoryItemFB()))));
        rows[1].setAdapter(new ListEffectAdapter(new ArrayList<EffectItem>(Arrays.asList(
                EffectAdItem.instanceAdMediumFB(), EffectAdItem.instanceAdSmallFB()))));
        rows[2].setAdapter(new ListEffectHorizontalAdapter(new ArrayList<EffectItem>(Arrays.asList(
                (EffectItem) EffectAdItem.instanceAdHorizontalFB()))));
        for (RecyclerView list : rows) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        AppHost.idleUntil(() -> texts(rows[2]).contains("Learn more"), 10);

        // the big category ad (with card), the category cell (body and call to action)
        assertTrue(texts(rows[0]).containsAll(Arrays.asList("Ad YOUR_FB_PLACEMENT_ID_2",
                "Body of ad YOUR_FB_PLACEMENT_ID_2", "Body of ad YOUR_FB_PLACEMENT_ID", "Learn more")));
        assertNotNull(((ImageView) rows[0].getChildAt(0).findViewById(R.id.native_ad_icon)).getDrawable());
        // the medium (without card) and small effect ads, and the horizontal strip's ad
        assertTrue(texts(rows[1]).containsAll(Arrays.asList("Ad YOUR_FB_PLACEMENT_ID_2", "Ad YOUR_FB_PLACEMENT_ID_1",
                "Body of ad YOUR_FB_PLACEMENT_ID_1", "Learn more")));
        assertTrue(texts(rows[2]).containsAll(Arrays.asList("Ad YOUR_FB_PLACEMENT_ID", "Body of ad YOUR_FB_PLACEMENT_ID", "Learn more")));
        assertNotNull(((ImageView) rows[2].getChildAt(0).findViewById(R.id.native_ad_icon)).getDrawable());
    }

    @Test
    public void menuAndDetailAdRowsShowTheLoadedAd() {
        timeline.setMenuItems(new ArrayList<CategoryItem>());
        List<MenuFBAdItemView> menuAd = new ArrayList<>();
        AppHost.idleUntil(() -> {
            find(timeline.getWindow().getDecorView(), MenuFBAdItemView.class, menuAd);
            return menuAd.size() > 0 && menuAd.get(0).findViewById(R.id.native_ad_icon) != null;
        }, 10);
        assertNotNull(((ImageView) menuAd.get(0).findViewById(R.id.native_ad_icon)).getDrawable());

        Activity detail = openDetail();
        AppHost.idleUntil(() -> texts(detail.getWindow().getDecorView()).contains("Learn more"), 10);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList("Ad FACEBOOK_PLACEMENT_ID",
                "Body of ad FACEBOOK_PLACEMENT_ID")));
    }

    @Test
    public void googleAdsUseTheSavedUnitsAndTrackTheScreen() {
        BannerWidget banner = (BannerWidget) timeline.findViewById(R.id.bannerView);
        AppHost.idleUntil(() -> texts(banner).contains("Ad banner-1"), 10);
        clickAd(banner);
        assertTrue(tracked().contains("category=admob, action=timeline"));

        Activity detail = openDetail();
        RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerView);
        View rectangle = ((EffectDetailAdapter) rows.getAdapter()).createCategoryHolder(rows, 4).itemView;
        View[] natives = {new AdNativeItemWidget(detail), new AdNativeItemWithoutCardWidget(detail), new AdNativeItemInEffectDetailWidget(detail)};
        AppHost.idleUntil(() -> texts(natives[0]).size() > 0 && texts(rectangle).size() > 0, 10);
        assertTrue(texts(rectangle).contains("Ad rect-1"));
        assertTrue(texts(natives[0]).contains("Ad native-1"));
        assertTrue(texts(natives[1]).contains("Ad nwc-1"));
        assertTrue(texts(natives[2]).contains("Ad ned-1"));
        clickAd((ViewGroup) rectangle);
        assertTrue(tracked().contains("category=admob, action=effectDetail"));
    }

    private Activity openDetail() {
        EffectItem effect = new EffectItem();
        effect.setId("e1");
        effect.setName("Effect one");
        EffectDetailActivity.start(timeline, effect);
        return host.follow(timeline, 10);
    }

    private static void clickAd(ViewGroup widget) {
        List<TextView> views = new ArrayList<>();
        find(widget, TextView.class, views);
        views.get(0).performClick();
        AppHost.idle();
    }

    private static String tracked() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) all.append(item.msg).append('\n');
        return all.toString();
    }

    private static AdvertiseItem ad(String type, String code) {
        AdvertiseItem item = new AdvertiseItem();
        item.setType(type);
        item.setCode(code);
        return item;
    }

    static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        find(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> void find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add((T) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
