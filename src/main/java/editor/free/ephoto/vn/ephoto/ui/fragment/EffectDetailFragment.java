/*
 * Shows one EffectDetail as a vertical list. newInstance packs it into the arguments under "data",
 * readArguments unpacks it on attach, and onActivityCreated hands it to an EffectDetailAdapter and
 * shows the list at once with showResult(true). Position 0 holds a CategoryHolder whose view is an
 * ImageHorizontalListWidget; the activity's actionGo button and successful UCrop results are both
 * passed to that widget. EventBus events about recent images update the adapter. The fragment
 * registers on resume and unregisters only on destroy, so events still arrive while paused.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.yalantis.ucrop.UCrop;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.adapter.EffectDetailAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.event.NoRecentFileExist;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationRecentImageAdded;
import editor.free.ephoto.vn.ephoto.ui.widget.ImageHorizontalListWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EffectDetailFragment  extends BaseRecyclerFragment {

    private final String logTag = EffectDetailFragment.class.getSimpleName();
    private EffectDetail detail;

    private boolean loading = false;

    private EffectDetailAdapter adapter;

    public static final EffectDetailFragment newInstance(EffectDetail effectDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", effectDetail);

        EffectDetailFragment fragment = new EffectDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_layout;
    }

    @Override
    protected void readArguments() {
        Bundle args = getArguments();
        try {
            // With no arguments set, the exception is swallowed and detail stays null, which then
            // goes to the adapter as is.
            detail = args.getParcelable("data");
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Stored in the inherited field as well as set on the list, so the base scroll logic can
        // read the first visible position.
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new EffectDetailAdapter(getContext(), detail);
        mRecyclerView.setAdapter(adapter);
        // super.onActivityCreated has already run setupViews, so the progress and failure views
        // exist when this call hides them.
        showResult(true);
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);

        // Looked up in the activity's view, not this fragment's, so the button can sit in the host
        // layout; when it is absent no handler is set.
        final View actionGo = getActivity().findViewById(R.id.actionGo);
        if (actionGo != null) {
            actionGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onGo();
                }
            });
        }
    }

    public void onGo() {
        // The holder is null when position 0 is not laid out, for example after scrolling it away,
        // and the tap then does nothing.
        EffectDetailAdapter.CategoryHolder categoryHolder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        if (categoryHolder != null) {
            ImageHorizontalListWidget imageHorizontalListWidget = (ImageHorizontalListWidget) categoryHolder.getView();
            imageHorizontalListWidget.onActionGo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop goes to the widget; RESULT_ERROR is matched for any requestCode.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            EffectDetailAdapter.CategoryHolder categoryHolder = (EffectDetailAdapter.CategoryHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (categoryHolder != null) {
                ImageHorizontalListWidget imageHorizontalListWidget = (ImageHorizontalListWidget) categoryHolder.getView();
                imageHorizontalListWidget.onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            try {
                // Any failure while building the toast, such as data carrying no error, is
                // swallowed and no message is shown.
                final Throwable cropError = UCrop.getError(data);
                Toast.makeText(getContext(), getString(R.string.something_wrong) + ", ex: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe
    public void onEvent(NotificationRecentImageAdded event) {
        if (adapter != null) {
            adapter.updateRecentPhotoState();
        }
    }

    @Subscribe
    public void onEvent(NoRecentFileExist event) {
        if (adapter != null) {
            // Posting runs the reset on the main thread after current work, whatever thread
            // delivered the event; the handler above calls the adapter directly on the delivering
            // thread.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.resetRecentPhotos();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the foreground, and EventBus throws when an object
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
