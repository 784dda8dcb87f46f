/*
 * Generated ButterKnife binder. bind looks up R.id.rootAdView in the source, casts it and stores
 * it in mRootAdView, and fails when that view is missing; unbind clears the reference.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class MenuFBAdItemView$$ViewBinder<T extends MenuFBAdItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mRootAdView = finder.castView(finder.findRequiredView(source, R.id.rootAdView, "field 'mRootAdView'"), R.id.rootAdView, "field 'mRootAdView'");
  }

  @Override public void unbind(T target) {
    target.mRootAdView = null;
  }
}
