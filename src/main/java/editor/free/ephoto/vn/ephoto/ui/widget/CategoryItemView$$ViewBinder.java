/*
 * Fills the three view fields of a CategoryItemView from its layout and clears them again. bind
 * finds each id under source and casts the header and text views to their field types.
 * findRequiredView throws, naming the field, when an id is absent. unbind sets the same three
 * fields to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class CategoryItemView$$ViewBinder <T extends editor.free.ephoto.vn.ephoto.ui.widget.CategoryItemView> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'");
    target.mHeaderView = finder.castView(view, R.id.headerImage, "field 'mHeaderView'");
    view = finder.findRequiredView(source, com.facebook.R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, com.facebook.R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
  }

  @Override public void unbind(T target) {
    target.mHeaderView = null;
    target.mTextView = null;
    target.mRootView = null;
  }
}
