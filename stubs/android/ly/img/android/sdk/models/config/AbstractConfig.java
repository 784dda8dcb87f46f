package ly.img.android.sdk.models.config;

import java.io.Serializable;

/** Stand-in for the photo-editor SDK's AbstractConfig (the real SDK is not served): the base of the configs listed in the editor. */
public abstract class AbstractConfig implements Serializable {

    /** A font the editor's text tool offers. */
    public interface FontConfigInterface extends Serializable {
    }
}
