package ly.img.android.sdk.models.state;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.SettingsList;

/** Stand-in for the photo-editor SDK's EditorSaveSettings (the real SDK is not served): holds where and how the edited image is saved. */
public class EditorSaveSettings extends Settings {

    public enum SavePolicy {
        /** The source is left as it is and the edited image always goes to a new file. */
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT
    }

    private String outputFolder;
    private String filePrefix = "";
    private int jpegQuality = 90;
    private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;
    private ExifModeCopyAll exifMode;

    public EditorSaveSettings(SettingsList settingsList) {
        super(settingsList);
    }

    /** Sets the folder the edited image is saved in. */
    public EditorSaveSettings setOutputFolder(String outputFolder) {
        this.outputFolder = outputFolder;
        return this;
    }

    /** Sets the prefix of the edited image's file name. */
    public EditorSaveSettings setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

    /** Sets the JPEG quality, 0 to 100. */
    public EditorSaveSettings setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
        return this;
    }

    public EditorSaveSettings setSavePolicy(SavePolicy savePolicy) {
        this.savePolicy = savePolicy;
        return this;
    }

    /** Sets what happens to the source's EXIF data in the saved image. */
    public EditorSaveSettings setExifMode(ExifModeCopyAll exifMode) {
        this.exifMode = exifMode;
        return this;
    }

    public String getOutputFolder() {
        return outputFolder;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public ExifModeCopyAll getExifMode() {
        return exifMode;
    }
}
