package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

/**
 * Binds R.id.pulsator to mHightlightView as a PulsatorLayout; unbind sets it to null.
 */
public class MenuToolEditorItemView$$ViewBinder<T extends MenuToolEditorItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mHightlightView = finder.castView(finder.findRequiredView(source, R.id.pulsator, "field 'mHightlightView'"), R.id.pulsator, "field 'mHightlightView'");
  }

  @Override public void unbind(T target) {
    target.mHightlightView = null;
  }
}
