package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;

/**
 * Spacing for the grid of the favourite effects: the same as the effect tiles without a card.
 */
public class MarginDecorationForFavorite extends MarginDecorationForNonCard {

    public MarginDecorationForFavorite(Context context) {
        super(context);
    }
}
