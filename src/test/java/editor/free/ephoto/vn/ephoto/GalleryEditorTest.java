/*
 * Drives the photo editor tool from the gallery's scan to the reload after a save. `picture`
 * writes small JPEGs into public storage folders with chosen modification times, all taken from
 * `now`. `listed` reads the gallery's order back by tapping every cell and unpacking the editor
 * request each tap starts, using `cell` to settle the main looper before taking a view holder. The
 * first test follows one picked photo through the editor and save screens and then checks the
 * reloaded grid. The other two check an empty gallery and which files the scan keeps and in what
 * order.
 */
package editor.free.ephoto.vn.ephoto;

import static editor.free.ephoto.vn.ephoto.Views.first;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageSaveActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.PhotoEditorChooserActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuToolEditorItemView;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

/** The photo editor tool: the gallery's scan, a pick, the editor, the save and the reload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryEditorTest {
    /**
     * The current time rounded down to a whole second, so 12345678 ms becomes 12345000. Offsets
     * such as `now - 1000` then stay exact even if the file system keeps modification times only
     * to the second.
     */
    private final long now = System.currentTimeMillis() / 1000 * 1000;

    /** Writes a small picture into the public folder of the given type, modified at the given time. */
    private static String picture(String type, String path, long modified) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(type), path);
        // Nested paths such as "Camera/a.jpg" need their folder created first; the result of
        // mkdirs is not checked.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The colour comes from the path's hash with the alpha forced opaque, so every file is
        // fully opaque and files with different paths will most likely differ in content.
        bitmap.eraseColor(0xff000000 | path.hashCode());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // This is set after the stream is closed, because writing the file would otherwise leave
        // its modification time at the moment of the write.
        file.setLastModified(modified);
        return file.getPath();
    }

    private static View cell(Activity gallery, int position) {
        // The looper is run first so pending binding and layout are done;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the chained itemView would then throw.
        AppHost.idle();
        return first(gallery, RecyclerView.class).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The gallery's files in grid order: each cell tapped, the editor request it makes read. */
    private static List<String> listed(Activity gallery) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < first(gallery, RecyclerView.class).getAdapter().getItemCount(); i++) {
            cell(gallery, i).performClick();
            // A tap records its start in both the application's queue and the gallery's for-result
            // queue, so both are drained to keep them in step for the reads that follow.
            shadowOf(AppHost.app()).getNextStartedActivity();
            Intent editor = shadowOf(gallery).getNextStartedActivityForResult().intent;
            // The file a cell shows is taken from the serialized settings the tap put under
            // "SETTINGS_LIST", read as the source path of its load settings.
            paths.add(((SettingsList) editor.getSerializableExtra("SETTINGS_LIST")).getSettings(EditorLoadSettings.class).getSourcePath());
        }
        return paths;
    }

    @Test
    public void drawerToolEditorEditsAPickedPhotoAndTheGalleryListsTheSavedCopyFirst() throws Exception {
        // The older picture sits in DCIM/Camera and was modified an hour ago, the newer one in
        // Downloads a minute ago, so the expected order depends on time and not on folder.
        String older = picture(Environment.DIRECTORY_DCIM, "Camera/a.jpg", now - 3_600_000);
        String newer = picture(Environment.DIRECTORY_DOWNLOADS, "b.jpg", now - 60_000);
        AppHost host = new AppHost(true);
        TimelineActivity timeline = host.follow(host.launch(), 30);
        timeline.findViewById(R.id.buttonDrawer).performClick();
        // The drawer's rows are bound later, so the test waits for the tool editor row to exist
        // before clicking it.
        AppHost.idleUntil(() -> first(timeline, MenuToolEditorItemView.class) != null, 10);
        first(timeline, MenuToolEditorItemView.class).performClick();
        PhotoEditorChooserActivity gallery = host.follow(timeline, 10);
        assertEquals(Arrays.asList(newer, older), listed(gallery));
        // Waits until the first cell's thumbnail has loaded, so image loading is done before the
        // editor is opened.
        AppHost.idleUntil(() -> first(cell(gallery, 0), ImageView.class).getDrawable() != null, 10);

        // By the order asserted above, cell 1 is the older picture in DCIM/Camera.
        cell(gallery, 1).performClick();
        Activity editor = host.follow(gallery, 10);
        // listed() drained every earlier start, so this entry is the one made for the editor.
        assertEquals(129, shadowOf(gallery).getNextStartedActivityForResult().requestCode);
        first(editor, Button.class).performClick();
        // Hands the editor's result back to the gallery, which responds by opening the save screen
        // followed on the next line.
        host.returnResult(gallery, editor.getIntent(), editor);
        ImageSaveActivity save = host.follow(gallery, 10);
        assertEquals(128, shadowOf(gallery).getNextStartedActivityForResult().requestCode);
        save.findViewById(R.id.save).performClick();
        save.onBackPressed();
        host.returnResult(gallery, save.getIntent(), save);

        // The saved copy comes first and the two originals follow it unchanged, at indexes 1 and
        // 2.
        List<String> reloaded = listed(gallery);
        assertEquals(Arrays.asList(newer, older), reloaded.subList(1, 3));
        // The saved copy's grandparent is the public Pictures folder, so it lies in a subfolder of
        // Pictures.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                new File(reloaded.get(0)).getParentFile().getParentFile());
    }

    @Test
    public void aGalleryWithNoPicturesEndsItsProgressWithAnEmptyList() throws Exception {
        Activity gallery = new AppHost(true).start(new Intent(AppHost.app(), PhotoEditorChooserActivity.class));
        // With no files found, the scan must still end: the progress bar is gone and the grid is
        // empty.
        assertEquals(View.GONE, gallery.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, first(gallery, RecyclerView.class).getAdapter().getItemCount());
    }

    @Test
    public void galleryListsThePublicFoldersPicturesNewestFirstThenInScanOrderSkippingDotFoldersAndOtherFiles() throws Exception {
        // Matching ignores case (".JPEG", ".Png"). Files with equal times keep the scan order
        // Pictures, DCIM, Downloads, Documents, and the file two seconds older comes last.
        String newest = picture(Environment.DIRECTORY_DCIM, "n.jpg", now);
        String pictures = picture(Environment.DIRECTORY_PICTURES, "p.jpg", now - 1000);
        String camera = picture(Environment.DIRECTORY_DCIM, "Camera/c.JPEG", now - 1000);
        String download = picture(Environment.DIRECTORY_DOWNLOADS, "d.Png", now - 1000);
        String documents = picture(Environment.DIRECTORY_DOCUMENTS, "e.jpg", now - 1000);
        String oldest = picture(Environment.DIRECTORY_DOCUMENTS, "o.jpeg", now - 2000);
        // The three skipped files are all dated `now`, the newest time used. Had they been listed
        // they would come first, so the assertion shows they are excluded and not just reordered.
        picture(Environment.DIRECTORY_PICTURES, ".thumbnails/t.jpg", now);
        picture(Environment.DIRECTORY_DOWNLOADS, "g.gif", now);
        picture(Environment.DIRECTORY_DOWNLOADS, "j.jpg.txt", now);
        Activity gallery = new AppHost(true).start(new Intent(AppHost.app(), PhotoEditorChooserActivity.class));
        assertEquals(Arrays.asList(newest, pictures, camera, download, documents, oldest), listed(gallery));
    }
}
