/*
 * Searches effects as the user types and shows the results in a two-column grid. afterTextChanged
 * sends a request at once when the debounce window is open, closes the window, and a Handler
 * reopens it after debounceDelay milliseconds. Text typed while the window is closed waits in
 * pendingQuery. It is sent either when the window reopens with no request in progress, or when the
 * request in progress gets its reply and the window is already open. The visible progress bar is
 * the sign that a request is in progress, so search shows it and both reply paths hide it.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForNonCard;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseRecyclerFragment implements TextWatcher {

    @Bind(R.id.buttonEditText)
    EditText mEditText;
    @Bind(R.id.progressBarEditText)
    ProgressBar mProgressBar;

    private final String logTag = SearchFragment.class.getSimpleName();
    /**
     * Length of the debounce window in milliseconds.
     */
    private final int debounceDelay = 400;
    /**
     * Text of the most recent request; it is set before the request goes out, so it also names the
     * request still in progress.
     */
    private String lastQuery = "";
    /**
     * Latest text in the box; both fields start equal, so no follow-up search runs before the
     * first keystroke.
     */
    private String pendingQuery = "";
    /**
     * True while the debounce window is open; it is cleared by a search from typing and set again
     * by the delayed Runnable or by onResume.
     */
    private boolean canSearch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.search_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening the window on resume lets the next keystroke search at once, even when the
        // delayed reset has not run.
        canSearch = true;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new MarginDecorationForNonCard(getContext()));
        // The listener is added only after the views and the grid are set up, since
        // afterTextChanged can call search, which uses both.
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        // Starting with the bar hidden makes the first delayed check treat no request as in
        // progress.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The latest text is always recorded, even when no request is sent now.
        pendingQuery = editable.toString();
        // Search at most once per debounce interval
        if (canSearch) {
            canSearch = false;
            search(editable.toString());
            // Example: keystrokes at 0, 100 and 300 ms send one request at 0. The 300 ms text is
            // searched when the window reopens at 400 ms, or when that response arrives after it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canSearch = true;
                    // Text typed while the window was closed, whose last reply has come (the
                    // progress has ended), is searched now.
                    if (!lastQuery.equals(pendingQuery) && mProgressBar.getVisibility() != View.VISIBLE) {
                        search(pendingQuery);
                    }
                }
            }, debounceDelay);
        }
    }

    private void search(String text) {
        LogUtils.log(logTag, "text: " + text);
        // lastQuery is updated before the request, so later comparisons with pendingQuery treat
        // this text as already sent.
        lastQuery = text;
        mProgressBar.setVisibility(View.VISIBLE);
        AppClient.getClient(getContext())
                .create(GetListEffect.class)
                .searchEffect("1", text)
                .enqueue(new Callback<EffectData>() {
                    @Override
                    public void onResponse(Call<EffectData> call, final Response<EffectData> response) {
                        if (!paused) {
                            showResults(response.body());
                            // When the window is already open at reply time, text typed during the
                            // request is sent now instead of waiting for more typing.
                            if (canSearch && !lastQuery.equals(pendingQuery)) {
                                search(pendingQuery);
                            }
                        } else {
                            // While paused, the reply is kept for replay, and the follow-up check
                            // is made again when the lambda runs.
                            resultWhilePaused = () -> onResponse(call, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<EffectData> call, Throwable t) {
                        if (!paused) {
                            // A failed request ends its progress and can still start the follow-up
                            // search.
                            mProgressBar.setVisibility(View.INVISIBLE);
                            if (canSearch && !lastQuery.equals(pendingQuery)) {
                                search(pendingQuery);
                            }
                        } else {
                            resultWhilePaused = () -> onFailure(call, t);
                        }
                    }

                    @Override
                    protected void finalize() throws Throwable {
                        super.finalize();
                        LogUtils.log(logTag, "finalize");
                    }
                });
    }

    private void showResults(EffectData data) {
        try {
            // A null result or null effect list throws here and is caught, so the previous results
            // stay on screen and only the progress ends.
            ListEffectAdapter adapter = new ListEffectAdapter(new ArrayList<>(Arrays.asList(data.getEffect_list())));
            // Each reply replaces the adapter, so the grid shows only the most recent reply's
            // list.
            mRecyclerView.setAdapter(adapter);
            mProgressBar.setVisibility(View.INVISIBLE);
        } catch (Exception e){
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }
}
