/*
 * Shows the newest effects in a two-column grid that loads more pages as the user scrolls.
 * loadEffects starts an Rx request for one page, and when the page is "1" it first fills the grid
 * with placeholder cells. onEffectsLoaded passes the result to showEffects on the main thread, or
 * keeps it in resultWhilePaused while the fragment is paused. The first result builds the adapter,
 * the span rule and the endless-scroll listener, whose onLoadMore calls loadEffects again; each
 * later result is added to that same adapter. refresh clears the adapter so the next result starts
 * a new one.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;
import editor.free.ephoto.vn.ephoto.utils.helper.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListNewEffectFragment extends BaseRecyclerFragment {

    /**
     * Null until the first result arrives and again after refresh; showEffects uses it to choose
     * between building a new adapter and adding to the current one.
     */
    private ListEffectAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private ListEffectAdapter placeholderAdapter;

    private final String logTag = ListNewEffectFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void refresh() {
        super.refresh();
        // If the adapter were not cleared, the page-1 reply would go into the old adapter while
        // the RecyclerView still showed the placeholders that loadEffects has just set.
        adapter = null;
        loadEffects("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns; showEffects later lets items of view type 0 take both columns.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));

        // The first page is requested once the RecyclerView has its layout manager and decoration.
        loadEffects("1");

    }

    private void loadEffects(String page) {
        // Only the first page replaces the grid with placeholders, so already loaded items stay
        // visible while a later page is fetched.
        if (page.equals("1")) {
            showPlaceholders();
        }
        // The request runs on a new thread and its result is observed on the main thread, so both
        // handlers are called there and runOnUiThread inside them runs its action at once.
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .listNewEffect("", page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEffectsLoaded, this::onLoadError);
    }

    final void onEffectsLoaded(EffectData data) {
        // A page that arrives while the fragment is paused is shown when it resumes, so the views
        // are not touched then.
        if (!paused) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEffects(data);
                }
            });
        } else {
            // The lambda calls this method again with the same data, so the paused check is
            // repeated when it runs; a second page that arrives while paused replaces the first
            // one in this single field.
            resultWhilePaused = () -> onEffectsLoaded(data);
        }
    }

    /**
     * An error that arrives while the fragment is paused is dropped and not kept for later, unlike
     * a result.
     */
    private void onLoadError(Throwable e) {
        if (!paused) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Five null entries, shown through their own adapter with showResult(true), fill the grid
     * until showEffects sets the real adapter.
     */
    private void showPlaceholders() {
        ArrayList<EffectItem> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(null);
        }
        placeholderAdapter = new ListEffectAdapter(items);
        mRecyclerView.setAdapter(placeholderAdapter);
        showResult(true);
    }

    private void showEffects(EffectData data) {
        // A null result leaves the grid as it is, placeholders included.
        if (data != null) {
            EffectItem[] effects = data.getEffect_list();
            // A reply with no effect list becomes an empty page, and on the first call it still
            // builds the adapter and the scroll listener.
            if (effects == null) {
                effects = new EffectItem[0];
            }
            ArrayList list = new ArrayList<>(Arrays.asList(effects));
            // Insert a small ad after the first ten effects
            if (list.size() >= 10) {
                list.add(10, EffectAdItem.instanceAdSmallFB());
            }
            if (adapter != null) {
                adapter.addItems(list);
            } else {
                adapter = new ListEffectAdapter(list);
                // The lookup asks whichever adapter the RecyclerView holds at layout time, so it
                // is set once, together with the first real adapter.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // View type 0 spans the whole row
                        switch (mRecyclerView.getAdapter().getItemViewType(position)) {
                            case 0:
                                return gridLayoutManager.getSpanCount();
                            default:
                                return 1;
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
                // The listener is added only together with a new adapter; the page number it
                // reports is turned into the string passed to loadEffects, and any value other
                // than "1" adds to the grid without placeholders.
                mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        LogUtils.log(logTag, "loadMore: " + page);
                        loadEffects(page + "");
                    }
                });
            }
            showResult(true);
        }
    }

}
