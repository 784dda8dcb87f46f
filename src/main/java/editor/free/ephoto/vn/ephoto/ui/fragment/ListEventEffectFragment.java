/*
 * Loads event effects page by page through an RxJava request and shows them in a two-column grid
 * that grows as the user scrolls; it reads no arguments. onActivityCreated sets the grid and loads
 * page "1", which first shows five placeholder rows. The first page that arrives builds the
 * adapter, a span lookup that reads whichever adapter the list holds, and an endless scroll
 * listener. Later pages are appended through addItems. refresh clears the adapter so the next page
 * 1 rebuilds everything, and paused results wait in resultWhilePaused.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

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

public class ListEventEffectFragment extends BaseRecyclerFragment {
    private final String logTag = ListEventEffectFragment.class.getSimpleName();
    private GridLayoutManager gridLayoutManager;
    private ListEffectAdapter placeholderAdapter;
    private ListEffectAdapter adapter;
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
        // Clearing the adapter makes the next reply build a new one, which also gets the medium
        // ad.
        adapter = null;
        loadEvents("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadEvents("1");
    }

    private void loadEvents(String page) {
        // Placeholders replace the list only for page 1, so later pages keep the shown items while
        // loading.
        if (page.equals("1")) {
            showPlaceholders();
        }

        GetListEffect getListEffect = AppClient.getClient(getContext()).create(GetListEffect.class);

        // Up to three attempts in total; results are observed on the main thread.
        getListEffect.getListEventEffect(page)
                .subscribeOn(Schedulers.newThread())
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleEffectData(data), throwable -> handleError(throwable));

    }

    /**
     * The replay it stores calls it again, so the paused check repeats on resume.
     */
    final void handleEffectData(EffectData data) {
        // A page that arrives while paused is shown when the fragment resumes.
        if (!paused) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEffects(data);
                }
            });
        } else {
            resultWhilePaused = () -> handleEffectData(data);
        }
    }

    private void handleError (Throwable t) {
        // Only reported while not paused; an error during a pause is dropped rather than replayed.
        if (!paused) {
            Throwable throwable = new Throwable(logTag + " " + t.getMessage());
            throwable.setStackTrace(t.getStackTrace());
            Crashlytics.logException(throwable);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "Something went wrong !! " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showPlaceholders () {

        ArrayList<EffectItem> list = new ArrayList<>();
        // Five null entries fill the grid until the first page arrives and showEffects sets the
        // real adapter.
        for (int i = 0; i < 5; i++) {
            list.add(null);
        }

        placeholderAdapter = new ListEffectAdapter(list);
        mRecyclerView.setAdapter(placeholderAdapter);

        showResult(true);
    }

    private void showEffects(EffectData data) {
        if (data != null) {

            EffectItem[] effect_list = data.getEffect_list();
            // A reply without an effect list becomes an empty page: no ad, nothing added, and on
            // first load an empty adapter.
            if (effect_list == null) {
                effect_list = new EffectItem[]{};
            }

            ArrayList<EffectItem> list = new ArrayList<EffectItem>(Arrays.asList(effect_list));

            // Only pages of ten or more get an ad, always at index 10: medium on the first page,
            // small on later ones. With exactly 10 items the ad is appended as the eleventh entry.
            if (list.size() >= 10) {
                if (adapter == null) {
                    list.add(10, EffectAdItem.instanceAdMediumFB());
                } else {
                    list.add(10, EffectAdItem.instanceAdSmallFB());
                }
            }

            if (adapter != null) {
                adapter.addItems(list);
            } else {
                adapter = new ListEffectAdapter(list);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // ad rows take the full width
                        switch (mRecyclerView.getAdapter().getItemViewType(position)) {
                            // Type 0 takes the full span count, 2; other types take one column.
                            case 0:
                                return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
                mRecyclerView.setAdapter(adapter);
                // Added together with each new adapter; the page number it reports is passed on as
                // text.
                mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        LogUtils.log(logTag, "loadMore: "+page);
                        loadEvents(""+page);
                    }
                });
            }

            showResult(true);
        }
    }
}
