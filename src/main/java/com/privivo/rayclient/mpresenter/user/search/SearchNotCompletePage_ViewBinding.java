/*
 * Links SearchNotCompletePage's empty-state views (main_page, message, button) and list views
 * (game_page, swipe_refresh, recycler_view) to its fields by id, and sets all six back to null on
 * unbind.
 */
package com.privivo.rayclient.mpresenter.user.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class SearchNotCompletePage_ViewBinding<T extends SearchNotCompletePage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public SearchNotCompletePage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        // main_page and game_page are bound as plain View, since the page only switches their
        // visibility.
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        // Each lookup throws with the quoted field name if its id is missing, and the typed
        // lookups also throw if the view has another class.
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
        target.mGamePage = Utils.findRequiredView(source, R.id.game_page, "field 'mGamePage'");
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the six fields are cleared on this target,
        // whatever the base does to its own reference.
        T target = this.target;
        super.unbind();
        target.mMainPage = null;
        target.mMessage = null;
        target.mButton = null;
        target.mGamePage = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
