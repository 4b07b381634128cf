/*
 * Builds the wallet transaction-record screen: a header with a back button and title, and a
 * four-tab pager holding WalletTotalPage, WalletSavePage, WalletTakePage and WalletPromoPage.
 * initViews wires the back click, sets the title and calls setupViewPager, which registers the
 * pages, opens the one at UserActivity.walletTabIndex and has SmartTabLayout draw each tab through
 * createTabView. Tab titles are recolored by updateTabColors, once after layout through a posted
 * selectSavedTab and again on every page selection. The host must be a UserActivity, because both
 * onAttach overloads and initViews cast to it.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.mpresenter.user.UserActivity;

/**
 *  交易记录分类 选项卡页面
 */

public class WalletRecordPage extends BaseFragment {

    /**
     * The title strings are in the same order as the pages added in setupViewPager and the cases
     * in createTabView.
     */
    @BindString(R.string.user_wallet_record_total)
    String mTotalStr;
    @BindString(R.string.user_wallet_record_save)
    String mSaveStr;
    @BindString(R.string.user_wallet_record_take)
    String mTakeStr;
    @BindString(R.string.user_wallet_record_promo)
    String mPromoStr;
    @BindString(R.string.user_wallet_record)
    String mRecordStr;

    /**
     * Color for unselected tab titles; the selected title is drawn white.
     */
    @BindColor(R.color.color_text)
    int mTextColor;

    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;
    @BindView(R.id.smart_pager)
    SmartTabLayout mSmartPager;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private LayoutInflater inflater;
    private FragmentPagerItems.Creator pagerItemsBuilder;
    private FragmentPagerItemAdapter pagerAdapter;
    private UserActivity userActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_record_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        // getActivity() here and both onAttach overloads store the same host, and a host that is
        // not a UserActivity fails with ClassCastException.
        userActivity = (UserActivity) getActivity();
        pagerItemsBuilder = FragmentPagerItems.with(context);
        inflater = LayoutInflater.from(context);

        clickEvents(mMainBack).subscribe(this::onBackClicked);
        mMainMessage.setText(mRecordStr);
        setupViewPager();
    }

    /**
     * 回退上个页面
     */
    private void onBackClicked(Object o) throws Exception {
        userActivity.onBackPressed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userActivity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity) activity;
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        pagerAdapter = null;
    }

    /**
     * 设置选项卡滑动效果
     */
    private void setupViewPager() {
        // The order of these add calls fixes page positions 0 to 3, and both createTabView's
        // switch and walletTabIndex depend on it.
        pagerItemsBuilder
                .add(mTotalStr, WalletTotalPage.class)
                .add(mSaveStr, WalletSavePage.class)
                .add(mTakeStr, WalletTakePage.class)
                .add(mPromoStr, WalletPromoPage.class);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItemsBuilder.create());
        mViewPager.setAdapter(pagerAdapter);
        // Reopens the tab chosen before a detail page was shown: WalletSavePage sets 1 and
        // WalletTakePage sets 2 just before opening one.
        mViewPager.setCurrentItem(userActivity.walletTabIndex);

        // The custom tab view is set before setViewPager, because setViewPager is the call that
        // creates the tab views.
        mSmartPager.setCustomTabView(this::createTabView);
        mSmartPager.setViewPager(mViewPager);
        // Posting defers the first coloring until the tabs exist. It is needed because the
        // listener below is registered after setCurrentItem, so it never sees the initial
        // selection.
        mSmartPager.post(this::selectSavedTab);
        mSmartPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This runs for swipes and tab clicks alike, and leaves only the newly shown
                // page's title white.
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 创建选项卡标题
     */
    private View createTabView(final ViewGroup viewPager, final int i, final PagerAdapter adapter) {
        final View v = inflater.inflate(R.layout.activity_main_smart_page, viewPager, false);
        v.findViewById(R.id.match_count).setVisibility(View.GONE);
        v.findViewById(R.id.line).setVisibility(View.GONE);
        final TextView tv = (TextView) v.findViewById(R.id.match_name);
        // Positions 0 to 3 get titles in setupViewPager order, and any other position keeps the
        // layout's own text.
        switch (i) {
            case 0:
                tv.setText(mTotalStr);
                break;
            case 1:
                tv.setText(mSaveStr);
                break;
            case 2:
                tv.setText(mTakeStr);
                break;
            case 3:
                tv.setText(mPromoStr);
                break;
        }
        // A click on the tab container or on its title both switch to page i; onTabClicked and
        // selectTab do the same thing.
        clickEvents(v).subscribe(o -> onTabClicked(i, o));
        clickEvents(tv).subscribe(o -> selectTab(i, o));
        return v;
    }

    /**
     * 切换选项卡
     */
    private void onTabClicked(int i, Object o) throws Exception {
        mViewPager.setCurrentItem(i);
    }

    /**
     * 切换选项卡
     */
    private void selectTab(int i, Object o) throws Exception {
        mViewPager.setCurrentItem(i);
    }

    /**
     * 更新选项卡的文字颜色
     */
    private void selectSavedTab() {
        updateTabColors(userActivity.walletTabIndex);
    }

    /**
     * 改变选项卡的文字颜色
     */
    private void updateTabColors(final int index) {
        // Walks tab positions 0 to 3 on the main thread and recolors each one. For index 2, tabs
        // 0, 1 and 3 get mTextColor and tab 2 turns white. An error, such as a missing tab view,
        // ends the walk and is turned into the value 0, so it never reaches subscribe.
        Observable.range(0, 4)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> this.applyTabColor(index, i))
                .onErrorReturn(WalletRecordPage::permissionErrorToFalse)
                .subscribe();
    }

    /**
     * 设置活动选项卡的文字颜色
     */
    private void applyTabColor(int index, Integer i) throws Exception {
        final View v = mSmartPager.getTabAt(i);
        final TextView tv = (TextView) v.findViewById(R.id.match_name);
        // 0xffffffff is opaque white in ARGB.
        tv.setTextColor(i == index ? 0xffffffff : mTextColor);
    }

    private static Integer permissionErrorToFalse(final Throwable throwable) throws Exception {
        return 0;
    }

}
