/*
 * Generated ButterKnife binder for MenuHomeItemView. bind casts R.id.iconHome to the ImageView
 * field and stores R.id.rootView uncast as a plain View; either lookup fails if its id is absent.
 * unbind nulls both fields.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class MenuHomeItemView$$ViewBinder<T extends MenuHomeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIconHome = finder.castView(finder.findRequiredView(source, R.id.iconHome, "field 'mIconHome'"), R.id.iconHome, "field 'mIconHome'");
    target.mRootView = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mIconHome = null;
    target.mRootView = null;
  }
}
