/*
 * Fills MatchPage3's annotated fields from an inflated layout and its resources, then clears the
 * view fields again on unbind. The constructor looks up each view by id and decodes the four arrow
 * bitmaps and the start time label once per binding.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class MatchPage3_ViewBinding<T extends MatchPage3> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public MatchPage3_ViewBinding(T target, View source) {
        super(target, source.getContext());
        // Each required lookup throws an exception naming the field if the layout lacks that id,
        // so layout and fields must stay in step.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mGamePage = Utils.findRequiredView(source, R.id.game_page, "field 'mGamePage'");
        target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        Resources res = source.getResources();

        // Decoding uses the source view's resources.
        target.mBackBp = BitmapFactory.decodeResource(res, R.mipmap.match_back);
        target.mBack2Bp = BitmapFactory.decodeResource(res, R.mipmap.match_back_2);
        target.mNextBp = BitmapFactory.decodeResource(res, R.mipmap.match_next);
        target.mNext2Bp = BitmapFactory.decodeResource(res, R.mipmap.match_next_2);
        target.mStartTimeStr = res.getString(R.string.match_start_time);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Only the view references are cleared; the bitmaps and the label stay on the fragment.
        target.mViewPager = null;
        target.mMainPage = null;
        target.mGamePage = null;
        target.mButton = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
