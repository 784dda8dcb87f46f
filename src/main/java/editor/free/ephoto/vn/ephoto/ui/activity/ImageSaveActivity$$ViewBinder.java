/*
 * Connects ImageSaveActivity's layout to its fields and click handlers. bind looks up each view by
 * id in the given source and stores it in the target's field, casting where the field has a
 * narrower type. It also attaches debounced click listeners that call the target's handler
 * methods. unbind clears the six view fields afterwards, so the activity stops holding its views.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import editor.free.effect.ephoto.pro.R;

public class ImageSaveActivity$$ViewBinder<T extends ImageSaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    // The save, share and background views each get a field and a listener from one lookup, and
    // the final target lets the anonymous listeners call into the activity.
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSave'");
    target.mSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSave(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClickShare'");
    target.mShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickShare(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.backgroundTransparent, "field 'mBackgroundTransparent' and method 'onBackgroundClicked'");
    target.mBackgroundTransparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onBackgroundClicked();
      }
    });
    target.mRateView = finder.findRequiredView(source, R.id.rateView, "field 'mRateView'");
    // The yes and no buttons are looked up only to attach listeners; they have no field, which is
    // why unbind never touches them.
    view = finder.findRequiredView(source, R.id.yes, "method 'onYesRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onYesRate();
      }
    });
    view = finder.findRequiredView(source, R.id.no, "method 'onNoRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onNoRate();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mSave = null;
    target.mShare = null;
    target.mRecyclerView = null;
    target.mBackgroundTransparent = null;
    target.mRateView = null;
  }
}
