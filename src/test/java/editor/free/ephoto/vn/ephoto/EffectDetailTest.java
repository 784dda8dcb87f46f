/*
 * Tests the effect detail screen, reached as a user would: launcher, timeline, category list, then
 * effect. The helpers keep `timeline` and `list` from the first navigation, so later steps can go
 * back to those screens. Taps climb to the nearest view with a click listener and then idle the
 * main looper. Picture inputs go through UCrop's request and result, which Crops plays out, and
 * the effect on the stored recent photos is read from PrefUtils. The checks cover likes and
 * favourites, recording and recreation, text and picture inputs, the Go checks, and the seeded
 * sample photos.
 */
package editor.free.ephoto.vn.ephoto;

import static editor.free.ephoto.vn.ephoto.Views.first;
import static editor.free.ephoto.vn.ephoto.Views.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.yalantis.ucrop.UCrop;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.RecentUsedPhotoItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.SampleImageLayout;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The effect detail screen, from the start: timeline → category → effect. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectDetailTest {
    private final AppHost host = new AppHost(true);
    /**
     * Set by open(category, effect) and used afterwards for back navigation and tab taps.
     */
    private Activity timeline;
    /**
     * The category list; open(effect) taps effects in it, so open(category, effect) must run
     * first.
     */
    private Activity list;


    /** Taps the view, or the nearest ancestor that listens for taps, as a finger on it would. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idles so the click's posted work is done before the caller checks the screen.
        AppHost.idle();
    }

    private static View shown(Activity activity, String text) {
        AppHost.idleUntil(() -> withText(activity, text) != null, 10);
        return withText(activity, text);
    }

    private EffectDetailActivity open(String effect) {
        tap(shown(list, effect));
        // The detail is done loading once its input widget appears.
        EffectDetailActivity detail = host.follow(list, 10);
        AppHost.idleUntil(() -> first(detail, ImageHorizontalListWidget.class) != null, 10);
        return detail;
    }

    /** From the start, opens the category, then its effect of that name. */
    private EffectDetailActivity open(String category, String effect) {
        timeline = host.follow(host.launch(), 30);
        tap(shown(timeline, category));
        list = host.follow(timeline, 10);
        return open(effect);
    }

    private static String title(Activity detail) {
        return ((TextView) detail.findViewById(R.id.effectTitle)).getText().toString();
    }

    private static int likeIcon(Activity detail) {
        // The resource id the like button's drawable was created from, which tells liked apart
        // from unliked.
        return shadowOf(((ImageView) detail.findViewById(R.id.actionLike)).getDrawable()).getCreatedFromResId();
    }

    private static ViewGroup row(Activity detail, int id) {
        return (ViewGroup) first(detail, ImageHorizontalListWidget.class).findViewById(id);
    }

    /** The photos of the recent (or sample) row. */
    private static ViewGroup photos(Activity detail, Class<? extends View> row) {
        // The recent or sample row is only created once the list binds position 1.
        first(detail, RecyclerView.class).scrollToPosition(1);
        AppHost.idleUntil(() -> first(detail, row) != null, 10);
        return (ViewGroup) first(detail, row).findViewById(R.id.rootView);
    }

    /** The stored recent photos, newest first. */
    private static List<String> recentUrls(Activity activity) {
        List<String> urls = new ArrayList<>();
        // Inserting each photo at index 0 reverses the stored order, which gives newest first.
        for (RecentPhotoEntity photo : PrefUtils.getInstance(activity).getRecentPhotos()) urls.add(0, photo.getImageUrl());
        return urls;
    }

    @Test
    public void detailShowsAndRecordsTheEffectAndTheLikeButtonKeepsItInTheFavoritesTab() throws Exception {
        EffectDetailActivity detail = open("Love", "Heart Locket");
        assertEquals("Heart Locket", title(detail));
        AppHost.idleUntil(() -> ((ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null, 10);
        // The preferences field is private, so it is read by reflection. Opening the detail must
        // have added the effect's name to the "history" entry.
        Field preferences = PrefUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        assertTrue(((SharedPreferences) preferences.get(PrefUtils.getInstance(detail))).getString("history", "").contains("Heart Locket"));
        assertEquals(R.drawable.ic_action_like, likeIcon(detail));
        tap(detail.findViewById(R.id.actionLike));
        assertEquals(R.drawable.ic_action_liked, likeIcon(detail));
        // The like is stored as a favourite with the effect's id, which is 1.
        assertEquals("1", PrefUtils.getInstance(detail).getFavoriteEffects().get(0).getId());

        // the app starts the detail of another effect while this one is open (as the save screen's
        // related strip does): the open screen shows that one
        tap(withText(list, "Rose Card"));
        assertEquals(detail, host.follow(list, 10));
        assertEquals("Rose Card", title(detail));
        assertNotNull(shown(detail, "With love"));
        // The like state follows the new effect rather than keeping Heart Locket's liked icon.
        assertEquals(R.drawable.ic_action_like, likeIcon(detail));

        // Three backs return from the detail and list screens to the timeline.
        host.back();
        host.back();
        host.back();
        tap(shown(timeline, "Favorites"));
        // the favourites come in while another screen is in front: they show on return
        timeline.findViewById(R.id.actionSearch).performClick();
        host.follow(timeline, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.back();
        tap(shown(timeline, "Heart Locket"));
        EffectDetailActivity liked = host.follow(timeline, 10);
        assertEquals(R.drawable.ic_action_liked, likeIcon(liked));
        // Unliking from the favourites tab must leave the tab empty once it is shown again.
        tap(liked.findViewById(R.id.actionLike));
        assertEquals(R.drawable.ic_action_like, likeIcon(liked));
        host.back();
        // Switching to Popular and back to Favorites reloads the tab, which then shows its empty
        // view.
        tap(shown(timeline, "Popular"));
        tap(shown(timeline, "Favorites"));
        AppHost.idleUntil(() -> timeline.findViewById(R.id.noData).isShown(), 10);
    }

    @Test
    public void aRecreatedDetailShowsTheEffectOnceMoreWithoutRecordingItAgainAndItsOldFragmentHearsNoMoreEvents() throws Exception {
        EffectDetailActivity detail = open("Love", "Heart Locket");
        // The hit count before a second detail is built from the same intent.
        int recorded = StartupTest.hits("category=effect, action=Heart Locket");
        ActivityController<EffectDetailActivity> rotated = Robolectric.buildActivity(EffectDetailActivity.class, detail.getIntent()).setup();
        Fragment before = rotated.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        rotated.recreate();
        AppHost.idle();
        // Building the second detail records one more hit, and recreating it records none.
        assertEquals(recorded + 1, StartupTest.hits("category=effect, action=Heart Locket"));
        // The recreated screen holds its fragment without adding a back-stack entry.
        assertEquals(0, rotated.get().getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Heart Locket", title(rotated.get()));
        // The fragment from before recreation must have been unregistered from the event bus.
        assertFalse(EventBus.getDefault().isRegistered(before));
    }

    @Test
    public void aTappedRecentPhotoIsCroppedIntoTheSelectedSlotAndBecomesTheNewestRecentPhoto() throws Exception {
        EffectDetailActivity detail = open("Love", "Heart Locket");
        ViewGroup texts = row(detail, R.id.textInputs);
        assertEquals(1, texts.getChildCount());
        // The single text input starts with the effect's default text.
        assertEquals("Anna & Tom", ((EditText) texts.getChildAt(0)).getText().toString());
        ViewGroup slots = row(detail, R.id.pictureInputs);
        assertEquals(2, slots.getChildCount());
        ViewGroup recent = photos(detail, RecentUsedPhotoItemView.class);
        int shown = recent.getChildCount();

        // Slot 1 is selected first, so the crop result must fill only that slot and leave slot 0
        // empty.
        tap(slots.getChildAt(1));
        tap(recent.getChildAt(2));
        Intent request = Crops.request(detail);
        // The row's third photo is the third stored recent photo, so the row shows them in the
        // same newest-first order.
        assertEquals(recentUrls(detail).get(2), request.getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
        Uri cropped = Crops.crop(detail, request, Color.GRAY);
        AppHost.idleUntil(() -> ((ImageView) slots.getChildAt(1)).getDrawable() != null, 10);
        assertNull(((ImageView) slots.getChildAt(0)).getDrawable());
        assertEquals(cropped.toString(), recentUrls(detail).get(0));
        // The cropped picture becomes the newest recent photo, and the row grows by one.
        assertEquals(shown + 1, recent.getChildCount());

        tap(recent.getChildAt(0));
        // A UCrop error result is answered with a toast that includes the exception's message.
        shadowOf(detail).receiveResult(Crops.request(detail), UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("bad image")));
        assertEquals("Something went wrong, ex: bad image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goStartsTheMakingWithTheInputsOnlyWhenEveryPictureAndRequiredTextIsGiven() throws Exception {
        EffectDetailActivity detail = open("Frames", "Magazine Cover");
        ViewGroup texts = row(detail, R.id.textInputs);
        EditText title = (EditText) texts.getChildAt(0);
        EditText area = (EditText) texts.getChildAt(1);
        assertEquals("Star of the year", title.getText().toString());
        // The title input is single-line and the area input multi-line.
        assertEquals(0, title.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        assertEquals("An interview\nand more", area.getText().toString());
        assertTrue((area.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
        View go = detail.findViewById(R.id.actionGo);

        // With no picture chosen, Go only shows a toast and starts nothing.
        tap(go);
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        tap(photos(detail, RecentUsedPhotoItemView.class).getChildAt(0));
        Uri cropped = Crops.crop(detail, Crops.request(detail), Color.GRAY);
        // Clears the earlier toast, so the next check proves a new one appeared.
        ShadowToast.reset();
        // A title of only spaces counts as not given.
        title.setText("  ");
        tap(go);
        assertEquals("Please check your input", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        title.setText("Star");
        // An empty area is accepted, because only the title is required.
        area.setText("");
        tap(go);
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ImageUploadingProcessingActivity.class.getName(), started.getComponent().getClassName());
        // The started processing receives the effect with the entered values, the cropped
        // picture's address, and the input's width of 600.
        EffectDetail made = started.getParcelableExtra("data");
        EffectInfo info = made.getEffect_info();
        assertEquals("24", made.getId());
        assertEquals("Star", info.getText_input()[0].getValue());
        assertEquals("", info.getText_input()[1].getValue());
        assertEquals(cropped, info.getPicture_input()[0].getImageUri());
        assertEquals(600, info.getPicture_input()[0].getWidth());
    }

    @Test
    public void theSeededSamplesShowNewestFirstAndGiveWayToTheSampleRowWhenTheirFilesAreGone() throws Exception {
        EffectDetailActivity detail = open("Love", "Heart Locket");
        List<String> seeded = recentUrls(detail);
        // Five sample photos are seeded into the recent list.
        assertEquals(5, seeded.size());
        ViewGroup recent = photos(detail, RecentUsedPhotoItemView.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < recent.getChildCount(); i++) {
            tap(recent.getChildAt(i));
            shown.add(Crops.request(detail).getParcelableExtra(UCrop.EXTRA_INPUT_URI).toString());
        }
        // Tapping each photo in the row requests a crop of that photo, in the stored newest-first
        // order.
        assertEquals(seeded, shown);
        assertEquals(PrefUtils.getInstance(detail).getManFaceUrl(), shown.get(4));

        host.back();
        // Once the seeded files are deleted, reopening the effect shows no recent row, only the
        // sample row.
        for (String url : seeded) new File(Uri.parse(url).getPath()).delete();
        EffectDetailActivity again = open("Heart Locket");
        ViewGroup samples = photos(again, SampleImageLayout.class);
        assertNull(first(again, RecentUsedPhotoItemView.class));
        tap(samples.getChildAt(0));
        Intent request = Crops.request(again);
        // A sample photo is handed to the crop as an existing file.
        assertTrue(new File(((Uri) request.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath()).isFile());
        Uri cropped = Crops.crop(again, request, Color.GRAY);
        ViewGroup recentAgain = photos(again, RecentUsedPhotoItemView.class);
        // The new crop brings the recent row back with that one photo and removes the sample row.
        assertEquals(1, recentAgain.getChildCount());
        assertNull(first(again, SampleImageLayout.class));
        assertEquals(cropped.toString(), recentUrls(again).get(0));
    }
}
