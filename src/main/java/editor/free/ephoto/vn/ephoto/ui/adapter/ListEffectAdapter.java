/*
 * Renders a list of EffectItem, with each item's type choosing the row. Type 0 is a cardless
 * native ad that caches media on every bind. Type 2 is an effect-style native ad that loads an ad
 * on every bind. Every other type gets an EffectItemView, but only type 1 rows are bound to their
 * item. New items are appended in place to the shared list, followed by a full refresh. The
 * ads-hidden flag changes only what hasAdItem reports, not which rows appear.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeEffectItemWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeItemWithoutCardWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.EffectItemView;

import java.util.ArrayList;

public class ListEffectAdapter extends RecyclerView.Adapter<ListEffectAdapter.CategoryHolder> {
    private final String simpleName = ListEffectAdapter.class.getSimpleName();
    private ArrayList<EffectItem> items;
    /**
     * Read only by hasAdItem; once set it cannot be cleared through this adapter.
     */
    private boolean adsHidden = false;

    @Override
    public void onBindViewHolder(ListEffectAdapter.CategoryHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ListEffectAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ListEffectAdapter(ArrayList<EffectItem> items) {
        this.items = items;
    }

    public void hideAds() {
        adsHidden = true;
    }

    /**
     * Returns false after hideAds; otherwise true if any item is an EffectAdItem, detected by
     * class and stopping at the first match.
     */
    public boolean hasAdItem() {
        if ( adsHidden ) return false;

        boolean result = false;
        for ( EffectItem item : items ) {
            if ( item instanceof EffectAdItem ) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Appends to the same list the adapter renders; if addAll throws (for example on a null
     * argument), the exception is ignored and no refresh is sent.
     */
    public void addItems(ArrayList<EffectItem> newItems) {
        try {
            this.items.addAll(newItems);
            this.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    /**
     * Counts EffectAdItem entries of type 0 from index 0 up to and including position; with such
     * ads at 3 and 8, position 8 gives 2 and position 7 gives 1. position must be below the list
     * size.
     */
    public int countAdItemsUpTo(int position) {
        int count = 0;
        for ( int i = 0; i <= position; i++ ) {
            EffectItem item = items.get(i);
            if ( item instanceof EffectAdItem ) {
                if ( item.getType() == 0 ) {
                    count++;
                }
            }
        }
        return count;
    }

    public CategoryHolder createHolder(ViewGroup parent, int type) {
        CategoryHolder holder = null;
        if ( type == 0 ) {
            AdFBNativeItemWithoutCardWidget item = new AdFBNativeItemWithoutCardWidget(parent.getContext());
            holder = new CategoryHolder(item);
        } else if ( type == 2 ) {
            AdFBNativeEffectItemWidget item = new AdFBNativeEffectItemWidget(parent.getContext());
            holder = new CategoryHolder(item);
        } else {
            EffectItemView item = new EffectItemView(parent.getContext());
            holder = new CategoryHolder(item);
        }
        return holder;
    }

    public void bindHolder(CategoryHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad work repeats on each bind, so a recycled ad row caches media or loads an ad again.
        if ( type == 0 ) {
            AdFBNativeItemWithoutCardWidget item = (AdFBNativeItemWithoutCardWidget) holder.getView();
            item.cacheMedia();
        } else if (type == 2) {
            AdFBNativeEffectItemWidget item = (AdFBNativeEffectItemWidget) holder.getView();
            item.loadAd();
        } else if (type == 1) {
            EffectItem effect = items.get(position);
            EffectItemView item = (EffectItemView) holder.getView();
            item.bindEffect(effect);
        }
    }

    @Override
    public int getItemViewType(int position) {
        EffectItem effect = items.get(position);
        // A null entry counts as type 1, a regular effect row.
        return effect == null ? 1 : effect.getType();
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
