/*
 * Wires NoticeStatusPage's back button, title text and list to their views and reads its eight
 * label strings from resources, after the base binding is set up with the source view's context.
 * Each view lookup throws if the id is missing or the view has the wrong type. unbind hands off to
 * the base binding first, then clears the three view fields.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class NoticeStatusPage_ViewBinding<T extends NoticeStatusPage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public NoticeStatusPage_ViewBinding(T target, View source) {
        super(target, source.getContext());

        target.mMainBack = Utils.findRequiredView(source, R.id.main_back,
                "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source,
                R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);

        Resources res = source.getResources();
        target.mSystemStr = res.getString(R.string.user_notice_system);
        target.mGameStr = res.getString(R.string.user_notice_game);
        target.mWinningStr = res.getString(R.string.user_notice_winning);
        target.mWinningMsg = res.getString(R.string.user_notice_winning_message);
        target.mRefundStr = res.getString(R.string.user_notice_refund);
        target.mAmountStr = res.getString(R.string.user_notice_winning_amount);
        target.mOrderStr = res.getString(R.string.user_notice_winning_order);
        target.mTimeStr = res.getString(R.string.user_notice_create_time);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so the view fields can still
        // be cleared afterward, whatever the base does with its own reference.
        NoticeStatusPage target = (NoticeStatusPage) this.target;
        super.unbind();
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mRecyclerView = null;
    }
}
