/*
 * Binds the single mLayoutRoot field of AdNativeItemInEffectDetailWidget by finding the required
 * layoutRoot view and casting it. unbind sets that field back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class AdNativeItemInEffectDetailWidget$$ViewBinder<T extends AdNativeItemInEffectDetailWidget> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLayoutRoot = finder.castView(finder.findRequiredView(source, R.id.layoutRoot, "field 'mLayoutRoot'"), R.id.layoutRoot, "field 'mLayoutRoot'");
    }

    public void unbind(T target) {
        target.mLayoutRoot = null;
    }
}
