package ly.img.android.sdk.models.state.manager;

import java.io.Serializable;

/** Stand-in for the photo-editor SDK's settings base (the real SDK is not served): a settings part of a SettingsList, which leads to its sibling parts. */
public abstract class Settings implements Serializable {
    private final SettingsList settingsList;

    protected Settings(SettingsList settingsList) {
        this.settingsList = settingsList;
    }

    /** The settings part of the given type from the same list. */
    public <T extends Settings> T getSettings(Class<T> type) {
        return settingsList.getSettings(type);
    }
}
