/*
 * Builds a side menu of seven fixed rows followed by one row per category. Positions 0 to 6 map to
 * a header, home, tool editor, about, more apps, a native ad and an inflated categories header.
 * Every later position is a MenuItemView showing the category seven places earlier in the list. A
 * null category list is replaced with an empty one, so the seven fixed rows still appear.
 */
package editor.free.ephoto.vn.ephoto.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.widget.EphotoMenuHeader;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuAboutEditorItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuFBAdItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuHomeItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuMoreAppItemView;
import editor.free.ephoto.vn.ephoto.ui.widget.MenuToolEditorItemView;

import java.util.ArrayList;

public class ListMenuIAdapter extends RecyclerView.Adapter<ListMenuIAdapter.MenuHolder> {
    private ArrayList<CategoryItem> items;

    @Override
    public void onBindViewHolder(ListMenuIAdapter.MenuHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ListMenuIAdapter.MenuHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ListMenuIAdapter(ArrayList<CategoryItem> items) {
        this.items = items;
        // Lets getItemCount and bindHolder run without null checks; with no categories the menu
        // has exactly seven rows.
        if ( this.items == null ) { this.items = new ArrayList<>(); }
    }

    public MenuHolder createHolder(ViewGroup parent, int type) {
        MenuHolder holder = null;
        if ( type == 1 ) {
            MenuHomeItemView item = new MenuHomeItemView(parent.getContext());
            holder = new MenuHolder(item);
        } else  if ( type == 5) {
            MenuToolEditorItemView item = new MenuToolEditorItemView(parent.getContext());
            holder = new MenuHolder(item);
        } else  if ( type == 6) {
            MenuAboutEditorItemView item = new MenuAboutEditorItemView(parent.getContext());
            holder = new MenuHolder(item);
        } else  if ( type == 8) {
            MenuMoreAppItemView item = new MenuMoreAppItemView(parent.getContext());
            holder = new MenuHolder(item);
        } else  if ( type == 2) {
            // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds
            // the view to the parent.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_categories_header, parent, false);
            holder = new MenuHolder(v);
        } else if ( type == 4 ) {
            EphotoMenuHeader header = new EphotoMenuHeader(parent.getContext());
            holder = new MenuHolder(header);
        } else if ( type == 7 ) {
            MenuFBAdItemView menu = new MenuFBAdItemView(parent.getContext());
            holder = new MenuHolder(menu);
        } else {
            MenuItemView item = new MenuItemView(parent.getContext());
            holder = new MenuHolder(item);
        }
        return holder;
    }

    public void bindHolder(MenuHolder holder, int position) {
        // The first 7 rows are fixed menu entries; categories follow them
        if ( getItemViewType(position) == 3 ) {
            // The offset turns menu positions into list indexes: position 7 reads category 0, and
            // position 9 reads category 2.
            CategoryItem effect = items.get(position - 7);
            MenuItemView item = (MenuItemView) holder.getView();
            item.bindCategory(effect);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position checks are not in numeric order, but each position matches exactly one
        // branch: 4 gives 8 (more apps), 5 gives 7 (ad) and 6 gives 2 (categories header).
        int type = 0;
        if (position == 0) { type = 4; }
        else if (position == 1) { type = 1; }
        else if (position == 2) { type = 5; }
        else if (position == 3) { type = 6; }
        else if (position == 6) { type = 2; }
        else if (position == 4) { type = 8; }
        else if (position == 5) { type = 7; }
        else { type = 3; }
        return type;
    }

    @Override
    public int getItemCount() {
        // Seven fixed rows plus one per category; for example, 5 categories give 12 rows.
        return items.size() + 7;
    }

    public class MenuHolder extends RecyclerView.ViewHolder {
        private View view;

        public MenuHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public View getView() {
            return view;
        }
    }
}
