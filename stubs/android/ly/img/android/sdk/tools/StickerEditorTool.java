package ly.img.android.sdk.tools;

/** Stand-in for the photo-editor SDK's StickerEditorTool (the real SDK is not served): the sticker tool's entry in the editor, holding its name and icon ids. */
public class StickerEditorTool extends AbstractEditorTool {

    public StickerEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
