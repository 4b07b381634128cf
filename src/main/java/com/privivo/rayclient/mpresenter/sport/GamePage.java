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

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
    }
}
