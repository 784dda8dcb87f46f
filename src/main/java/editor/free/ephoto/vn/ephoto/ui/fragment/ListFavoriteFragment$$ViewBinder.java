/*
 * Binds the required view with id noData into the fragment's mNoData after the base binder runs,
 * and clears that field on unbind after the base unbinding.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class ListFavoriteFragment$$ViewBinder<T extends ListFavoriteFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.noData, "field 'mNoData'");
    target.mNoData = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNoData = null;
  }
}
