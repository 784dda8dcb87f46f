/*
 * Renders a list of CategoryItem where each item's own getType value picks the row widget. Type 2
 * builds a carded native ad whose media is cached at creation, type 1 builds a native category ad,
 * and every other type builds a CategoryItemView bound to its item. The adapter keeps a reference
 * to the caller's list, so changes made there appear after a notify. The two helper queries let
 * callers find ad entries without walking the list themselves.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeCategoryWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.AdFBNativeItemWithCardWidget;
import editor.free.ephoto.vn.ephoto.ui.widget.CategoryItemView;

import java.util.ArrayList;

public class ListCategoryAdapter extends RecyclerView.Adapter<ListCategoryAdapter.CategoryHolder> {

    private final String simpleName = ListCategoryAdapter.class.getSimpleName();
    private ArrayList<CategoryItem> categories;

    @Override
    public void onBindViewHolder(ListCategoryAdapter.CategoryHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ListCategoryAdapter.CategoryHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ListCategoryAdapter(ArrayList<CategoryItem> categories) {
        this.categories = categories;
    }

    /**
     * Detects ads by class (CategoryAdItem), not by type number, and stops at the first match; an
     * empty list returns false.
     */
    public boolean hasAdItem() {
        boolean result = false;
        for ( CategoryItem item : categories ) {
            if ( item instanceof CategoryAdItem ) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the index of the first item whose type is 2. For example, types [0, 1, 2, 2] give 2.
     */
    public int findFirstTypeTwoIndex() {
        int categoriesSize = categories.size();
        for ( int i = 0; i < categoriesSize; i++ ) {
            CategoryItem item = categories.get(i);
            if ( item.getType() == 2 ) {
                return i;
            }
        }

        // 100000 is returned when no type 2 item exists, including for an empty list.
        return 100000;
    }

    public CategoryHolder createHolder(ViewGroup parent, int type) {
        CategoryHolder holder = null;
        if ( type == 2 ) {
            AdFBNativeItemWithCardWidget item = new AdFBNativeItemWithCardWidget(parent.getContext());
            // Media caching happens once per created widget, not on each bind, since recycled ad
            // rows skip bindHolder's work.
            item.cacheMedia();
            holder = new CategoryHolder(item);
        } else if ( type == 1 ) {
            AdFBNativeCategoryWidget item = new AdFBNativeCategoryWidget(parent.getContext());
            holder = new CategoryHolder(item);
        } else {
            CategoryItemView item = new CategoryItemView(parent.getContext());
            holder = new CategoryHolder(item);
        }
        return holder;
    }

    public void bindHolder(CategoryHolder holder, int position) {
        int type = getItemViewType(position);
        // Ad rows (types 1 and 2) take no per-position data; every other row shows the category at
        // the same index.
        if ( type != 2 &&  type != 1 ) {
            CategoryItem effect = categories.get(position);
            CategoryItemView item = (CategoryItemView) holder.getView();
            item.bindCategory(effect);
        }

    }

    @Override
    public int getItemViewType(int position) {
        CategoryItem effect = categories.get(position);
        // A null entry is reported as type 0, which routes it to the plain category widget.
        return effect == null ? 0 : effect.getType();
    }

    @Override
    public int getItemCount() {
        return categories.size();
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
