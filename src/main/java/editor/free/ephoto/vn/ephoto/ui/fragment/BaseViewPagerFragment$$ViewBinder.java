/*
 * Binder for BaseViewPagerFragment. bind finds the required viewPager view in the source and casts
 * it into mViewPager, failing when the layout lacks it; unbind nulls the field.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class BaseViewPagerFragment$$ViewBinder<T extends BaseViewPagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.mViewPager = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }
}
