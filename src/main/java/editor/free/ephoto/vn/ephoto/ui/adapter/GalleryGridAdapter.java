/*
 * Shows files from the base adapter's item list in a grid, one MediaItemView per entry. When a
 * cell is bound, the adapter gives it a File and registers itself as that cell's listener. A tap
 * in a cell comes back through onMediaFileSelected and is forwarded to the listener registered
 * through setGalleryListener.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.commons.adapters.RecyclerViewAdapterBase;
import editor.free.ephoto.vn.ephoto.commons.adapters.ViewWrapper;
import editor.free.ephoto.vn.ephoto.ui.widget.MediaItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MediaItemViewListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * A gallery adapter for displaying a grid of media files.
 */

public class GalleryGridAdapter extends RecyclerViewAdapterBase implements MediaItemViewListener {

    private final Context context;

    /**
     * Held weakly, so the adapter does not keep the listener alive; the caller must hold its own
     * reference to it.
     */
    private WeakReference<GalleryGridAdapterListener> listenerRef;

    public GalleryGridAdapter(final Context context) {
        this.context = context;
    }

    public void setGalleryListener(final GalleryGridAdapterListener listener) {
        this.listenerRef = new WeakReference<GalleryGridAdapterListener>(listener);
    }

    @Override
    protected View createView(final ViewGroup parent, final int viewType) {

        return this.createMediaItemView(parent, viewType);
    }

    /**
     * viewType is ignored: every cell is a MediaItemView built with the adapter's own context, not
     * the parent's.
     */
    protected MediaItemView createMediaItemView(final ViewGroup parent, final int viewType) {

        return new MediaItemView(this.context);

    }

    @Override
    public long getItemId(final int position) {

        return 0L;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        this.bindMediaItemView((ViewWrapper<MediaItemView>) holder, position);
    }

    public void bindMediaItemView(final ViewWrapper<MediaItemView> viewHolder, final int position) {

        final MediaItemView itemView = viewHolder.getView();
        // Set on every bind because recycled cells are reused for other positions.
        itemView.setListener(this);
        // Entries in the inherited items list are expected to be File objects; any other type
        // fails this cast.
        final File file = (File) this.items.get(position);
        itemView.bindFile(file);
    }

    @Override
    public void onMediaFileSelected(final File file) {

        // Requires setGalleryListener to have been called, and the listener to still be reachable,
        // before any cell reports a selection.
        this.listenerRef.get().onMediaFileSelected(file);

    }

}
