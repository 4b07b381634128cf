/*
 * Shows the user's tasks and promotions as two swipeable tabs. initViews wires the back button to
 * the activity's back handling and fills the pager with child fragments titled by the two bound
 * strings. It then attaches the tab strip to the pager and finally picks the starting page.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;

/**
 * Tab host of the tasks (MoveTaskPage) and the promotions (MovePromoPage). The argument under
 * the class simple name selects the first tab (PromotePage passes 1, the promotions).
 */
public class MovePage extends BaseFragment {
    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.smart_pager)
    SmartTabLayout mSmartPager;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindString(R.string.user_move_task)
    String mTaskStr;
    @BindString(R.string.label_move)
    String mPromoStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        clickEvents(mMainBack).subscribe(o -> getActivity().onBackPressed());
        // The child fragment manager is used because the pages live inside this fragment; the
        // order of add fixes the indices, 0 for tasks and 1 for promotions.
        mViewPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(context)
                .add(mTaskStr, MoveTaskPage.class)
                .add(mPromoStr, MovePromoPage.class)
                .create()));
        // Linked only after the adapter is set, because the strip builds its tabs from the pager
        // adapter's titles.
        mSmartPager.setViewPager(mViewPager);
        Bundle args = getArguments();
        // Missing arguments and a missing key both give 0; an int 1 stored under "MovePage" opens
        // on the promotions tab.
        mViewPager.setCurrentItem(args == null ? 0 : args.getInt(MovePage.class.getSimpleName()));
    }
}
