/*
 * Builds the search screen: a back control, a title and a pager with two tabs,
 * SearchNotCompletePage at position 0 and SearchCompletePage at position 1, both held by the child
 * fragment manager. Each tab uses a custom view whose label depends on its position, and a click
 * on the tab or its label selects that page. Label colors follow the selected page: white for it,
 * mTextColor for the other. They are set once after layout and again on each page change.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.mpresenter.user.UserActivity;

public class SearchPage extends BaseFragment {

    // hosts
    private UserActivity activity;

    // iterms
    @BindColor(R.color.color_text) int mTextColor;
    @BindString(R.string.user_search) String mSearchStr;
    @BindString(R.string.user_search_complete) String mCompleteStr;
    @BindString(R.string.user_search_not_complete) String mNotCompleteStr;

    // views
    @BindView(R.id.main_back) View mMainBack;
    @BindView(R.id.navigation_message) TextView mMainMessage;
    @BindView(R.id.smart_pager) SmartTabLayout mSmartPager;
    @BindView(R.id.view_pager) ViewPager mViewPager;

    // tab
    private FragmentPagerItems.Creator tabBuilder;
    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Set in initViews before setupTabs, because createTabView needs it when the tab views are
     * built.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_search_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View parentView) {
        activity = (UserActivity) getActivity();
        tabBuilder = FragmentPagerItems.with(context);
        inflater = LayoutInflater.from(context);
        // bind click events
        final SearchPage page = this;
        // The back control hands off to the host's onBackPressed.
        clickEvents(mMainBack).subscribe(page::onBackClicked);
        // setup views
        mMainMessage.setText(mSearchStr);
        setupTabs();
    }

    private void onBackClicked(Object trigger) throws Exception {
        activity.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host and its context; the cast throws if the host is not a UserActivity.
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pagerAdapter = null;
    }

    private void setupTabs() {
        // The order added here fixes the positions that createTabView and updateTabColors assume:
        // 0 is not complete, 1 is complete.
        tabBuilder
                .add(mNotCompleteStr, SearchNotCompletePage.class)
                .add(mCompleteStr, SearchCompletePage.class);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), tabBuilder.create());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // The custom view factory is set before setViewPager so the tabs are built with it.
        mSmartPager.setCustomTabView(this::createTabView);
        mSmartPager.setViewPager(mViewPager);
        // Posted so the tab views exist when the first coloring runs.
        mSmartPager.post(this::initTabColors);
        // Only page selection matters here; the scroll callbacks are left empty.
        mSmartPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                updateTabColors(position);
            }
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    private View createTabView(ViewGroup container, int position, PagerAdapter pagerAdapter) {
        View tab = inflater.inflate(R.layout.activity_main_smart_page, container, false);
        // Of this layout, only the name label is used; the count and line views are hidden.
        tab.findViewById(R.id.match_count).setVisibility(View.GONE);
        tab.findViewById(R.id.line).setVisibility(View.GONE);
        TextView textView = (TextView) tab.findViewById(R.id.match_name);
        textView.setText(position == 0 ? mNotCompleteStr : mCompleteStr);
        // Both the tab and its label take clicks, so a tap on either selects the same page.
        clickEvents(tab).subscribe(trigger -> onTabClick(position, trigger));
        clickEvents(textView).subscribe(trigger -> onTabTextClick(position, trigger));
        return tab;
    }

    private void onTabClick(int position, Object trigger) throws Exception {
        mViewPager.setCurrentItem(position);
    }

    private void onTabTextClick(int position, Object trigger) throws Exception {
        mViewPager.setCurrentItem(position);
    }

    private void initTabColors() {
        updateTabColors(0);
    }

    private void updateTabColors(int position) {
        final SearchPage page = this;
        // Walks tab indexes 0 and 1, matching the two tabs added in setupTabs; for example,
        // position 1 makes tab 1 white and tab 0 mTextColor.
        Observable.range(0, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(item -> page.setTabTextColor(position, item))
                .onErrorReturn(SearchPage::permissionErrorToFalse)
                .subscribe();
    }

    private void setTabTextColor(int position, Integer item) throws Exception {
        TextView textView = (TextView) mSmartPager.getTabAt(item).findViewById(R.id.match_name);
        textView.setTextColor(item == position ? Color.WHITE : mTextColor);
    }

    /**
     * Turns any error in coloring, such as a tab view that is not there yet, into a final item 0,
     * so the bare subscribe() never receives an error.
     */
    private static Integer permissionErrorToFalse(Throwable throwable) throws Exception {
        return 0;
    }
}
