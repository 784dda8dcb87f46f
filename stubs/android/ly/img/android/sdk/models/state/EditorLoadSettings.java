package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.SettingsList;

/** Stand-in for the photo-editor SDK's EditorLoadSettings (the real SDK is not served): holds the path of the image to edit. */
public class EditorLoadSettings extends Settings {
    private String sourcePath;
    private boolean flag;

    public EditorLoadSettings(SettingsList settingsList) {
        super(settingsList);
    }

    /** Sets the path of the image to edit. */
    public EditorLoadSettings setImageSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    /** Sets the path of the image to edit, with a flag the caller passes along (held only). */
    public EditorLoadSettings setImageSourcePath(String sourcePath, boolean flag) {
        this.sourcePath = sourcePath;
        this.flag = flag;
        return this;
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
