/*
 * Links SearchCompletePage's refresh layout and list fields to views found by id in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class SearchCompletePage_ViewBinding<T extends SearchCompletePage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public SearchCompletePage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view has another class.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields below are cleared on this target, whatever the
        // base does to its own reference.
        T target = this.target;
        super.unbind();
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
