/*
 * Generic RecyclerView adapter base that holds the items in a list and wraps each view a subclass
 * creates in a ViewWrapper holder. Subclasses supply createView and the binding of items to views.
 */
package editor.free.ephoto.vn.ephoto.commons.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter {

    protected List<T> items;

    public RecyclerViewAdapterBase() {
        super();
        // Starts empty, so getItemCount returns 0 until setItems is called.
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewWrapper(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final ViewWrapper<V> createViewWrapper(ViewGroup parent, int viewType) {
        return new ViewWrapper<>(createView(parent, viewType));
    }

    public void setItems(List<T> items) {
        // A null list is ignored and the previous items stay. Otherwise the caller's list itself
        // is kept, not copied, so later changes to it appear only after another notify call.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    protected abstract V createView(ViewGroup parent, int viewType);
}
