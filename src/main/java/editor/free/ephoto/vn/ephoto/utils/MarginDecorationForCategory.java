package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;

import editor.free.effect.ephoto.pro.R;

/**
 * Spacing for the grid of the category cards (CardView tiles): R.dimen.item_margin_cardview around
 * every cell and between cells.
 */
public class MarginDecorationForCategory extends MarginDecorationForNonCard {

    public MarginDecorationForCategory(Context context) {
        super(context, R.dimen.item_margin_cardview);
    }
}
