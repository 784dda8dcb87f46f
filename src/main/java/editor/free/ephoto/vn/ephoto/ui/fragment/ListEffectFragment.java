/*
 * Loads effects for one category page by page through an RxJava request and shows them in a
 * two-column grid that grows as the user scrolls. newInstance stores the category under "data",
 * readArguments reads it back, and onActivityCreated sets the grid and loads page "1". The first
 * page that arrives builds the adapter, span lookup and endless scroll listener; later pages go to
 * that adapter's addItems. refresh clears the adapter so the next page 1 rebuilds it. Results that
 * arrive while paused wait in resultWhilePaused; errors go to Crashlytics and a toast.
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

public class ListEffectFragment extends BaseRecyclerFragment {
    private final String logTag = ListEffectFragment.class.getSimpleName();
    /**
     * Stays null when arguments are missing; the request then turns it into the text "null".
     */
    private String category;
    private GridLayoutManager gridLayoutManager;
    private ListEffectAdapter placeholderAdapter;
    private ListEffectAdapter adapter;
    public ListEffectFragment() {
    }

    public static final ListEffectFragment newInstance(String category) {
        ListEffectFragment listEffectFragment = new ListEffectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", category);
        listEffectFragment.setArguments(bundle);
        return listEffectFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {

        // A missing bundle throws on getString; the exception is swallowed so the fragment still
        // starts.
        try {
            category = getArguments().getString("data");
        } catch (Exception ex) {

        }
    }

    @Override
    protected void refresh() {
        super.refresh();
        // With no adapter, the next reply builds a new one instead of appending to the old list.
        adapter = null;
        loadEffects("1");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        loadEffects("1");
    }

    private void loadEffects(String page) {
        // Only the first page swaps in placeholders; later pages keep the current list visible
        // while they load.
        if (page.equals("1")) {
            showPlaceholders();
        }

        GetListEffect getListEffect = AppClient.getClient(getContext()).create(GetListEffect.class);

        // retry(2) resubscribes after an error up to twice, so there are up to three attempts.
        // observeOn already delivers on the main thread, where runOnUiThread runs the task at
        // once.
        getListEffect.getListEffect(""+category, page)
                .subscribeOn(Schedulers.newThread())
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> handleEffectData(data), throwable -> handleError(throwable));

    }

    private void handleEffectData(EffectData data) {
        // A page that arrives while paused is shown when the fragment resumes.
        if (!paused) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showEffects(data);
                }
            });
        } else {
            // The replay re-enters this method, so paused is checked again; only the latest stored
            // page is replayed.
            resultWhilePaused = () -> handleEffectData(data);
        }
    }

    private void handleError (Throwable t) {
        if (!paused) {
            // The new Throwable adds the fragment name to the message and keeps the original stack
            // trace, so the Crashlytics entry shows its source. Errors while paused are neither
            // reported nor stored.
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
            if (effect_list == null) {
                effect_list = new EffectItem[]{};
            }

            ArrayList<EffectItem> list = new ArrayList<EffectItem>(Arrays.asList(effect_list));

            // Ads go only into pages of at least ten items. While the adapter holds 20 to 39
            // entries, a medium ad goes at index 9; otherwise, including the first page, a small
            // ad goes at index 10. A page of exactly 10 gets the small ad appended as its eleventh
            // entry.
            if (list.size() >= 10) {
                if (adapter != null && adapter.getItemCount() >= 20 && adapter.getItemCount() < 40) {
                    list.add(9, EffectAdItem.instanceAdMediumFB());
                } else {
                    list.add(10, EffectAdItem.instanceAdSmallFB());
                }
            }

            if (adapter != null) {
                adapter.addItems(list);
            } else {
                adapter = new ListEffectAdapter(list);
                // This lookup reads the list's adapter, so it follows whichever adapter is current.
                // View type 0 spans both columns.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // ad rows take the full width
                        switch (mRecyclerView.getAdapter().getItemViewType(position)) {
                            case 0:
                                return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
                mRecyclerView.setAdapter(adapter);
                // Added only alongside a new adapter; the page it reports is sent as text, and any
                // page other than "1" appends without placeholders.
                mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        LogUtils.log(logTag, "loadMore: "+page);
                        loadEffects(""+page);
                    }
                });
            }

            showResult(true);
        }
    }
}
