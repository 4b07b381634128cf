/*
 * Populates a MatchPage4 from its inflated layout and resources: the constructor lets the base
 * binding run first, then looks up six required views by id, decodes four mipmaps into bitmaps and
 * reads one string. unbind later clears only the six view references, so the bitmaps and the
 * string stay on the target.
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

public class MatchPage4_ViewBinding<T extends MatchPage4> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MatchPage4_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
    target.mGamePage = Utils.findRequiredView(source, R.id.game_page, "field 'mGamePage'");
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    Resources res = source.getResources();
    // Each call decodes a new Bitmap while the binding is built, and decodeResource returns null
    // if an image cannot be decoded.
    target.mBackBp = BitmapFactory.decodeResource(res, R.mipmap.match_back);
    target.mBack2Bp = BitmapFactory.decodeResource(res, R.mipmap.match_back_2);
    target.mNextBp = BitmapFactory.decodeResource(res, R.mipmap.match_next);
    target.mNext2Bp = BitmapFactory.decodeResource(res, R.mipmap.match_next_2);
    target.mStartTimeStr = res.getString(R.string.match_start_time);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the view fields below are cleared
    // through this copy.
    MatchPage4 target = this.target;

    super.unbind();

    target.mViewPager = null;
    target.mMainPage = null;
    target.mGamePage = null;
    target.mButton = null;
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
