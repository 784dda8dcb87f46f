package ly.img.android.sdk.models.config;

/** Stand-in for the photo-editor SDK's FontConfig (the real SDK is not served): holds a font's name and asset path. */
public class FontConfig extends AbstractConfig implements AbstractConfig.FontConfigInterface {
    private final String name;
    private final String assetPath;

    public FontConfig(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }
}
