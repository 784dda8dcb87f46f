/*
 * Connects an EffectItemView's mHeaderView, mTextView and mRootView to the views with ids
 * headerImage, textView and rootView under source. Each lookup is required, so a missing id throws
 * with the quoted field name. unbind resets the three fields to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class EffectItemView$$ViewBinder <T extends editor.free.ephoto.vn.ephoto.ui.widget.EffectItemView> implements ButterKnife.ViewBinder<T>{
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
