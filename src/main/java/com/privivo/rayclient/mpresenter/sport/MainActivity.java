package com.privivo.rayclient.mpresenter.sport;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivo.rayclient.BaseActivity;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The match screen: top bar, the MatchPage tabs, pushed match pages and the bet slip at the bottom.
 */
public class MainActivity extends BaseActivity {
    View mMainStatus;
    View mMainStatusBar;
    View mMainUser;
    ImageView mMainUserImage;
    ImageView mMainImage;
    TextView mMainMessage;
    View mMainService;
    MaxPage mContentPage;
    View mBottomPage;
    TextView mTotalCount;
    TextView mTotalDelete;
    TextView mTotalAmount;
    View mTotalClose;
    RecyclerView mRecyclerView;
    View mLine;
    View mBottomOpenPage;
    TextView mBottomStake;
    TextView mBottomBonus;
    View mBottomClosePage;
    View mBottomCountPage;
    TextView mBottomCount;
    TextView mBottomSwitch;
    Button mBottomBtn;
    View mBottomChangePage;
    View mBottomWarningPage;
    Bitmap mUserBp;
    Bitmap mBackBp;
    Drawable mChooseStyle;
    Drawable mNormalStyle;
    Drawable mChangeStyle;
    Drawable mConfirmStyle;
    Drawable mOvalStyle;
    int mTextColor;
    String mLoginSuccessStr;
    String mGameStr;
    String mType0Str;
    String mType1Str;
    String mType2Str;
    String mOpenStr;
    String mCloseStr;
    String mBottomStr;
    String mConfirmStr;
    String mChangeStr;
    String mNetWork500Str;
    String mBackStr;
    String mUpdateStr;
    String mMaxStr;
    String mEmptyStr;
    String mEmptyMessageStr;
    String mUpperStr;
    String mLowerStr;
    String mSuccessStr;
    String mCancelStr;
    String mBalanceStr;
    String mWaitStr;
    String mWalletStr;

    // Match tabs (MatchPage and its four pages read and write these).
    public int currentTab;
    public long firstTabDelay, secondTabDelay, thirdTabDelay, fourthTabDelay;
    public int firstTabPosition, secondTabPosition, thirdTabPosition, fourthTabPosition;
    public int firstTabOffset, secondTabOffset, thirdTabOffset, fourthTabOffset;
    public List<GameMsgVo> firstTabMsgs = new ArrayList<>(), secondTabMsgs = new ArrayList<>(),
            thirdTabMsgs = new ArrayList<>(), fourthTabMsgs = new ArrayList<>();
    public List<String> fourthTabDates = new ArrayList<>();
    public List<GameMsgVo> pendingGames = new ArrayList<>(), cachedGames = new ArrayList<>(), matchList = new ArrayList<>();
    public List<String> matchTitles = new ArrayList<>();
    public long loadDelay;
    public int savedPosition, savedOffset, scrollPosition, scrollOffset, savedScroll, scrollReset, selectedPage, pageIndex;
    public String sportType = "";
    public List<GameLogo> gameLogos = new ArrayList<>();

    // Bet slip.
    public List<OrderMsgVo> selectedOrders = new ArrayList<>();

    /**
     * A game's logo as loaded from its URL, with a grey copy for unselected games.
     */
    public static class GameLogo {
        public String logo;
        public Bitmap bitmap, grayBitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(mMainStatus);
    }

    public void updateTabCount(int tab, int count) {}
    public void selectTab(int tab) {}
    public void openPage(Fragment page, String id) {}
    public void beforeOpenPage() {}
    public void showProgress() {}
    public void hideProgress() {}
    public void refreshData() {}
    public void onMatchRefresh() {}
    public void loadGameLogos(boolean open) {}
    public void openNotices() {}
    public void closeDialog() {}
    public void setTitleText(String text) {}

    // ---- Bet slip ----

    public void selectOdds(View view) {}
}
