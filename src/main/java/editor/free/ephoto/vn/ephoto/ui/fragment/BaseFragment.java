/*
 * Base for the app's fragments: it keeps the attached Context, inflates the layout a subclass
 * names, binds its fields with ButterKnife, and switches between a progress bar, a failure layout
 * and content. The lifecycle sets the order. onAttach stores the context and calls readArguments,
 * onCreateView inflates and binds, and onActivityCreated runs setupViews on the bound view.
 * showResult changes views only while resumed: onPause sets paused, and onResume clears it and
 * runs a stored resultWhilePaused once.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import editor.free.ephoto.vn.ephoto.utils.LogUtils;

import ly.img.android.R;

public abstract class BaseFragment
        extends Fragment {

    private final String tag = BaseFragment.class.getSimpleName();

    protected Context context;

    protected boolean paused;
    /**
     * The reply that arrived while paused, run on resume.
     */
    protected Runnable resultWhilePaused;
    protected ProgressBar progressBar;
    protected View layoutFailed;

    @Override
    public Context getContext() {
        // Returns the stored field, so it is null before onAttach and after onDetach, including
        // for listeners that fire late.
        return this.context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Runs before onCreate and any view work, so subclasses can use the parsed fields in every
        // later callback.
        readArguments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    protected abstract void readArguments();

    protected abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // Fills the @Bind fields before setupViews runs from onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews(getView());
    }

    /**
     * Start state is progress visible and failure layout hidden. Both are looked up in each new
     * view, also one made again while paused, on return from the back stack.
     */
    protected void setupViews(View root) {
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        layoutFailed = root.findViewById(editor.free.effect.ephoto.pro.R.id.layoutFailed);
        if (layoutFailed != null) {
            layoutFailed.setVisibility(View.GONE);
        }
    }

    /**
     * Both outcomes hide the progress bar; true also hides the failure layout and false shows it.
     * A call made while paused is dropped, not queued.
     */
    protected void showResult(boolean show) {
        if (!paused) {
            if (show) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (layoutFailed != null) {
                    layoutFailed.setVisibility(View.GONE);
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (layoutFailed != null) {
                    layoutFailed.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        LogUtils.debug(tag, "onResume");
        if (resultWhilePaused != null) {
            // The field is cleared before running, so a runnable that stores a new
            // resultWhilePaused keeps it.
            Runnable result = resultWhilePaused;
            resultWhilePaused = null;
            result.run();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug(tag, "onPause");
        paused = true;
    }
}
