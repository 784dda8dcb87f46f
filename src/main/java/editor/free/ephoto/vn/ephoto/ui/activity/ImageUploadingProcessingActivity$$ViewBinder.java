/*
 * Binds ImageUploadingProcessingActivity's result layout and result image view by id, casting each
 * to its field's type and failing when either is missing from the layout; unbind sets both fields
 * back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class ImageUploadingProcessingActivity$$ViewBinder<T extends ImageUploadingProcessingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mResultImageLayout = finder.castView(
        finder.findRequiredView(source, R.id.resultImageLayout, "field 'mResultImageLayout'"), R.id.resultImageLayout, "field 'mResultImageLayout'");
    target.mImageViewResult = finder.castView(
        finder.findRequiredView(source, R.id.imageViewResult, "field 'mImageViewResult'"), R.id.imageViewResult, "field 'mImageViewResult'");
  }

  @Override public void unbind(T target) {
    target.mResultImageLayout = null;
    target.mImageViewResult = null;
  }
}
