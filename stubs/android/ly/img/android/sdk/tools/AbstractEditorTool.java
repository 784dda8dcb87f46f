package ly.img.android.sdk.tools;

import ly.img.android.sdk.models.config.AbstractConfig;

/** Stand-in for the photo-editor SDK's editor tools' base (the real SDK is not served): holds a tool's name and icon resource ids. */
public abstract class AbstractEditorTool extends AbstractConfig {
    private final int nameRes;
    private final int iconRes;

    protected AbstractEditorTool(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
