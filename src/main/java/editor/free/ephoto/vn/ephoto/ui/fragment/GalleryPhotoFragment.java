/*
 * Lists the JPEG and PNG images found under the public Pictures, DCIM, Downloads and (from KitKat)
 * Documents folders in a 3-column grid, newest first, and opens the chosen one in the photo
 * editor. onActivityCreated sets up the adapter, grid and spacing, then runs loadPhotos. That
 * method walks the folders recursively on the calling thread, sorts by modification time and hands
 * the list to the adapter. A tap comes back through onMediaFileSelected, which builds a
 * SettingsList with tools, stickers, fonts and save rules and starts the editor.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.adapter.GalleryGridAdapter;
import editor.free.ephoto.vn.ephoto.ui.adapter.GalleryGridAdapterListener;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.Divider;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.CropEditorTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.OrientationEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * Registers itself as the adapter's listener in onActivityCreated, so taps on grid items arrive at
 * onMediaFileSelected.
 */
public class GalleryPhotoFragment extends BaseRecyclerFragment implements GalleryGridAdapterListener {

    private boolean initialLoad = true;
    private ArrayList<File> files;
    private GalleryGridAdapter adapter;

    /**
     * Static, so all instances share one value; 2 is raw pixels until onCreate replaces it with
     * 2dp converted for the device.
     */
    private static int spacing = 2;
    private boolean skipEphotoFolder = false;

    @Override
    protected int getLayoutId() {
        return R.layout.list_gallery_fragment;
    }

    @Override
    protected void readArguments() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        spacing = AndroidUtils.dpToPx(getContext(), 2.0);
    }

    /**
     * Needs progressBar and adapter, which exist only after onActivityCreated. The scan is
     * synchronous, so the bar is hidden again before this returns.
     */
    public void reload() {
        progressBar.setVisibility(View.VISIBLE);
        loadPhotos();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GalleryGridAdapter(getContext());
        adapter.setGalleryListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        // The span count 3 must match the 3 in the decoration's first-row test.
        RecyclerView.LayoutManager lm = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.addItemDecoration(createSpacingDecoration());
        loadPhotos();
    }

    private RecyclerView.ItemDecoration createSpacingDecoration() {
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.getChildAdapterPosition(view);

                // Neighbouring items' side gaps add up. With spacing 6px, edges get 6, gaps
                // between columns 12, and gaps between rows 6, since only bottoms repeat.
                rect.left = spacing;
                rect.right = spacing;
                rect.bottom = spacing;

                // Only the first row of the 3-column grid gets top spacing
                if (parent.getChildAdapterPosition(view) >= 0 && parent.getChildAdapterPosition(view) < 3) {
                    // getChildAdapterPosition is -1 for a view with no adapter position, hence the
                    // lower bound. Positions 0 to 2 form row 0, so item 2 gets top space and item
                    // 3 does not.
                    rect.top = spacing;
                }
            }
        };
    }

    private void loadPhotos() {
        // A fresh list each run, so reload does not stack results on the previous scan.
        files = new ArrayList<>();

        // The app's own folder is scanned first, then skipped while scanning the public folders
        skipEphotoFolder = false;
        this.scanDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360"));
        skipEphotoFolder = true;

        // Example: Pictures/EPhoto360/a.jpg was added above. This scan reaches that folder with
        // the flag true and skips it, so the file appears once.
        this.scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        this.scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        this.scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // DIRECTORY_DOCUMENTS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        }

        // With no images found, the list is emptied and the progress bar hidden all the same.
        if (files.size() > 0) {
            // Sorts descending by lastModified: the later file returns -1 and comes first. Equal
            // times keep scan order, since Collections.sort is stable.
            Collections.sort(files, new Comparator() {
                public int compare(Object a, Object b) {
                    return compareByDate((File) a, (File) b);
                }

                public int compareByDate(File fileA, File fileB) {
                    if (fileA.lastModified() > fileB.lastModified()) {
                        return -1;
                    } else if (fileA.lastModified() < fileB.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        adapter.setItems(files);
        showResult(true);
        progressBar.setVisibility(View.GONE);

        initialLoad = false;
    }

    private void scanDirectory(File dir) {
        // listFiles returns null for a missing, non-directory or unreadable path, and such folders
        // are skipped.
        File listFile[] = dir.listFiles();
        if (listFile != null) {
            this.scanFiles(listFile);
        }
    }

    /**
     * The parameter shadows the files field, and results go into this.files. Dot-named folders are
     * not entered, and extensions match ignoring case, so IMG.JPG is included.
     */
    private void scanFiles(File[] files) {
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().toLowerCase().startsWith(".")) {
                    // With the flag true, any folder whose name contains EPhoto360 is skipped, not
                    // only the app's own folder.
                    if (!file.getName().contains("EPhoto360") || !skipEphotoFolder) {
                        scanDirectory(file);
                    }
                }
            } else {
                if (file.getName().toLowerCase().endsWith(".jpg") || file.getName().toLowerCase().endsWith(".jpeg")
                        || file.getName().toLowerCase().endsWith(".png") ) {
                    this.files.add(file);
                }
            }
        }
    }

    @Override
    public void onMediaFileSelected(File mediaFile) {
        SettingsList settingsList = new SettingsList();
        // The editor's toolbar shows the tools in this order, with each Divider separating groups.
        settingsList.getConfig()
                .setTools(
                        new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                        new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                        new Divider(),
                        new CropEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_crop),
                        new OrientationEditorTool(R.string.imgly_tool_name_orientation, R.drawable.imgly_icon_tool_orientation),
                        new Divider(),
                        new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                        new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                        new Divider(),
                        new FocusEditorTool(R.string.focus, R.drawable.imgly_icon_tool_focus),
                        new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush)
                );

        // Output goes under the app cache in Ephoto360/SampleImage; mkdirs also creates missing
        // parent folders.
        File folder = new File(getContext().getCacheDir().getAbsolutePath() + "/Ephoto360/SampleImage");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        settingsList.getSettings(EditorLoadSettings.class)
                .setImageSourcePath(mediaFile.getAbsolutePath(), true)
                .getSettings(EditorSaveSettings.class)
                .setOutputFolder(folder.getAbsolutePath())
                .setFilePrefix("ephoto_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

        settingsList.getSettings(EditorSaveSettings.class).setExifMode(new ExifModeCopyAll());

        // The app's stickers are inserted at index 0, ahead of those already in the config, while
        // setFonts replaces the font list.
        settingsList.getConfig().getStickers().addAll(0, ImageUploadingProcessing.createStickerConfigs(getContext()));

        settingsList.getConfig().setFonts(ImageUploadingProcessing.createFontConfigs());

        PhotoEditorBuilder photoEditorBuilder = new PhotoEditorBuilder(getActivity());
        // Started through the host activity with request code 129, so the code that handles the
        // result must look for 129, not UCrop.REQUEST_CROP.
        photoEditorBuilder.setSettingsList(settingsList).startActivityForResult(getActivity(), 129);
    }
}
