/*
 * Binds ImageUploadingProcessing's seven view fields to views in its layout and clears them again.
 * bind looks up each id through the finder, which throws when a required view is missing, and
 * assigns the result to the field. unbind sets the same seven fields back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class ImageUploadingProcessing$$ViewBinder<T extends ImageUploadingProcessing>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Nulls every field that bind assigned, so the fragment keeps no references to views after
     * teardown.
     */
    public void unbind(T target) {
        target.mImageView = null;
        target.mRetryButton = null;
        target.mTextDes = null;
        target.mLoadingView = null;
        target.mLayoutSquareLoadingView = null;
        target.mProgressBar = null;
        target.mSunBabyLoading = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        // castView converts the found View to the field's declared type, here ImageView, and
        // reports the field name if the types don't match.
        view = finder.findRequiredView(source, R.id.preview, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.preview, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.retryButton, "field 'mRetryButton'");
        // mRetryButton and mLoadingView are declared as plain View, so they take the found view
        // without a cast.
        target.mRetryButton = view;
        view = finder.findRequiredView(source, R.id.textDes, "field 'mTextDes'");
        target.mTextDes = finder.castView(view, R.id.textDes, "field 'mTextDes'");
        view = finder.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.slidingSquareLoadingView, "field 'mLayoutSquareLoadingView'");
        target.mLayoutSquareLoadingView = finder.castView(view, R.id.slidingSquareLoadingView, "field 'mLayoutSquareLoadingView'");
        view = finder.findRequiredView(source, R.id.progressBarStatus, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBarStatus, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.loadingSunBabyView, "field 'mSunBabyLoading'");
        target.mSunBabyLoading = finder.castView(view, R.id.loadingSunBabyView, "field 'mSunBabyLoading'");
    }
}
