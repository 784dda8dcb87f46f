package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editor.free.effect.ephoto.pro.R;

/**
 * Spacing for the grid of the effect tiles that have no card: R.dimen.item_margin around every cell and between cells, so n columns
 * share the width less (n + 1) margins. A full-width row gets the margin on both sides.
 */
public class MarginDecorationForNonCard extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecorationForNonCard(Context context) {
        this(context, R.dimen.item_margin);
    }

    protected MarginDecorationForNonCard(Context context, int marginRes) {
        margin = context.getResources().getDimensionPixelSize(marginRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean firstRow = position == 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = layoutManager.getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
            firstRow = position != RecyclerView.NO_POSITION
                    && layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        }
        // Example with 2 columns: the left cell gets margin | margin/2, the right one margin/2 |
        // margin, so the gap between them is one margin too.
        outRect.left = margin - spanIndex * margin / spanCount;
        outRect.right = (spanIndex + spanSize) * margin / spanCount;
        outRect.top = firstRow ? margin : 0;
        outRect.bottom = margin;
    }
}
