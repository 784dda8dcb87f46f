/*
 * Fills and clears the three bound fields of CategoryItemSecondDesignView. The header image and
 * the text view are looked up and cast to their field types. The root view is looked up without a
 * cast because its field is a plain View. unbind sets all three to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class CategoryItemSecondDesignView$$ViewBinder<T extends CategoryItemSecondDesignView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHeaderView = finder.castView(finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'"), R.id.headerImage, "field 'mHeaderView'");
        target.mTextView = finder.castView(finder.findRequiredView(source, com.facebook.R.id.textView, "field 'mTextView'"), com.facebook.R.id.textView, "field 'mTextView'");
        target.mRootView = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    public void unbind(T target) {
        target.mHeaderView = null;
        target.mTextView = null;
        target.mRootView = null;
    }
}
