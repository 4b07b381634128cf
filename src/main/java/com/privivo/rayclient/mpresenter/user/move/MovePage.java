package com.privivo.rayclient.mpresenter.user.move;

import android.os.Bundle;
import android.view.View;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;

/**
 * Tab host of the tasks (MoveTaskPage) and the promotions (MovePromoPage).
 */
public class MovePage extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_move_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
    }
}
