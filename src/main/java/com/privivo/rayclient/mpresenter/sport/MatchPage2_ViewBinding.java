/*
 * Looks up seven views in the inflated layout by id and assigns them to MatchPage2's fields, with
 * Butter Knife's required lookups failing if an id is absent or has the wrong type. unbind sets
 * every one of those fields back to null.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MessagePage;

public class MatchPage2_ViewBinding<T extends MatchPage2> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public MatchPage2_ViewBinding(T target, View source) {
        // The base binding gets the context taken from the source view.
        super(target, source.getContext());
        target.mNoticePage = Utils.findRequiredViewAsType(source, R.id.notice_page, "field 'mNoticePage'", LinearLayout.class);
        target.mMessagePage = Utils.findRequiredViewAsType(source, R.id.message_page, "field 'mMessagePage'", MessagePage.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mGamePage = Utils.findRequiredView(source, R.id.game_page, "field 'mGamePage'");
        target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local across super.unbind(); afterwards MatchPage2 code that
        // reads these view fields sees null.
        MatchPage2 target = (MatchPage2) this.target;
        super.unbind();
        target.mNoticePage = null;
        target.mMessagePage = null;
        target.mMainPage = null;
        target.mGamePage = null;
        target.mButton = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
