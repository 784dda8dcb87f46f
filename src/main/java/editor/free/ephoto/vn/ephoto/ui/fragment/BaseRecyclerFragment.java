package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

/**
 * Adds a RecyclerView plus an optional swipe layout and retry button, both of which call
 * refresh().
 */
public abstract class BaseRecyclerFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private final String logTag = BaseRecyclerFragment.class.getSimpleName();

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected LinearLayoutManager layoutManager;

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // Overwrites the ButterKnife-bound field with whatever this root holds, which may be null.
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        if (mRecyclerView != null) {
        }

        // The swipe layout and retry button are optional; layouts without them skip the wiring.
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_layout);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }

        View retryButton = root.findViewById(R.id.retryButton);
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }
    }

    /**
     * Drops the list's scroll listeners (a reload adds its paging listener again). Subclasses
     * override it to reload; pull-to-refresh and the retry button both land here.
     */
    protected void refresh() {
        mRecyclerView.clearOnScrollListeners();
    }

    @Override
    protected void showResult(boolean success) {
        super.showResult(success);
        // What the list shows next, placeholders included, ends a pull's spinner, so the list can
        // be pulled again.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (success) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Enables the swipe layout only when layoutManager.findFirstCompletelyVisibleItemPosition()
     * returns 0 or less. While layoutManager is null, which holds until a subclass assigns it,
     * nothing is toggled.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (context != null) {

            }

            // Pull-to-refresh is only allowed while the list is scrolled to the top
            if (layoutManager != null) {
                int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstPos > 0) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(false);
                    }
                    LogUtils.info(logTag, "firstPos > 0");
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setEnabled(true);
                    }
                    LogUtils.info(logTag, "firstPos == 0");
                }
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Stops any running refresh animation when the fragment is paused.
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            LogUtils.info(logTag, "exception mEventBus unregister");
        }
    }
}
