package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's TextEditorTool (the real SDK is not served): the text tool's entry in the editor, holding its name and icon ids. */
public class TextEditorTool extends AbstractEditorTool {

    public TextEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
