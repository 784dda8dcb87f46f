package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.sdk.models.state.manager.SettingsList;

/** Stand-in for the photo-editor SDK's PhotoEditorBuilder (the real SDK is not served): opens PhotoEditorActivity with a SettingsList. */
public class PhotoEditorBuilder {
    private final Activity activity;
    private SettingsList settingsList;

    public PhotoEditorBuilder(Activity activity) {
        this.activity = activity;
    }

    public PhotoEditorBuilder setSettingsList(SettingsList settingsList) {
        this.settingsList = settingsList;
        return this;
    }

    /** Starts the editor from the given activity, which gets its result under requestCode. */
    public void startActivityForResult(Activity from, int requestCode) {
        Intent intent = new Intent(activity, PhotoEditorActivity.class);
        intent.putExtra(PhotoEditorActivity.SETTINGS_LIST, settingsList);
        from.startActivityForResult(intent, requestCode);
    }
}
