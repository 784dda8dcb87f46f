package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's ColorAdjustmentTool (the real SDK is not served): the colour adjustment tool's entry in the editor, holding its name and icon ids. */
public class ColorAdjustmentTool extends AbstractEditorTool {

    public ColorAdjustmentTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
