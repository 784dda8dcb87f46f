package ly.img.android.sdk.models.config;

/** Stand-in for the photo-editor SDK's ImageStickerConfig (the real SDK is not served): holds a sticker's name, preview and image resource ids. */
public class ImageStickerConfig extends AbstractConfig {
    private final int nameRes;
    private final int previewRes;
    private final int imageRes;

    public ImageStickerConfig(int nameRes, int previewRes, int imageRes) {
        this.nameRes = nameRes;
        this.previewRes = previewRes;
        this.imageRes = imageRes;
    }
}
