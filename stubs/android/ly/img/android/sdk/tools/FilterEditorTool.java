package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's FilterEditorTool (the real SDK is not served): the filter tool's entry in the editor, holding its name and icon ids. */
public class FilterEditorTool extends AbstractEditorTool {

    public FilterEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
