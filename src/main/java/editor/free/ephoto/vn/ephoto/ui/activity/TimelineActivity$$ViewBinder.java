/*
 * Extends the base drawer binder: once that has bound the inherited views, a debouncing click
 * listener on the search action calls onSearch, so taps that arrive together collapse into one
 * call. Unbinding only delegates, because no field is assigned here.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import editor.free.effect.ephoto.pro.R;

public class TimelineActivity$$ViewBinder<T extends TimelineActivity> extends BaseDrawerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.actionSearch, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onSearch();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
