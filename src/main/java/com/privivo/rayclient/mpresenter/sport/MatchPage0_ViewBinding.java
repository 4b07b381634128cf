/*
 * Fills MatchPage0's seven view fields from the inflated layout when constructed, and sets them
 * all back to null on unbind. The base binding receives the target and the view's context.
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

public class MatchPage0_ViewBinding<T extends MatchPage0> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public MatchPage0_ViewBinding(T target, View view) {
        super(target, view.getContext());

        // ButterKnife's findRequired calls throw if the id is absent or the view has the wrong
        // type, with the field name in the message.
        target.mNoticePage = Utils.findRequiredViewAsType(view, R.id.notice_page, "field 'mNoticePage'", LinearLayout.class);
        target.mMessagePage = Utils.findRequiredViewAsType(view, R.id.message_page, "field 'mMessagePage'", MessagePage.class);
        target.mMainPage = Utils.findRequiredView(view, R.id.main_page, "field 'mMainPage'");
        target.mGamePage = Utils.findRequiredView(view, R.id.game_page, "field 'mGamePage'");
        target.mButton = Utils.findRequiredViewAsType(view, R.id.button, "field 'mButton'", Button.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(view, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Reads the target into a local before the base unbind, then clears each bound view so the
     * fragment holds no references to the layout.
     */
    @Override
    public void unbind() {
        T target = this.target;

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
