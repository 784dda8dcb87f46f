/*
 * Renders a horizontal strip of EffectItem entries, using each item's type to choose its widget.
 * Type 1 builds an EffectHorizontalItemView that is bound to its item. Type 3 builds a native ad
 * widget that loads an ad each time it is bound. A null entry is treated as type 1. The item list
 * is the caller's own reference, so it is not copied.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeEffectHorizontalWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectHorizontalItemView;

import java.util.ArrayList;

public class ListEffectHorizontalAdapter extends RecyclerView.Adapter<ListEffectHorizontalAdapter.CategoryHolder> {
    private final String simpleName = ListEffectHorizontalAdapter.class.getSimpleName();
    private ArrayList<EffectItem> items;

    @Override
    public void onBindViewHolder(ListEffectHorizontalAdapter.CategoryHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ListEffectHorizontalAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ListEffectHorizontalAdapter(ArrayList<EffectItem> items) {
        this.items = items;
    }

    public CategoryHolder createHolder(ViewGroup parent, int type) {
        CategoryHolder holder = null;
        // Only types 1 and 3 produce a widget; any other type leaves the holder null.
        if (type == 1 ) {
            EffectHorizontalItemView item = new EffectHorizontalItemView(parent.getContext());
            holder = new CategoryHolder(item);
        } else  if (type == 3) {
            AdFBNativeEffectHorizontalWidget item = new AdFBNativeEffectHorizontalWidget(parent.getContext());
            holder = new CategoryHolder(item);
        }
        return holder;
    }

    public void bindHolder(CategoryHolder holder, int position) {
        // Each branch test calls getItemViewType again, which reads the same list entry; type 3
        // rows load a fresh ad on every bind, including after recycling.
        if ( getItemViewType(position) == 1 ) {
            EffectItem item = items.get(position);
            EffectHorizontalItemView view = (EffectHorizontalItemView) holder.getView();
            view.bindEffect(item);
        } else if ( getItemViewType(position) == 3 ) {
            AdFBNativeEffectHorizontalWidget view = (AdFBNativeEffectHorizontalWidget) holder.getView();
            view.loadAd();
        }
    }

    @Override
    public int getItemViewType(int position) {
        EffectItem item = items.get(position);
        return item == null ? 1 : item.getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private View view;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }
}
