package ly.img.android.sdk.models.state.manager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.models.state.EditorConfig;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;

/**
 * Stand-in for the photo-editor SDK's SettingsList (the real SDK is not served): everything the
 * editor is opened with: its configuration and its load and save settings.
 */
public class SettingsList implements Serializable {
    private final EditorConfig config = new EditorConfig();
    private final Map<Class<? extends Settings>, Settings> settings = new HashMap<>();

    public SettingsList() {
        settings.put(EditorLoadSettings.class, new EditorLoadSettings(this));
        settings.put(EditorSaveSettings.class, new EditorSaveSettings(this));
    }

    /** The editor's configuration: tools, stickers and fonts. */
    public EditorConfig getConfig() {
        return config;
    }

    /** The settings part of the given type. */
    public <T extends Settings> T getSettings(Class<T> type) {
        return type.cast(settings.get(type));
    }
}
