package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editor.free.effect.ephoto.pro.R;

/**
 * Spacing for the horizontal strip of related effects: R.dimen.item_margin before the first item
 * and after every item.
 */
public class MarginDecorationForRelativeEffect extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecorationForRelativeEffect(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? margin : 0;
        outRect.right = margin;
    }
}
