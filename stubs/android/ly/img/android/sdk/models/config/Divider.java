package ly.img.android.sdk.models.config;

/** Stand-in for the photo-editor SDK's Divider (the real SDK is not served): a separator in the editor's tool list. */
public class Divider extends AbstractConfig {
}
