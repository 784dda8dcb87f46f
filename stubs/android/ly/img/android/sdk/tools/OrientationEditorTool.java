package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's OrientationEditorTool (the real SDK is not served): the orientation tool's entry in the editor, holding its name and icon ids. */
public class OrientationEditorTool extends AbstractEditorTool {

    public OrientationEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
