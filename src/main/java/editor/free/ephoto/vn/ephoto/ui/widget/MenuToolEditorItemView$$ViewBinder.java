/*
 * Generated ButterKnife binder for MenuToolEditorItemView. findRequiredView fails at bind time if
 * the inflated layout lacks R.id.pulsator, and castView fails if that view is not a
 * PulsatorLayout; either error names the quoted field.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

/**
 * Binds R.id.pulsator to mHighlightView as a PulsatorLayout; unbind sets it to null.
 */
public class MenuToolEditorItemView$$ViewBinder<T extends MenuToolEditorItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mHighlightView = finder.castView(finder.findRequiredView(source, R.id.pulsator, "field 'mHighlightView'"), R.id.pulsator, "field 'mHighlightView'");
  }

  @Override public void unbind(T target) {
    target.mHighlightView = null;
  }
}
