/*
 * Binds WalletSavePage through ButterKnife: the constructor looks up the refresh layout and the
 * list view, throwing if either id is missing or of another type. unbind nulls both, and
 * WalletSavePage's own null checks rely on that.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 *  交易记录分类 充值 页面
 */

public class WalletSavePage_ViewBinding<T extends WalletSavePage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public WalletSavePage_ViewBinding(T target, View view) {
        super(target, view.getContext());
        target.mSwipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held locally so both fields can be cleared after the base unbind.
        T target = this.target;
        super.unbind();

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
