package editor.free.ephoto.vn.ephoto.ui.adapter;

import java.io.File;

/**
 * Adapter listener for gallery grid adapter.
 */

public interface GalleryGridAdapterListener {

    /**
     * Called with the file the user picked in the gallery grid.
     */
    void onMediaFileSelected(final File file);

}
