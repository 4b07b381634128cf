/*
 * Fills NoticePage's annotated fields from the inflated view: three views looked up by id, three
 * bitmaps decoded from mipmaps and six strings read from resources. On unbind it clears only the
 * three view fields.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class NoticePage_ViewBinding<T extends NoticePage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public NoticePage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        // findRequiredView throws if the fragment layout lacks the id, so the layout must keep all
        // three.
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        Resources r = source.getResources();
        // Each binding decodes fresh Bitmap objects, once per fragment view.
        target.mSystemBp = BitmapFactory.decodeResource(r, R.mipmap.main_notice);
        target.mGamesBp = BitmapFactory.decodeResource(r, R.mipmap.main_games);
        target.mWinningBp = BitmapFactory.decodeResource(r, R.mipmap.main_winning);

        target.mNoticeStr = r.getString(R.string.user_notice);
        target.mSystemStr = r.getString(R.string.user_notice_system);
        target.mGameStr = r.getString(R.string.user_notice_game);
        target.mWinningStr = r.getString(R.string.user_notice_winning);
        target.mWinningMsg = r.getString(R.string.user_notice_winning_message);
        target.mRefundStr = r.getString(R.string.user_notice_refund);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, so the fields below are cleared on
        // this instance whatever the base does with its reference.
        NoticePage target = (NoticePage) this.target;

        super.unbind();

        // Bitmaps and strings stay assigned after unbind; only view references are dropped.
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mRecyclerView = null;
    }
}
