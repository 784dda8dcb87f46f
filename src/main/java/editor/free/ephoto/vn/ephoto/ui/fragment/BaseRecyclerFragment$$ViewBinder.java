/*
 * Binder for BaseRecyclerFragment. bind finds the required recyclerView view in the source and
 * casts it into mRecyclerView, failing when the layout lacks it; unbind sets the field back to
 * null.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }
}
