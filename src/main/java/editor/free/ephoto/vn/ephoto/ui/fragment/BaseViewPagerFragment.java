/*
 * Base for fragments whose content is a ViewPager filled from three abstract hooks: the page
 * count, the fragment for each position and the page title. showResult adds the pager's visibility
 * to the base progress and failure handling, again only while resumed. MyPagerAdapter forwards the
 * adapter calls to those hooks and keeps a position-to-fragment map of the pages currently
 * instantiated, so subclasses can reach a live page.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;

public abstract class BaseViewPagerFragment
        extends BaseFragment
        implements ViewPager.OnPageChangeListener {

    private final String tag = BaseViewPagerFragment.class.getSimpleName();

    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
    }

    @Override
    protected void showResult(boolean success) {
        super.showResult(success);
        // The base class already skipped its views while paused; this check keeps the pager in
        // step with them.
        if (!paused) {
            if (success) {
                if (mViewPager != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViewPager != null) {
                    mViewPager.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The page-change callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected abstract int getPageCount();

    protected abstract Fragment getPage(int viewPagerPosition);

    protected abstract CharSequence getPageTitleText(int viewPagerPosition);

    protected class MyPagerAdapter extends FragmentStatePagerAdapter {

        SparseArray<Fragment> pages;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.pages = new SparseArray<Fragment>();
        }

        @Override
        public Fragment getItem(int position) {
            return getPage(position);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter may return a fragment restored from saved state rather
            // than a new one from getItem, so the map records the instance actually in the pager.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.pages.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getPageTitleText(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the entry on destroy keeps getFragment from returning a page the pager has
            // dropped.
            this.pages.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for any position not instantiated right now, such as a page beyond the
         * offscreen limit.
         */
        public Fragment getFragment(int position) {
            return pages.get(position);
        }
    }
}
