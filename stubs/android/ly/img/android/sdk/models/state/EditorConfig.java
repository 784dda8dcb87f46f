package ly.img.android.sdk.models.state;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;

/** Stand-in for the photo-editor SDK's editor configuration (the real SDK is not served): holds the tools, stickers and fonts it is given. */
public class EditorConfig implements Serializable {
    private final ArrayList<AbstractConfig> tools = new ArrayList<>();
    private final ArrayList<ImageStickerConfig> stickers = new ArrayList<>();
    private final ArrayList<AbstractConfig.FontConfigInterface> fonts = new ArrayList<>();

    /** Sets the tools listed in the editor, in order. */
    public EditorConfig setTools(AbstractConfig... tools) {
        this.tools.clear();
        this.tools.addAll(Arrays.asList(tools));
        return this;
    }

    /** Sets the fonts of the text tool. */
    public EditorConfig setFonts(List<AbstractConfig.FontConfigInterface> fonts) {
        this.fonts.clear();
        this.fonts.addAll(fonts);
        return this;
    }

    /** The stickers, a list the caller adds to. */
    public List<ImageStickerConfig> getStickers() {
        return stickers;
    }
}
