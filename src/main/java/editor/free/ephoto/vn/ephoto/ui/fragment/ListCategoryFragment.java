/*
 * Fetches the category list with Retrofit and shows it in a two-column grid, with ad entries
 * inserted at fixed positions. Both onActivityCreated and refresh call loadCategories, which first
 * swaps in a five-row placeholder adapter and then enqueues the request. Its callback runs
 * showCategories on the UI thread. While the inherited paused flag is set, it instead parks a
 * replay of itself in resultWhilePaused. showCategories also passes the ad-free category list to a
 * hosting TimelineActivity for its menu, and a failure logs, calls showResult(false) and shows a
 * toast.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Toast;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.TimelineActivity;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListCategoryAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListCategory;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForCategory;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListCategoryFragment extends BaseRecyclerFragment {
    private final String logTag = ListCategoryFragment.class.getSimpleName();
    public ListCategoryFragment() {
    }

    public static final ListCategoryFragment newInstance() {
        return new ListCategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Added here only, not in refresh, so repeated refreshes do not stack extra margins.
        mRecyclerView.addItemDecoration(new MarginDecorationForCategory(getContext()));
        loadCategories();
    }

    @Override
    protected void refresh() {
        super.refresh();
        loadCategories();
    }

    private void loadCategories () {

        // Replacing the adapter before the request is sent clears any earlier grid, so a refresh
        // shows placeholders until the reply lands.
        showPlaceholders();

        GetListCategory getListCategory = AppClient.getClient(getContext()).create(GetListCategory.class);
        Call<CategoryData> call = getListCategory.getCategoryList();
        call.enqueue(new Callback<CategoryData>() {
            @Override
            public void onResponse(Call<CategoryData> call, final Response<CategoryData> response) {
                // A reply that arrives while paused is shown when the fragment resumes.
                if (!paused) {
                    // Retrofit's body() is null for an unsuccessful HTTP status; showCategories
                    // then does nothing and the placeholders stay.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCategories(response.body());
                        }
                    });
                } else {
                    // The replay calls onResponse again, so the paused check repeats when it runs;
                    // a later result overwrites this single slot.
                    resultWhilePaused = () -> onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<CategoryData> call, Throwable t) {
                if (!paused) {
                    LogUtils.log(logTag, "ex: " + t.getMessage());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showResult(false);
                            Toast.makeText(getContext(), "Something went wrong !!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    resultWhilePaused = () -> onFailure(call, t);
                }
            }
        });
    }

    private void showPlaceholders () {

        ArrayList<CategoryItem> list = new ArrayList<>();
        // Five null entries fill the grid until showCategories sets the real adapter.
        for (int i = 0; i < 5; i++) {
            list.add(null);
        }

        ListCategoryAdapter adapter = new ListCategoryAdapter(list);
        mRecyclerView.setAdapter(adapter);

        showResult(true);
    }

    private void showCategories (CategoryData categoryData) {
        if (categoryData != null) {

            CategoryItem[] category_list = categoryData.getCategory_list();
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList; this copy
            // never gets ads and is what the menu receives.
            ArrayList<CategoryItem> arrayList = new ArrayList<CategoryItem>(Arrays.asList(category_list));

            if (getContext() instanceof TimelineActivity) {
                ((TimelineActivity)getContext()).setMenuItems(arrayList);
            }

            ArrayList<CategoryItem> mList = new ArrayList<>();

            for (CategoryItem categoryItem : arrayList) {
                mList.add(categoryItem);
            }

            CategoryAdItem categoryAdItem = CategoryAdItem.instanceAdCategoryBigFB();
            // The large ad goes in only when there are more than six categories, at index 4: with
            // 8 categories it sits after the first four and the list grows to 9.
            if (mList.size() > 6) {
                mList.add(4, categoryAdItem);
            }

            CategoryAdItem categoryAdItem2 = CategoryAdItem.instanceAdCategoryItemFB();
            // This test uses the category count, not mList. An odd count above 14 also means the
            // first ad is already in. With 15 categories mList holds 16 entries, so the ad lands
            // at index 14, after 13 categories and before the last 2.
            if (arrayList.size() % 2 == 1) {
                if (arrayList.size() > 14) {
                    mList.add(14, categoryAdItem2);
                }
            }

            final ListCategoryAdapter adapter = new ListCategoryAdapter(mList);
            final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // ad rows take the full width
                    switch (adapter.getItemViewType(position)) {
                        // View type 2 takes the span count, 2, so such rows cover both columns;
                        // every other type takes one.
                        case 2:
                            return layoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
            showResult(true);
        }
    }
}
