package com.privivo.rayclient.mpresenter.sport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privivo.rayclient.BaseActivity;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.sport.notice.NoticeMsgVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mpresenter.user.login.LoginActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.glide.GlideApp;
import com.privivo.rayclient.mservice.socket.SocketService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
    public long loadDelay;
    public int savedPosition, savedOffset, scrollPosition, scrollOffset, savedScroll, scrollReset, selectedPage, pageIndex;
    public String sportType = "";
    public List<GameLogo> gameLogos = new ArrayList<>();

    private UserInfoVo userInfo;
    private MatchPage matchPage;
    private NoticeVo noticeVo;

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
        userInfo = UserInfo.subscribe(context);
        if ("0".equals(getIntent().getStringExtra(MainActivity.class.getSimpleName()))) {
            Toast.makeText(context, mLoginSuccessStr, Toast.LENGTH_SHORT).show();
        }
        mMainUser.setOnClickListener(v -> {
            if (fragmentManager.getBackStackEntryCount() > 0) onBackPressed();
            else startActivity(new Intent(context, "0".equals(userInfo.getResult()) ? UserActivity.class : LoginActivity.class));
        });
        mMainMessage.setOnClickListener(v -> {
            if (fragmentManager.getBackStackEntryCount() == 0) openPage(new GamesPage(), "");
        });
        mMainService.setOnClickListener(v -> {
            // Customer service: the chat SDK is not served, so there is nothing to open.
        });
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() > 0) return;
            mMainUserImage.setImageBitmap(mUserBp);
            mMainImage.setVisibility(View.VISIBLE);
            mMainMessage.setText(mGameStr);
        });
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment page, View view, Bundle bundle) {
                showNotices(page);
            }
        }, true);
        matchPage = new MatchPage();
        switchFragment(matchPage);
        SocketService.connect(userInfo.getBaseSocket(), context).setMarketListener(this::onMarket);
    }

    /**
     * Odds and match status from the socket go to the page on show: a tournament or the tabs.
     */
    private void onMarket(SocketVo socketVo) {
        Fragment page = fragmentManager.findFragmentById(R.id.main_content);
        if (page instanceof ChampionPage) ((ChampionPage) page).onSocketUpdate(socketVo);
        else if (page == matchPage) matchPage.onSocketMessage(socketVo);
    }

    public void updateTabCount(int tab, int count) {
        if (matchPage.getView() != null) matchPage.setTabCount(tab, count);
    }

    public void selectTab(int tab) {
        currentTab = tab;
        matchPage.setCurrentTab(tab);
    }

    /**
     * Shows a page over the tabs (Back returns); the page's id is its argument, and a tournament's
     * id is also kept in sportType for ChampionPage.
     */
    public void openPage(Fragment page, String id) {
        if (page instanceof ChampionPage) sportType = id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        page.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.main_content, page).addToBackStack(null).commitAllowingStateLoss();
        mMainUserImage.setImageBitmap(mBackBp);
    }

    /**
     * Runs off the main thread before a page opens: keeps the tab, the lists and the scroll so the
     * tabs come back as they were.
     */
    public void beforeOpenPage() {
        if (matchPage.getView() == null) return;
        currentTab = matchPage.getCurrentTab();
        matchPage.saveFragmentLists();
        savedPosition = currentTab == 0 ? firstTabPosition : secondTabPosition;
        savedOffset = currentTab == 0 ? firstTabOffset : secondTabOffset;
        scrollPosition = currentTab == 2 ? thirdTabPosition : fourthTabPosition;
        scrollOffset = currentTab == 2 ? thirdTabOffset : fourthTabOffset;
    }

    public void showProgress() {
        if (!loadingDialog.isAdded()) loadingDialog.show(fragmentManager, "");
    }

    public void hideProgress() {
        if (loadingDialog.isAdded()) loadingDialog.dismissAllowingStateLoss();
    }

    /**
     * Loads the game list into GamesStore (keeping the user's choice of games) with its logos,
     * and the notices of the ticker.
     */
    public void refreshData() {
        ApiService.getInstance().getGameList(userInfo.getBaseSport() + "game", userInfo.getJwtToken())
                .subscribeOn(Schedulers.newThread())
                .filter(gamesVo -> "200".equals(gamesVo.getResult()) && gamesVo.getMsgVos() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gamesVo -> {
                    GamesVo saved = GamesStore.subscribe(getApplication());
                    for (GamesMsgVo msgVo : gamesVo.getMsgVos()) {
                        for (GamesMsgVo old : saved.getMsgVos()) {
                            if (!old.getId().equals(msgVo.getId())) continue;
                            msgVo.setVisible(old.isVisible());
                            msgVo.setStatus(old.getStatus());
                        }
                    }
                    GamesStore.subscribe(getApplication(), gamesVo);
                    loadGameLogos(false);
                }, Throwable::printStackTrace);
        ApiService.getInstance().getNotices(userInfo.getBaseSport() + "notice", userInfo.getJwtToken(), "1")
                .subscribeOn(Schedulers.newThread())
                .filter(vo -> "200".equals(vo.getResult()) && vo.getMsgVos() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    noticeVo = vo;
                    if (matchPage.getView() == null) return;
                    for (Fragment page : matchPage.getChildFragmentManager().getFragments()) showNotices(page);
                }, Throwable::printStackTrace);
    }

    /**
     * The ticker of the today and in-play pages.
     */
    private void showNotices(Fragment page) {
        if (noticeVo == null || page.getView() == null) return;
        List<String> titles = new ArrayList<>();
        for (NoticeMsgVo msgVo : noticeVo.getMsgVos()) titles.add(msgVo.getGroup().getAnnounceTitle());
        if (page instanceof MatchPage2) ((MatchPage2) page).showNotices(titles);
        if (page instanceof MatchPage0) ((MatchPage0) page).showNotice(titles);
    }

    /**
     * Loads each game's logo with a grey copy (the bundled logo when it can't be loaded); with
     * open, the game picker opens afterwards.
     */
    public void loadGameLogos(boolean open) {
        Observable.fromIterable(GamesStore.subscribe(getApplication()).getMsgVos())
                .subscribeOn(Schedulers.io())
                .filter(msgVo -> !"game".equals(msgVo.getId()))
                .map(msgVo -> {
                    GameLogo gameLogo = new GameLogo();
                    gameLogo.logo = msgVo.getLogo();
                    gameLogo.bitmap = Observable.fromFuture(GlideApp.with(getApplication()).asBitmap()
                            .load("https://images.example/" + msgVo.getLogo()).submit())
                            .onErrorReturn(e -> BitmapFactory.decodeResource(getResources(), R.mipmap.game_logo))
                            .blockingFirst();
                    gameLogo.grayBitmap = Bitmap.createBitmap(gameLogo.bitmap.getWidth(), gameLogo.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    ColorMatrix gray = new ColorMatrix();
                    gray.setSaturation(0);
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(gray));
                    new Canvas(gameLogo.grayBitmap).drawBitmap(gameLogo.bitmap, 0, 0, paint);
                    return gameLogo;
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logos -> {
                    gameLogos = logos;
                    if (open && matchPage.getView() != null) matchPage.showGamePage();
                }, Throwable::printStackTrace);
    }

    public void openNotices() {
        if (noticeVo != null) NoticeBottomSheet.newInstance(noticeVo).show(fragmentManager, NoticeBottomSheet.class.getSimpleName());
    }

    public void setTitleText(String text) {
        mMainImage.setVisibility(View.GONE);
        mMainMessage.setText(text);
    }

    // ---- Bet slip ----

    public void selectOdds(View view) {}
}
