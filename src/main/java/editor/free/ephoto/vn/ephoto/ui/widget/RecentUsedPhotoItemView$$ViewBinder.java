/*
 * Generated ButterKnife binder. bind stores R.id.rootView in mRootView, cast to the field's
 * LinearLayout type, and fails if the view is missing or of another type; unbind clears the field.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class RecentUsedPhotoItemView$$ViewBinder<T extends RecentUsedPhotoItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRootView = finder.castView(finder.findRequiredView(source, R.id.rootView, "field 'mRootView'"), R.id.rootView, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
  }
}
