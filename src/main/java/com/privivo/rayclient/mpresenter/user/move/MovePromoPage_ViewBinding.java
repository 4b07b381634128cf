/*
 * Binds the fragment's RecyclerView from its root view on top of the base fragment binding, which
 * receives the root view's context, and clears that field on unbind.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class MovePromoPage_ViewBinding<T extends MovePromoPage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MovePromoPage_ViewBinding(T target, View source) {
    super(target, source.getContext());

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind runs, then used afterwards to null mRecyclerView.
    T target = this.target;

    super.unbind();

    target.mRecyclerView = null;
  }
}
