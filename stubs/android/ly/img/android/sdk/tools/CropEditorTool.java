package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's CropEditorTool (the real SDK is not served): the crop tool's entry in the editor, holding its name and icon ids. */
public class CropEditorTool extends AbstractEditorTool {

    public CropEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
