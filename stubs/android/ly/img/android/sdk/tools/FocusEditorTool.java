package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's FocusEditorTool (the real SDK is not served): the focus tool's entry in the editor, holding its name and icon ids. */
public class FocusEditorTool extends AbstractEditorTool {

    public FocusEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
