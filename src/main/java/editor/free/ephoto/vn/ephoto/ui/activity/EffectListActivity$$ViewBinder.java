/*
 * Looks up the title bar view in the given source and stores it in the activity's mTitleBar field;
 * unbind clears that field so the activity no longer holds the view.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class EffectListActivity$$ViewBinder<T extends EffectListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
    }
    public void unbind(T target) {
        target.mTitleBar = null;
    }
}
