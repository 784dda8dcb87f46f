/*
 * Generated ButterKnife binder that fills MenuItemView's three fields. The text view id comes from
 * com.facebook.R, imported here as R, while the root and image view ids are written fully
 * qualified against the app's R. A missing id or a wrong view type fails at bind, and unbind nulls
 * all three fields.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import com.facebook.R;

public class MenuItemView$$ViewBinder<T extends MenuItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mTextView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'mTextView'"), R.id.textView, "field 'mTextView'");
    target.mRootView = finder.findRequiredView(source, editor.free.effect.ephoto.pro.R.id.rootView, "field 'mRootView'");
    target.mImageView = finder.castView(finder.findRequiredView(source, editor.free.effect.ephoto.pro.R.id.imageView, "field 'mImageView'"), editor.free.effect.ephoto.pro.R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mRootView = null;
    target.mImageView = null;
  }
}
