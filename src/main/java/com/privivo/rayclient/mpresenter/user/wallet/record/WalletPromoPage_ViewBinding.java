/*
 * Connects WalletPromoPage to its layout by looking up the swipe container and the recycler view
 * by id in the given root view, and clears both fields again on unbind.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletPromoPage_ViewBinding<T extends WalletPromoPage> extends BaseFragment_ViewBinding<T> {
    /**
     * Each lookup throws if the id is missing from source or the view has another type.
     */
    @UiThread public WalletPromoPage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * target is read before super.unbind() runs, and both view fields are nulled afterwards.
     */
    @Override public void unbind() {
        WalletPromoPage target = (WalletPromoPage) this.target;
        super.unbind();

        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
