/*
 * In this stub nothing is edited: the source file is decoded and shown, and Save writes that
 * bitmap unchanged, copying EXIF only when an ExifModeCopyAll is set.
 */
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

/**
 * Stand-in for the photo-editor SDK's PhotoEditorActivity (the real SDK is not served): shows the
 * image of the EditorLoadSettings with a "Save" button. Save writes it as a JPEG named
 * prefix + time + ".jpg" into the EditorSaveSettings' folder and finishes RESULT_OK with the
 * saved and source paths.
 */
public class PhotoEditorActivity extends Activity {
    public static final String RESULT_IMAGE_PATH = "RESULT_IMAGE_PATH";
    public static final String SOURCE_IMAGE_PATH = "SOURCE_IMAGE_PATH";
    static final String SETTINGS_LIST = "SETTINGS_LIST";
    private static final String TAG = "PhotoEditorActivity";

    private String sourcePath;
    private EditorSaveSettings saveSettings;
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsList settingsList = (SettingsList) getIntent().getSerializableExtra(SETTINGS_LIST);
        sourcePath = settingsList.getSettings(EditorLoadSettings.class).getSourcePath();
        saveSettings = settingsList.getSettings(EditorSaveSettings.class);
        image = BitmapFactory.decodeFile(sourcePath);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        Button saveButton = new Button(this);
        saveButton.setText("Save");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(saveButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * The save policy is never read here; the name always takes the current milliseconds, and a
     * failure only logs and toasts, leaving the activity open.
     */
    private void save() {
        File output = new File(saveSettings.getOutputFolder(),
                saveSettings.getFilePrefix() + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(output);
            try {
                image.compress(Bitmap.CompressFormat.JPEG, saveSettings.getJpegQuality(), out);
            } finally {
                out.close();
            }
            if (saveSettings.getExifMode() != null) {
                saveSettings.getExifMode().copy(sourcePath, output.getAbsolutePath());
            }
        } catch (IOException e) {
            Log.e(TAG, "saving " + output + " failed", e);
            Toast.makeText(this, "Saving failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_IMAGE_PATH, output.getAbsolutePath());
        result.putExtra(SOURCE_IMAGE_PATH, sourcePath);
        setResult(RESULT_OK, result);
        finish();
    }
}
