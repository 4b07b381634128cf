/*
 * Fills WalletTotalPage's swipe-refresh layout and recycler view from the inflated view after the
 * base binding, and clears both fields again when unbind runs.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletTotalPage_ViewBinding<T extends WalletTotalPage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WalletTotalPage_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the two fields can still be cleared if the base
    // drops its own reference.
    T target = this.target;

    super.unbind();
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
