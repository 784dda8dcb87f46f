package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's BrushEditorTool (the real SDK is not served): the brush tool's entry in the editor, holding its name and icon ids. */
public class BrushEditorTool extends AbstractEditorTool {

    public BrushEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
