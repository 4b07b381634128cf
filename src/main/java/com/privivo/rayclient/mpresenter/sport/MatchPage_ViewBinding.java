/*
 * Populates a MatchPage from its inflated layout and the context's resources and theme. After the
 * base binding runs, the constructor assigns six required views, two decoded bitmaps, three
 * drawables, three colours and four strings. unbind clears the six view fields only, so the
 * resource values remain on the target.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class MatchPage_ViewBinding<T extends MatchPage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MatchPage_ViewBinding(T target, View source) {
    super(target, source.getContext());

    // Each lookup throws if an id is absent or the view has another class; unlike in MatchPage4,
    // game_page must be a LinearLayout here.
    target.mSmartPager = Utils.findRequiredViewAsType(source, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMainGame = Utils.findRequiredView(source, R.id.main_game, "field 'mMainGame'");
    target.mGamePage = Utils.findRequiredViewAsType(source, R.id.game_page, "field 'mGamePage'", LinearLayout.class);
    target.mGameSuccess = Utils.findRequiredView(source, R.id.main_game_success, "field 'mGameSuccess'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Drawables and colours are resolved against this theme, so any theme attributes those
    // resources refer to take the context theme's values.
    Resources.Theme theme = context.getTheme();

    // Both bitmaps are decoded up front; decodeResource returns null for an image it cannot
    // decode, which leaves the field null without an error.
    target.mGameBp = BitmapFactory.decodeResource(res, R.mipmap.game_logo);
    target.mGameBp2 = BitmapFactory.decodeResource(res, R.mipmap.game_logo_2);
    target.mGameStyle = Utils.getDrawable(res, theme, R.drawable.content_game);
    target.mGameChooseStyle = Utils.getDrawable(res, theme, R.drawable.content_game_choose);

    target.mLineStyle = Utils.getDrawable(res, theme, R.drawable.content_line);
    target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
    target.mTextHintColor = Utils.getColor(res, theme, R.color.color_text_hint);
    target.mGrayColor = Utils.getColor(res, theme, R.color.color_white_hint);

    target.mPage2Str = res.getString(R.string.match_page_2);
    target.mPage0Str = res.getString(R.string.match_page_0);
    target.mPage3Str = res.getString(R.string.match_page_3);
    target.mPage4Str = res.getString(R.string.match_page_4);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the view fields can still be cleared
    // afterwards.
    MatchPage target = this.target;

    super.unbind();

    target.mSmartPager = null;
    target.mViewPager = null;
    target.mMainGame = null;
    target.mGamePage = null;
    target.mGameSuccess = null;
    target.mRecyclerView = null;
  }
}
