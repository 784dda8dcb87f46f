/*
 * ViewHolder that keeps the typed view created by RecyclerViewAdapterBase, so binding code can get
 * it back without a cast.
 */
package editor.free.ephoto.vn.ephoto.commons.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private final V view;

    ViewWrapper(V view) {
        super(view);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
