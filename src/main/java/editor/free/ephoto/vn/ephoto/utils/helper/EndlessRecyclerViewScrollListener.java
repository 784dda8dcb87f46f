package editor.free.ephoto.vn.ephoto.utils.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. Page 1 is
 * taken as already loaded when the listener is added, so the first call asks for page 2. After a
 * call no further page is asked for until the list has grown; a list that shrinks (a reload)
 * starts again from page 1.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private static final int FIRST_PAGE = 1;

    private final LinearLayoutManager layoutManager;
    /**
     * How many items may still be below the last visible one when the next page is asked for:
     * five rows.
     */
    private int visibleThreshold = 5;
    private int currentPage = FIRST_PAGE;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    /**
     * Works with a LinearLayoutManager or a GridLayoutManager (whose threshold counts rows of
     * spanCount items).
     */
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Fewer items than before: the list was replaced, so counting starts over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = FIRST_PAGE;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }
        // The list grew: the page asked for has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    /**
     * Loads page number page; totalItemsCount is the number of items the list holds now.
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
