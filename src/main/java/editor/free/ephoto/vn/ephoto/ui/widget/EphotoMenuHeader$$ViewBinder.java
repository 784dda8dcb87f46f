/*
 * Binds the single mImageView field of an EphotoMenuHeader to the imageView id, throwing with the
 * field name if that view is missing. unbind sets the field back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class EphotoMenuHeader$$ViewBinder <T extends editor.free.ephoto.vn.ephoto.ui.widget.EphotoMenuHeader> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
