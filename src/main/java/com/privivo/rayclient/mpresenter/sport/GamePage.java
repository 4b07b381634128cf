/*
 * Shows one match's detail. It reads the match id from the fragment arguments, fetches the match
 * through ApiService, and then fills the header (tournament, round, date, time and status), the
 * two teams with their scores, and a one-item match list. Odds taps in that list go to
 * MainActivity.selectOdds. The player panel shows only for status "2"; tapping it reveals the
 * source panel, and the close button hides that panel again. The page assumes it is hosted by
 * MainActivity, since it casts its activity to that class.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MatchPageAdapter;
import com.privivo.rayclient.model.sport.game.GameGroupVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.grantland.widget.AutofitTextView;

/**
 * Match detail: teams, scores, date, time and status of one match, opened with its id.
 */
public class GamePage extends BaseFragment {
    ImageView mImageGame;
    TextView mGameName;
    TextView mGameRound;
    ImageView mImageLogo;
    AppCompatTextView mGroupName;
    ImageView mImageLogo2;
    AppCompatTextView mGroupName2;
    AutofitTextView mGroupScore;
    AutofitTextView mGroupScore2;
    TextView mGameDate;
    TextView mGameTime;
    TextView mGameStatus;
    View mStatusPage;
    View mPlayerPage;
    ImageView mPlayerImage;
    TextView mPlayerMessage;
    View mMainPage;
    View mSourcePage;
    SimpleExoPlayerView mSimpleView;
    View mSimpleClose;
    View mSimpleScale;
    WebView mWebView;
    SmartTabLayout mSmartPager;
    View mSmartSpace;
    ViewPager mViewPager;
    RecyclerView mRecyclerView;
    Bitmap mNext2Bp;
    Bitmap mCourageBp;
    Bitmap mWarningBp;
    Bitmap mVictoryBp;
    Bitmap mFailureBp;
    Drawable mChooseStyle;
    Drawable mNormalStyle;
    Drawable mBorderStyle;
    int mPlayColor;
    int mNormalColor;
    int mDefaultColor;
    int mTextColor;
    int mHintColor;
    int mCourageColor;
    int mWarningColor;
    String mGambleNameStr;
    String mStatus1Str;
    String mStatus2Str;
    String mStatus4Str;
    String mMoreStr;
    String mLessStr;
    String mBackStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_page;
    }

    /**
     * Loads the match named by the "id" argument; the video (ExoPlayer stand-in) opens from the
     * live mark and shows nothing.
     */
    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        // This cast throws a ClassCastException if another activity hosts the page. The activity
        // is kept for the odds taps below.
        MainActivity mainActivity = (MainActivity) getActivity();
        UserInfoVo userInfo = UserInfo.subscribe(context);
        // Both panels start hidden, so after a failed check or an error reply the page shows
        // neither the player nor the tabs.
        mPlayerPage.setVisibility(View.GONE);
        mSmartPager.setVisibility(View.GONE);
        // These handlers are set before the network check, so the panels still respond when no
        // request is made.
        clickEvents(mPlayerPage).subscribe(o -> mSourcePage.setVisibility(View.VISIBLE));
        clickEvents(mSimpleClose).subscribe(o -> mSourcePage.setVisibility(View.GONE));
        // When checkNetwork reports false, nothing is requested and the views keep their layout
        // text.
        if (!checkNetwork()) return;
        // The endpoint path is the user's sport base plus "detail". The request runs on a new
        // thread and its result is handled on the main thread, because the handler touches views.
        ApiService.getInstance().getMatchDetail(userInfo.getBaseSport() + "detail", userInfo.getJwtToken(), getArguments().getString("id"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    // Any result other than "200" goes to handleResponseCode with the reply's
                    // message, and no view is filled.
                    if (!"200".equals(vo.getResult())) {
                        handleResponseCode(vo.getResult(), vo.getMessage());
                        return;
                    }
                    GameMsgVo msgVo = vo.getMsgVo();
                    mGameName.setText(msgVo.getTournamentName());
                    mGameRound.setText(msgVo.getRound());
                    mGameDate.setText(AppUtils.formatDate(msgVo.getStartTime()));
                    mGameTime.setText(AppUtils.formatTime(msgVo.getStartTime()));
                    // Only statuses "2" and "3" count as started and show real scores. Any other
                    // status, null included, shows "-" for both teams.
                    boolean started = "2".equals(msgVo.getStatus()) || "3".equals(msgVo.getStatus());
                    // Status "2" shows mStatus2Str in mPlayColor and opens the player panel.
                    // Status "3" shows mStatus4Str in mNormalColor. Anything else shows
                    // mStatus1Str in mNormalColor.
                    mGameStatus.setText("2".equals(msgVo.getStatus()) ? mStatus2Str : "3".equals(msgVo.getStatus()) ? mStatus4Str : mStatus1Str);
                    mGameStatus.setTextColor("2".equals(msgVo.getStatus()) ? mPlayColor : mNormalColor);
                    mPlayerPage.setVisibility("2".equals(msgVo.getStatus()) ? View.VISIBLE : View.GONE);
                    // A null team list is treated as empty, so the team names and scores keep
                    // their layout text.
                    for (GameGroupVo groupVo : msgVo.getGroupVos() == null ? new ArrayList<GameGroupVo>() : msgVo.getGroupVos()) {
                        // Position "1" fills the left views and every other position fills the
                        // right views. If two teams both land on one side, the later team in the
                        // list is what shows.
                        boolean home = "1".equals(groupVo.getPosition());
                        (home ? mGroupName : mGroupName2).setText(groupVo.getTeamName());
                        (home ? mGroupScore : mGroupScore2).setText(started ? groupVo.getScoreVo().getTotal() : "-");
                    }
                    // The adapter gets a mutable list that holds only this match.
                    List<GameMsgVo> msgVos = new ArrayList<>(Collections.singletonList(msgVo));
                    // Match and tournament taps do nothing on this page. Only odds taps are passed
                    // on, to the activity's bet slip.
                    MatchPageAdapter adapter = new MatchPageAdapter(context, msgVos)
                            .setMatchConsumer(id -> {})
                            .setTournamentConsumer(id -> {})
                            .setViewConsumer(view -> mainActivity.selectOdds((View) view));
                    setupRecyclerView(mRecyclerView);
                    mRecyclerView.setAdapter(adapter);
                }, Throwable::printStackTrace);
    }
}
