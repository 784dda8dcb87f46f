/*
 * Binds SearchFragment's edit text and progress bar to their layout views by id after the base
 * binder has run, and clears both on unbind; findRequiredView fails if either id is missing from
 * the layout.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseRecyclerFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mEditText = finder.castView(finder.findRequiredView(source, R.id.buttonEditText, "field 'mEditText'"), R.id.buttonEditText, "field 'mEditText'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBarEditText, "field 'mProgressBar'"), R.id.progressBarEditText, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Setting the fields to null drops the fragment's references to the views of the layout it
        // no longer shows.
        target.mEditText = null;
        target.mProgressBar = null;
    }
}
