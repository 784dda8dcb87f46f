/*
 * Drives the whole image-making flow in Robolectric. The path runs from the timeline and an
 * effect's detail screen, through the processing screen's upload, create and download, to the
 * photo editor and then the save screen. Pictures are made as one-colour JPEGs, either in the
 * cache directory or through Crops where UCrop would write them. The server's record of each
 * request is read back from system properties keyed by API path, so headers and parameters can be
 * checked. Tracker hits are read from the "Tracker" log tag and counted as plain text. Tests that
 * skip the detail screen build the EffectDetail parcel themselves and start processing or the save
 * screen directly, calling AppHost.server() first.
 */
package editor.free.ephoto.vn.ephoto;

import static editor.free.ephoto.vn.ephoto.Views.first;
import static editor.free.ephoto.vn.ephoto.Views.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.TextInputItem;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.RecentUsedPhotoItemView;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.activities.PhotoEditorActivity;

/**
 * Creating an image: the processing (upload, create, download, interstitial, editor), the save
 * screen, the API request headers, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateImageTest {
    /**
     * Each test gets its own host; `processing` is set either by startToEditor or by tests that
     * start the processing screen directly. It is later used to receive the editor's result.
     */
    private final AppHost host = new AppHost(true);
    private Activity processing;

    /** An 800x600 JPEG of one colour in the app's cache, as the crop leaves a picked picture. */
    private static Uri picture(String name, int color) throws Exception {
        File file = new File(AppHost.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. Tests check only dimensions and rough colour, so compression
            // loss does not matter.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The API stand-in's record of the last request on the path: {headers, parameters}. */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> lastRequest(String path, int part) {
        // Part 0 is the headers and part 1 the parameters. If no request on that path has been
        // recorded yet, the property is null, and indexing it throws NullPointerException.
        return (Map<String, List<String>>) ((Object[]) System.getProperties().get("api.server/api/" + path))[part];
    }

    /**
     * Joins every Tracker log message, one per line, so tests can search or count hits across all
     * of them.
     */
    private static String trackerHits() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) all.append(item.msg).append('\n');
        return all.toString();
    }

    /**
     * Counts occurrences by splitting. The limit of −1 keeps trailing empty strings, so a match at
     * the very end still counts: for example, "a-b-" split on "-" gives 3 pieces, which means 2
     * hits. `part` is a regular expression.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    /** Taps the effect tile of that name once it shows, and follows to the detail screen it opens. */
    private FragmentActivity tapEffect(Activity from, String name) {
        AppHost.idleUntil(() -> withText(from, name) != null, 30);
        View tile = withText(from, name);
        while (tile.getId() != R.id.rootView) tile = (View) tile.getParent();
        tile.performClick();
        return host.follow(from, 30);
    }

    /** Launcher → timeline → the "Twin Candles" tile (2 pictures, text "Names") → inputs → Go → processing → editor. */
    private Activity startToEditor() throws Exception {
        FragmentActivity detail = tapEffect(host.follow(host.launch(), 30), "Twin Candles");
        AppHost.idleUntil(() -> first(detail, ImageHorizontalListWidget.class) != null, 10);
        // The recent-photo row is only laid out once its position in the list is bound, so the
        // list is scrolled there before waiting for it.
        first(detail, RecyclerView.class).scrollToPosition(1);
        AppHost.idleUntil(() -> first(detail, RecentUsedPhotoItemView.class) != null, 10);
        ImageHorizontalListWidget inputs = first(detail, ImageHorizontalListWidget.class);
        ((EditText) ((ViewGroup) inputs.findViewById(R.id.textInputs)).getChildAt(0)).setText("Ann & Bo");
        // One colour per picture slot, red then blue, so the uploads can be told apart by colour
        // and order.
        int[] colors = {0xffff0000, 0xff0000ff};
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) inputs.findViewById(R.id.pictureInputs)).getChildAt(i).performClick();
            ((ViewGroup) first(detail, RecentUsedPhotoItemView.class).findViewById(R.id.rootView)).getChildAt(0).performClick();
            Crops.crop(detail, Crops.request(detail), colors[i]);
        }
        detail.findViewById(R.id.actionGo).performClick();
        processing = host.follow(detail, 30);
        // Go opens processing, and processing opens the editor once the result is downloaded. The
        // wait limit is larger because uploads and creation happen first.
        return host.follow(processing, 60);
    }

    @Test
    public void processingUploadsEachPictureThenCreatesDownloadsAndOpensTheEditor() throws Exception {
        Activity editor = startToEditor();
        assertEquals(PhotoEditorActivity.class, editor.getClass());
        // The processing screen starts the editor for a result, using request code 11112.
        assertEquals(11112, shadowOf(processing).getNextStartedActivityForResult().requestCode);
        Map<String, List<String>> create = lastRequest("create-image/v3", 1);
        // The create request carries the effect id 9, the entered text, and the screen width 320.
        assertEquals(Arrays.asList("9", "Ann & Bo", "320"), Arrays.asList(create.get("effect_id").get(0),
                create.get("text[]").get(0), create.get("screen_width").get(0)));
        // each picture uploaded in input order, resized to its input's width (400)
        for (int i = 0; i < 2; i++) {
            // The image[] values are addresses of the uploaded files, listed in input order, so
            // each one is fetched and decoded.
            try (InputStream in = new URL(create.get("image[]").get(i)).openStream()) {
                Bitmap uploaded = BitmapFactory.decodeStream(in);
                int pixel = uploaded.getPixel(200, 150);
                assertEquals(400, uploaded.getWidth());
                // Reads as "red iff first and blue iff second": the centre pixel must be red for
                // picture 0 and blue for picture 1, which proves the upload order.
                assertTrue(Color.red(pixel) > 200 == (i == 0) && Color.blue(pixel) > 200 == (i == 1));
            }
        }
        // the result came through Glide on the client with AppClient's interceptor (it reports the path)
        assertTrue(trackerHits().contains("category=url, variable=/results/"));
        SettingsList settings = (SettingsList) editor.getIntent().getSerializableExtra("SETTINGS_LIST");
        // The downloaded result given to the editor is 320 wide, the same as the screen_width sent
        // in the create request.
        assertEquals(320, BitmapFactory.decodeFile(settings.getSettings(EditorLoadSettings.class).getSourcePath()).getWidth());
    }

    @Test
    public void editorResultOpensTheSaveScreenThatSavesSharesListsRelatedEffectsAndAsksForARating() throws Exception {
        PrefUtils prefs = PrefUtils.getInstance(AppHost.app());
        // A rate target of 0 with the count reset, so this save screen's opening already meets the
        // target and the prompt is due.
        prefs.setNumberTimeNeedToShowRate(0);
        prefs.resetNumberImageCreated();
        Activity editor = startToEditor();
        // Clicking the editor's first button and passing its result to processing plays out the
        // user finishing the edit.
        first(editor, Button.class).performClick();
        host.returnResult(processing, editor.getIntent(), editor);
        ImageSaveActivity save = host.follow(processing, 30);
        // Processing finishes itself once it has handed over to the save screen.
        assertTrue(processing.isFinishing());
        ImageView image = (ImageView) save.findViewById(R.id.imageView);
        AppHost.idleUntil(() -> image.getDrawable() != null, 30);
        // PhotoViewAttacher zooms through the image matrix
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());

        save.findViewById(R.id.save).performClick();
        assertEquals("Saved in your gallery", ShadowToast.getTextOfLatestToast());
        // Lets the save work that the click posted run before Share reads the saved file.
        AppHost.idle();
        save.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the actual share intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // the copy that Save made in the public Pictures folder, and no second one
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), shared.getParentFile().getParentFile());
        assertEquals(Arrays.asList(shared), Arrays.asList(shared.getParentFile().listFiles()));
        // The shared copy has the same byte length as the picture the screen was opened with.
        assertEquals(new File(save.getIntent().getStringExtra("data")).length(), shared.length());

        // this opening's count (0) meets the target: the prompt shows after 2 s; yes → dialog → sure → store
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(View.VISIBLE, save.findViewById(R.id.rateView).getVisibility());
        save.findViewById(R.id.yes).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());
        // After a rating, the target becomes −1.
        assertEquals(-1, prefs.getNumberTimeNeedToShowRate());

        // the related strip: the other Birthday effects; a tap opens that effect
        Activity related = tapEffect(save, "Birthday Cake");
        assertEquals("Birthday Cake", ((TextView) related.findViewById(R.id.effectTitle)).getText().toString());
    }

    @Test
    public void everyApiRequestCarriesTheHeadersAndReportsItsTime() {
        host.follow(host.launch(), 30);
        // Waits for the request's timing hit, so the recorded headers are in place before they are
        // read.
        AppHost.idleUntil(() -> trackerHits().contains("variable=/api/get-effect-category-list/v3"), 30);
        Map<String, List<String>> headers = lastRequest("get-effect-category-list/v3", 0);
        String timestamp = headers.get("Ibra-timestamp").get(0);
        // Ibra-key must equal createRequestKey applied to the Ibra-timestamp that was sent with
        // it. The other headers are fixed here: country US, version code 1, language en, os
        // android.
        assertEquals(Arrays.asList(AndroidUtils.createRequestKey(AppHost.app(), timestamp), "US", "1", "en", "android"),
                Arrays.asList(headers.get("Ibra-key").get(0), headers.get("Ibra-country").get(0),
                        headers.get("Ibra-version-code").get(0), headers.get("Ibra-language").get(0), headers.get("Ibra-os").get(0)));
        assertTrue(trackerHits().contains("{type=timing, category=url, variable=/api/get-effect-category-list/v3, value="));
    }

    @Test
    public void aRefusedCreateShowsItsInfoAndRetryAsksAgainWithoutUploadingAgain() throws Exception {
        // effect 24: Headline (required) left unfilled before a filled Story; one picture of width 600
        TextInputItem headline = new TextInputItem(), story = new TextInputItem();
        story.setValue("Once upon a time");
        // PictureItem is built through Gson so its width can be set to 600.
        PictureItem photo = new Gson().fromJson("{\"width\":600}", PictureItem.class);
        photo.setImageUri(picture("c.jpg", 0xff00ff00));
        EffectInfo info = new EffectInfo();
        info.setText_input(new TextInputItem[]{headline, story});
        info.setPicture_input(new PictureItem[]{photo});
        EffectDetail effect = new EffectDetail();
        effect.setId("24");
        effect.setEffect_info(info);
        AppHost.server();
        // Processing is started directly with the hand-built effect, skipping the detail screen
        // and its input checks.
        processing = host.start(new Intent(AppHost.app(), ImageUploadingProcessingActivity.class).putExtra("data", effect));
        View retry = processing.findViewById(R.id.retryButton);
        AppHost.idleUntil(() -> retry.getVisibility() == View.VISIBLE, 30);
        // The refused create names the missing required field in a toast and reveals the retry
        // button.
        assertEquals("Please enter Headline.", ShadowToast.getTextOfLatestToast());

        // Retry sends create-image a second time, while upload-image stays at one hit, so the
        // already uploaded picture is reused.
        retry.performClick();
        AppHost.idleUntil(() -> count(trackerHits(), "create-image") == 2 && retry.getVisibility() == View.VISIBLE, 30);
        assertEquals(1, count(trackerHits(), "upload-image"));
    }

    /** Effect 25 (Old Photo: one picture, of width 600, and no text) with this picture, as the detail hands it on. */
    private static Intent oldPhoto(Uri picture) {
        PictureItem photo = new Gson().fromJson("{\"width\":600}", PictureItem.class);
        photo.setImageUri(picture);
        EffectInfo info = new EffectInfo();
        info.setPicture_input(new PictureItem[]{photo});
        EffectDetail effect = new EffectDetail();
        effect.setId("25");
        effect.setEffect_info(info);
        AppHost.server();
        return new Intent(AppHost.app(), ImageUploadingProcessingActivity.class).putExtra("data", effect);
    }

    @Test
    public void aPictureThatIsGoneOffersARetry() throws Exception {
        // gone.jpg is never written, so reading the picture fails. The failure must show a toast
        // and offer retry rather than crash.
        processing = host.start(oldPhoto(Uri.fromFile(new File(AppHost.app().getCacheDir(), "gone.jpg"))));
        View retry = processing.findViewById(R.id.retryButton);
        AppHost.idleUntil(() -> retry.getVisibility() == View.VISIBLE, 10);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
    }

    @Test
    public void aResultThatArrivesWhileTheUserIsAwayIsTakenUpOnReturn() throws Exception {
        ActivityController<ImageUploadingProcessingActivity> away =
                Robolectric.buildActivity(ImageUploadingProcessingActivity.class, oldPhoto(picture("p.jpg", 0xff00ff00))).setup().pause();
        AppHost.idleUntil(() -> count(trackerHits(), "upload-image") == 1, 30);
        // Extra idling lets the create and download finish while the screen is still paused.
        for (int i = 0; i < 10; i++) AppHost.idle();
        away.resume();
        // past the 30 s limit, so the editor need not wait for the interstitial
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Only after resume does the waiting result lead to the editor being started for a result.
        AppHost.idleUntil(() -> shadowOf(away.get()).peekNextStartedActivityForResult() != null, 30);
        assertEquals(PhotoEditorActivity.class.getName(), shadowOf(away.get()).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aSaveWhoseCopyFailsSaysSoAndSetsNoResult() throws Exception {
        ImageSaveActivity save = openSave("1");
        // Deleting the source picture makes the copy into the gallery fail.
        new File(save.getIntent().getStringExtra("data")).delete();
        save.findViewById(R.id.save).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"));
        // A failed save leaves the result as RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(save).getResultCode());
    }

    /** Opens the save screen for a saved picture and the effect, as the processing does. */
    private ImageSaveActivity openSave(String effectId) throws Exception {
        AppHost.server();
        // "data" is the file path of a grey picture, and "effectId" picks the effect whose related
        // strip is loaded.
        return host.start(new Intent(AppHost.app(), ImageSaveActivity.class)
                .putExtra("data", picture("s.jpg", 0xff808080).getPath()).putExtra("effectId", effectId));
    }

    private static int ratePrompt(Activity save) {
        // Idles past the prompt's 2 s delay and then reports whether the prompt is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        return save.findViewById(R.id.rateView).getVisibility();
    }

    @Test
    public void ratePromptShowsWhenTheImagesMadeMeetTheTargetAndNoOrLaterSetTheNext() throws Exception {
        PrefUtils prefs = PrefUtils.getInstance(AppHost.app());
        prefs.setNumberTimeNeedToShowRate(1);
        prefs.resetNumberImageCreated();
        // With target 1 and the count reset, the first opening shows no prompt, and the second one
        // does.
        assertEquals(View.GONE, ratePrompt(openSave("1")));
        ImageSaveActivity save = openSave("1");
        assertEquals(View.VISIBLE, ratePrompt(save));
        save.findViewById(R.id.no).performClick();
        // No sets the target to 15 and resets the count to 0, so the next opening shows no prompt.
        assertEquals(Arrays.asList(15, 0), Arrays.asList(prefs.getNumberTimeNeedToShowRate(), prefs.getCurrentNumberImageCreated()));
        assertEquals(View.GONE, ratePrompt(openSave("1")));

        prefs.setNumberTimeNeedToShowRate(1);
        save = openSave("1");
        assertEquals(View.VISIBLE, ratePrompt(save));
        save.findViewById(R.id.yes).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Arrays.asList(10, 0), Arrays.asList(prefs.getNumberTimeNeedToShowRate(), prefs.getCurrentNumberImageCreated()));
    }

    @Test
    public void relatedStripPutsAdsAtPositions5And10() throws Exception {
        // effect 14's category holds 11 other effects
        RecyclerView strip = (RecyclerView) openSave("14").findViewById(R.id.recyclerView);
        AppHost.idleUntil(() -> strip.getAdapter() != null, 30);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) types.add(strip.getAdapter().getItemViewType(i));
        // Type 3 marks the ad slots at positions 5 and 10, and every other position is type 1.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3), types);
    }
}
