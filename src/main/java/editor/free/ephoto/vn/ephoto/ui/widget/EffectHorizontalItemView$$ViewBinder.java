/*
 * Attaches the header image, name text and root view of an EffectHorizontalItemView to its fields,
 * and detaches them. bind looks up each id on source, casting the first two to ImageView and
 * TextView. A missing id makes findRequiredView throw with the field name. unbind clears all
 * three.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class EffectHorizontalItemView$$ViewBinder <T extends editor.free.ephoto.vn.ephoto.ui.widget.EffectHorizontalItemView> implements ButterKnife.ViewBinder<T>{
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
