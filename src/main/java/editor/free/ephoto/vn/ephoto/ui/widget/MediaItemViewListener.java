package editor.free.ephoto.vn.ephoto.ui.widget;

import java.io.File;

/**
 * Told when a MediaItemView is tapped.
 */
public interface MediaItemViewListener {

    /**
     * Called with the file of the tapped cell.
     */
    void onMediaFileSelected(File file);
}
