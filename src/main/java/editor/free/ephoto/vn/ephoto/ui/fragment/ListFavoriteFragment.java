/*
 * Shows the favorite effects saved through PrefUtils in a two-column grid, or a no-data view when
 * none are saved. Nothing loads on creation: reload must be called once the view exists, since
 * loading touches progressBar, the list and mNoData. A load hides all three, shows placeholders
 * matching the favorite count, then swaps in the real adapter after a delay.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForFavorite;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.util.ArrayList;

public class ListFavoriteFragment extends BaseRecyclerFragment {

    private final String logTag = ListFavoriteFragment.class.getSimpleName();
    @Bind(R.id.noData) View mNoData;

    public ListFavoriteFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_favorite_effect_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecorationForFavorite(getContext()));
    }

    public void reload() {
        loadFavorites();
    }

    private void loadFavorites () {
        // Hiding everything first keeps an earlier result from showing while the favorites are
        // read.
        progressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);

        PrefUtils prefUtils = PrefUtils.getInstance(getContext());

        ArrayList<EffectItem> list = prefUtils.getFavoriteEffects();
        // With no favorites, only the no-data view stays visible.
        if (list.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            final ListEffectAdapter adapter = new ListEffectAdapter(list);
            adapter.hideAds();
            // Placeholders matching the favorite count are shown for 1000 ms before the real
            // adapter is swapped in. If the fragment is paused when the delay ends, the swap waits
            // for it to resume.
            showPlaceholders(list.size());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        showFavorites(adapter);
                    } else {
                        resultWhilePaused = () -> showFavorites(adapter);
                    }
                }
            }, 1000);
        }

    }

    private void showPlaceholders (int count) {

        ArrayList<EffectItem> list = new ArrayList<>();
        // One null row per favorite, so the grid keeps the same item count when the real adapter
        // replaces it.
        for (int i = 0; i < count; i++) {
            list.add(null);
        }

        ListEffectAdapter adapter = new ListEffectAdapter(list);
        // hideAds is called on both adapters, so placeholders and favorites are set up alike.
        adapter.hideAds();
        mRecyclerView.setAdapter(adapter);

        showResult(true);
    }

    private void showFavorites (ListEffectAdapter adapter) {

        // No showResult call here; the views stay as showPlaceholders left them.
        mRecyclerView.setAdapter(adapter);

    }
}
