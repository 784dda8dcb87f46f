/*
 * Hosts five effect lists in a ViewPager with a SmartTabLayout tab strip and opens on the
 * categories page. getPage and getPageTitleText map each position to a fragment and a title.
 * onPageSelected hides the activity's banner on the categories page, tells the reminder widget
 * when the newest-effects page is shown, and reloads the favorites page each time it is selected.
 * setupViews finds the banner and reminder views in the activity, and clicking the reminder jumps
 * to the first page.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.widget.ReminderWidgetView;

public class TimelineFragment extends BaseViewPagerFragment {

    View bannerView;
    ReminderWidgetView reminderView;
    private MyPagerAdapter pagerAdapter;

    /**
     * Must match the positions handled in getPage and getPageTitleText.
     */
    @Override
    protected int getPageCount() {
        return 5;
    }

    @Override
    protected Fragment getPage(int position) {
        // Positions 0 to 4 are new, event, categories, popular and favorites; any other position
        // falls back to a categories list.
        Fragment page;
        if (position == 2) {
            page = new ListCategoryFragment();
        } else if (position == 4) {
            page = new ListFavoriteFragment();
        } else if (position == 1){
            page = new ListEventEffectFragment();
        } else if (position == 3) {
            page = new ListPopularEffectFragment();
        } else if (position == 0) {
            page = new ListNewEffectFragment();
        } else {
            page = new ListCategoryFragment();
        }
        return page;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The banner is hidden on the categories page
        if (position == 2) {
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }
        }
        // Only the newest-effects page notifies the reminder widget.
        if (position == 0) {
            if (reminderView != null) {
                reminderView.onNewPageSelected();
            }
        }
        if (position == 4) {
            // The adapter may hold no page yet, or a page of another type; instanceof is false for
            // null, so reload is called only on a real favorites page.
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof  ListFavoriteFragment) {
                ((ListFavoriteFragment) fragment).reload();
            }
        }
    }

    @Override
    protected CharSequence getPageTitleText(int position) {
        // Titles follow the same position order as getPage; a position outside 0 to 4 gets no
        // text.
        return position == 0 ? getResources().getString(R.string.new_uppercase) :
                position == 1 ? getResources().getString(R.string.event_uppercase) :
                        position == 2 ? getResources().getString(R.string.categories_uppercase) :
                                position == 3 ? getResources().getString(R.string.popular) :
                                        position == 4 ? getResources().getString(R.string.favorites) :
                                                "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline_fragment;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Both views belong to the activity's layout, not this fragment's, and may be missing, so
        // every later use checks for null.
        bannerView = getActivity().findViewById(R.id.bannerView);
        reminderView = (ReminderWidgetView)getActivity().findViewById(R.id.reminderView);
        if(reminderView!=null){
            reminderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the reminder moves to the newest-effects page with a smooth scroll,
                    // which also runs onPageSelected for position 0.
                    mViewPager.setCurrentItem(0,true);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The pager starts on page 2 before the page listener is added, so onPageSelected does not
        // run for this first selection.
        mViewPager.setCurrentItem(2);
        mViewPager.addOnPageChangeListener(this);
        ((SmartTabLayout) getActivity().findViewById(R.id.slidingTabMenu)).setViewPager(mViewPager);
        showResult(true);
        // For the same reason the banner is hidden here by hand, matching what onPageSelected does
        // for the categories page.
        if(bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

}
