/*
 * Hosts the sport screen: the top bar, the tab page (matchPage) or a page pushed over it in
 * main_content, and the bet slip along the bottom. Socket market messages flow through onMarket to
 * the page on show and into the slip. Every refreshSlip rebuilds the slip's selections
 * (selectedOrders) into adapter rows with buildRows, saves them to OrderStore and recomputes the
 * totals. Placing a bet checks each row's limits and then sends only the rows that have a stake.
 * Before a page is pushed, beforeOpenPage copies the current tab's scroll state into the public
 * fields so the tabs can be restored.
 */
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
import com.sobot.chat.activity.SobotChatActivity;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewParent;

import com.privivo.rayclient.adapter.ContentDialog;
import com.privivo.rayclient.adapter.PromoDialog;
import com.privivo.rayclient.SplashActivity;
import com.privivo.rayclient.adapter.OrderPageDialog;
import com.privivo.rayclient.adapter.adapter.OrderPageAdapter;
import com.privivo.rayclient.model.SocketMatchVo;
import com.privivo.rayclient.model.SocketMsgVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.order.OrderDetailVo;
import com.privivo.rayclient.model.sport.order.OrderStore;
import com.privivo.rayclient.model.sport.order.OrderVo;
import com.privivo.rayclient.model.user.search.UserSearchVo;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.ViewClicks;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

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
    /**
     * There is one delay, position and offset per tab, for tabs 0 to 3. beforeOpenPage copies the
     * current tab's pair into savedPosition/savedOffset or scrollPosition/scrollOffset.
     */
    public long firstTabDelay, secondTabDelay, thirdTabDelay, fourthTabDelay;
    public int firstTabPosition, secondTabPosition, thirdTabPosition, fourthTabPosition;
    public int firstTabOffset, secondTabOffset, thirdTabOffset, fourthTabOffset;
    /**
     * The match lists of the four tabs. findMatch also searches them for the match of tapped odds.
     */
    public List<GameMsgVo> firstTabMsgs = new ArrayList<>(), secondTabMsgs = new ArrayList<>(),
            thirdTabMsgs = new ArrayList<>(), fourthTabMsgs = new ArrayList<>();
    public List<String> fourthTabDates = new ArrayList<>();
    public long loadDelay;
    public int savedPosition, savedOffset, scrollPosition, scrollOffset, savedScroll, scrollReset, selectedPage, pageIndex;
    /**
     * Holds the id last passed to openPage with a ChampionPage; it starts empty.
     */
    public String sportType = "";
    /**
     * Filled by loadGameLogos, which replaces the whole list each time.
     */
    public List<GameLogo> gameLogos = new ArrayList<>();

    /**
     * Read once in initViews. A result of "0" is treated as logged in by the user button and the
     * promotion.
     */
    private UserInfoVo userInfo;
    private MatchPage matchPage;
    private NoticeVo noticeVo;
    /**
     * Connected in initViews and closed in onDestroy.
     */
    private SocketService socket;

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
    protected void onDestroy() {
        // Closes the socket before the activity tears down, so no market or order push arrives
        // while the views are being destroyed.
        socket.close();
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        applyStatusBarHeight(mMainStatus);
        userInfo = UserInfo.subscribe(context);
        // The launching intent carries a marker under this class's simple name. "0" shows the
        // login toast, and the splash activity's simple name shows the promotion.
        if ("0".equals(getIntent().getStringExtra(MainActivity.class.getSimpleName()))) {
            Toast.makeText(context, mLoginSuccessStr, Toast.LENGTH_SHORT).show();
        }
        if (SplashActivity.class.getSimpleName().equals(getIntent().getStringExtra(MainActivity.class.getSimpleName()))) {
            showPromo();
        }
        // While a page is pushed, the user button acts as Back. At tab level it opens UserActivity
        // when the stored user's result is "0", and otherwise the login screen.
        mMainUser.setOnClickListener(v -> {
            if (fragmentManager.getBackStackEntryCount() > 0) onBackPressed();
            else startActivity(new Intent(context, "0".equals(userInfo.getResult()) ? UserActivity.class : LoginActivity.class));
        });
        // The title opens the game list only at tab level, so no second page can be stacked
        // through it.
        mMainMessage.setOnClickListener(v -> {
            if (fragmentManager.getBackStackEntryCount() == 0) openPage(new GamesPage(), "");
        });
        mMainService.setOnClickListener(v -> startActivity(new Intent(context, SobotChatActivity.class)));
        // When the last pushed page is popped, the top bar returns to its tab look: the user icon,
        // the logo and the game title, which openPage and setTitleText had changed.
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() > 0) return;
            mMainUserImage.setImageBitmap(mUserBp);
            mMainImage.setVisibility(View.VISIBLE);
            mMainMessage.setText(mGameStr);
        });
        // Registered recursively (the true argument), so child fragments such as MatchPage's pages
        // also get the ticker as soon as their view exists. This also covers notices that arrived
        // earlier.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment page, View view, Bundle bundle) {
                showNotices(page);
            }
        }, true);
        matchPage = new MatchPage();
        switchFragment(matchPage);
        // Market pushes go to onMarket and order pushes go to onOrderPushed.
        socket = SocketService.connect(userInfo.getBaseSocket(), context).setMarketListener(this::onMarket)
                .setOrderListener(this::onOrderPushed);
        // Restores the saved selections and wires the slip's buttons.
        initBetSlip();
    }

    /**
     * Odds and match status from the socket go to the page on show (a tournament or the tabs) and to the slip.
     */
    private void onMarket(SocketVo socketVo) {
        // Only the fragment currently in main_content receives the update. A pushed page that is
        // neither a ChampionPage nor matchPage gets nothing, but the slip always gets the update.
        Fragment page = fragmentManager.findFragmentById(R.id.main_content);
        if (page instanceof ChampionPage) ((ChampionPage) page).onSocketUpdate(socketVo);
        else if (page == matchPage) matchPage.onSocketMessage(socketVo);
        onSlipMarket(socketVo);
    }

    public void updateTabCount(int tab, int count) {
        // Ignored while matchPage has no view, such as while a page is pushed over it.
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
        // The back-stack entry is what makes Back, and the back-stack listener, return to the
        // tabs. commitAllowingStateLoss lets the page open even after the state was saved, and the
        // transaction may then be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.main_content, page).addToBackStack(null).commitAllowingStateLoss();
        // The user icon shows as a back arrow until the back stack empties.
        mMainUserImage.setImageBitmap(mBackBp);
    }

    /**
     * Runs off the main thread before a page opens: keeps the tab, the lists and the scroll so the
     * tabs come back as they were.
     */
    public void beforeOpenPage() {
        // Nothing is kept when matchPage has no view.
        if (matchPage.getView() == null) return;
        currentTab = matchPage.getCurrentTab();
        matchPage.saveFragmentLists();
        // Tabs 0 and 1 share savedPosition/savedOffset, and tabs 2 and 3 share
        // scrollPosition/scrollOffset. Both pairs are always written. For example, on tab 2
        // savedPosition takes secondTabPosition and scrollPosition takes thirdTabPosition.
        savedPosition = currentTab == 0 ? firstTabPosition : secondTabPosition;
        savedOffset = currentTab == 0 ? firstTabOffset : secondTabOffset;
        scrollPosition = currentTab == 2 ? thirdTabPosition : fourthTabPosition;
        scrollOffset = currentTab == 2 ? thirdTabOffset : fourthTabOffset;
    }

    public void showProgress() {
        // The isAdded checks keep the dialog from being shown twice or dismissed when it is not
        // shown.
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
        // The endpoint path is the sport base plus "game". Replies other than "200", or replies
        // without a list, are dropped silently.
        ApiService.getInstance().getGameList(userInfo.getBaseSport() + "game", userInfo.getJwtToken())
                .subscribeOn(Schedulers.newThread())
                .filter(gamesVo -> "200".equals(gamesVo.getResult()) && gamesVo.getMsgVos() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gamesVo -> {
                    GamesVo saved = GamesStore.subscribe(getApplication());
                    for (GamesMsgVo msgVo : gamesVo.getMsgVos()) {
                        // Each new game takes the visible flag and status of the stored game with
                        // the same id, so the user's game choices survive a refresh. Games that
                        // exist only in the old store are dropped when the store is overwritten
                        // below.
                        for (GamesMsgVo old : saved.getMsgVos()) {
                            if (!old.getId().equals(msgVo.getId())) continue;
                            msgVo.setVisible(old.isVisible());
                            msgVo.setStatus(old.getStatus());
                        }
                    }
                    // The list must be saved before loadGameLogos runs, because that method reads
                    // it back from GamesStore.
                    GamesStore.subscribe(getApplication(), gamesVo);
                    loadGameLogos(false);
                }, Throwable::printStackTrace);
        ApiService.getInstance().getNotices(userInfo.getBaseSport() + "notice", userInfo.getJwtToken(), "1")
                .subscribeOn(Schedulers.newThread())
                .filter(vo -> "200".equals(vo.getResult()) && vo.getMsgVos() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    // Kept so that pages created later get the notices through the lifecycle
                    // callback; pages already showing are updated here.
                    noticeVo = vo;
                    if (matchPage.getView() == null) return;
                    for (Fragment page : matchPage.getChildFragmentManager().getFragments()) showNotices(page);
                }, Throwable::printStackTrace);
    }

    /**
     * The ticker of the today and in-play pages.
     */
    private void showNotices(Fragment page) {
        // Without notices or a view there is nothing to fill. The notice list is never null here,
        // because refreshData drops replies without one.
        if (noticeVo == null || page.getView() == null) return;
        List<String> titles = new ArrayList<>();
        // One title per notice, in the order of the reply.
        for (NoticeMsgVo msgVo : noticeVo.getMsgVos()) titles.add(msgVo.getGroup().getAnnounceTitle());
        if (page instanceof MatchPage2) ((MatchPage2) page).showNotices(titles);
        if (page instanceof MatchPage0) ((MatchPage0) page).showNotice(titles);
    }

    /**
     * Loads each game's logo with a grey copy (the bundled logo when it can't be loaded); with
     * open, the game picker opens afterwards.
     */
    public void loadGameLogos(boolean open) {
        // Reads the stored list, so the current GamesStore content decides which logos are loaded.
        Observable.fromIterable(GamesStore.subscribe(getApplication()).getMsgVos())
                .subscribeOn(Schedulers.io())
                .filter(msgVo -> !"game".equals(msgVo.getId()))
                .map(msgVo -> {
                    GameLogo gameLogo = new GameLogo();
                    gameLogo.logo = msgVo.getLogo();
                    // Each load blocks this io thread for at most 3 seconds. A timeout or failure
                    // falls back to the bundled game_logo, so every game ends up with a bitmap.
                    gameLogo.bitmap = Observable.fromFuture(GlideApp.with(getApplication()).asBitmap()
                            .load("https://images.example/" + msgVo.getLogo()).submit(), 3, TimeUnit.SECONDS)
                            .onErrorReturn(e -> BitmapFactory.decodeResource(getResources(), R.mipmap.game_logo))
                            .blockingFirst();
                    // The grey copy has the logo's size in ARGB_8888. It is drawn through a colour
                    // matrix with saturation 0, which turns every pixel grey.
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
                    // toList keeps the games' order, and the new list replaces gameLogos in one
                    // step on the main thread.
                    gameLogos = logos;
                    if (open && matchPage.getView() != null) matchPage.showGamePage();
                }, Throwable::printStackTrace);
    }

    public void openNotices() {
        // Nothing opens before the first notices reply has arrived.
        if (noticeVo != null) NoticeBottomSheet.newInstance(noticeVo).show(fragmentManager, NoticeBottomSheet.class.getSimpleName());
    }

    public void setTitleText(String text) {
        mMainImage.setVisibility(View.GONE);
        mMainMessage.setText(text);
    }

    // ---- Bet slip ----

    /**
     * Adds the tapped odds (its tag is a GameValueVo) to the slip, or takes them out when they are
     * in it already; the page redraws the mark from value.select.
     */
    public void selectOdds(View view) {
        // The tag must be a GameValueVo, or this cast fails.
        GameValueVo value = (GameValueVo) view.getTag();
        // Membership is checked by number, so a second tap on the same odds removes the selection
        // instead of adding a duplicate.
        for (OrderMsgVo order : selectedOrders) {
            if (order.getNumber().equals(value.getNumber())) {
                value.setSelect(false);
                removeSelection(value.getNumber());
                return;
            }
        }
        // A suspended ("3") or closed ("4") side takes no selection, whatever listener its row kept;
        // neither does a blank cell (no number), such as ChampionPage's padding.
        if (value.getNumber() == null || "3".equals(value.getStatus()) || "4".equals(value.getStatus())) return;
        value.setSelect(true);
        // Stored so removeSelection can unmark these odds later. Selections restored from
        // OrderStore have no entry here.
        selectedValues.put(value.getNumber(), value);
        selectedOrders.add(toOrder(value, findMatch(view, value)));
        refreshSlip();
    }

    /** The smallest stake of one bet; the server refuses less. */
    static final BigDecimal MIN_STAKE = new BigDecimal("10");

    private OrderPageAdapter orderAdapter;
    /** The rows the adapter shows: the selections, then the parlay header, all-singles, parlays and multiples. */
    private List<OrderMsgVo> slipRows = new ArrayList<>();
    /** The values of the selections, to unmark their odds when they leave the slip. */
    private final Map<String, GameValueVo> selectedValues = new HashMap<>();
    /**
     * Read in initBetSlip. It supplies the max stake for the row limits and the base and token for
     * placing bets.
     */
    private UserInfoVo slipUser;
    /**
     * Tracks whether the slip list is open, so the switch button can toggle it.
     */
    private boolean slipOpen;

    /**
     * Winnings of a stake at the odds, to the cent (as OrderPageAdapter.roundStake).
     */
    static BigDecimal winnings(BigDecimal stake, String odds) {
        // For example, stake 10 at odds "1.855" gives 18.55, while odds "1.8555" gives 18.555,
        // which rounds half up to 18.56.
        return stake.multiply(AppUtils.toDecimal(odds)).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private void initBetSlip() {
        slipUser = UserInfo.subscribe(context);
        // Selections saved by an earlier refreshSlip come back here, before the adapter is built.
        OrderVo saved = OrderStore.subscribe(context);
        if (saved.getMsgVos() != null) selectedOrders.addAll(saved.getMsgVos());
        mContentPage.setMaxHeight(300);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and refreshSlip below fills it. A row's remove action drops
        // that selection, and any list change recomputes the totals 300 ms later on the main
        // thread.
        orderAdapter = new OrderPageAdapter(context, new ArrayList<>())
                .setStakeListener(this::removeSelection)
                .setListListener(list -> Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> updateTotals()));
        mRecyclerView.setAdapter(orderAdapter);
        ViewClicks.clicks(mBottomSwitch).subscribe(o -> openSlip(!slipOpen));
        ViewClicks.clicks(mBottomClosePage).subscribe(o -> openSlip(true));
        ViewClicks.clicks(mTotalClose).subscribe(o -> openSlip(false));
        // An empty number removes all selections.
        ViewClicks.clicks(mTotalDelete).subscribe(o -> removeSelection(""));
        ViewClicks.clicks(mBottomBtn).subscribe(o -> placeSlip());
        ViewClicks.clicks(mBottomChangePage).subscribe(o -> acceptOdds());
        ViewClicks.clicks(mBottomWarningPage).subscribe(o -> openUser("odds"));
        // The slip starts folded, and refreshSlip then draws the restored selections.
        openSlip(false);
        refreshSlip();
    }

    private void openSlip(boolean open) {
        slipOpen = open;
        // Open shows the list and the open bar and hides the closed bar; folded does the reverse.
        mContentPage.setVisibility(open ? View.VISIBLE : View.GONE);
        mBottomOpenPage.setVisibility(open ? View.VISIBLE : View.GONE);
        mBottomClosePage.setVisibility(open ? View.GONE : View.VISIBLE);
        mBottomSwitch.setText(open ? mCloseStr : mOpenStr);
    }

    /**
     * Takes the selection with this number out of the slip ("" takes all) and unmarks its odds.
     */
    private void removeSelection(String number) {
        // Removal goes through the iterator, so the list can shrink while it is being looped. With
        // "" every selection is removed.
        for (Iterator<OrderMsgVo> it = selectedOrders.iterator(); it.hasNext(); ) {
            String each = it.next().getNumber();
            if (number.isEmpty() || each.equals(number)) {
                it.remove();
                // Selections without a stored value, such as those restored from OrderStore, are
                // removed without being unmarked.
                GameValueVo value = selectedValues.remove(each);
                if (value != null) value.setSelect(false);
            }
        }
        // The tab pages get the same number only while matchPage has a view.
        if (matchPage.getView() != null) matchPage.filterPages(number);
        refreshSlip();
    }

    /** The match of the tapped odds: the tag of a row above the view, else the match lists' (or the tournament's outrights') entry holding the value. */
    private GameMsgVo findMatch(View view, GameValueVo value) {
        // The nearest ancestor whose tag is a GameMsgVo wins.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).getTag() instanceof GameMsgVo) return (GameMsgVo) ((View) parent).getTag();
        }
        Fragment page = fragmentManager.findFragmentById(R.id.main_content);
        // Outrights are searched only when a ChampionPage is the page on show.
        List<GameMsgVo> outrights = page instanceof ChampionPage ? ((ChampionPage) page).outrightMatches : new ArrayList<>();
        for (List<GameMsgVo> list : Arrays.asList(firstTabMsgs, secondTabMsgs, thirdTabMsgs, fourthTabMsgs, outrights)) {
            for (GameMsgVo match : list) {
                if (match.getValueVos() != null && match.getValueVos().contains(value)) return match;
            }
        }
        // When no match is found, an empty GameMsgVo comes back, so toOrder treats the selection
        // as not live.
        return new GameMsgVo();
    }

    private OrderMsgVo toOrder(GameValueVo value, GameMsgVo match) {
        // Match status "2" marks the selection live ("1"), and anything else marks it "0". The
        // same flag goes on both the detail leg and the order.
        String live = "2".equals(match.getStatus()) ? "1" : "0";
        OrderDetailVo detail = new OrderDetailVo();
        detail.setEnableParlay("1");
        detail.setMatchId(AppUtils.toInt(match.getId()));
        detail.setOddsId(AppUtils.toInt(value.getId()));
        detail.setLive(live);
        detail.setOdds(value.getOdds());
        detail.setName(value.getGroupName());
        detail.setNumber(value.getNumber());
        detail.setStartTime(match.getStartTime());
        // Type "0" is a single selection. Its number is the odds number, which is what identifies
        // it in the slip.
        OrderMsgVo order = slipRow("0", value.getName(), value.getNumber());
        order.setId(value.getId());
        order.setMatchId(String.valueOf(match.getId()));
        // With two or more teams the name is "first vs second"; otherwise it is the tournament
        // name.
        order.setMatchName(match.getGroupVos() == null || match.getGroupVos().size() < 2 ? match.getTournamentName()
                : match.getGroupVos().get(0).getTeamName() + " vs " + match.getGroupVos().get(1).getTeamName());
        order.setMatchStage(value.getMatchStage());
        order.setOdds(value.getOdds());
        order.setLastUpdate(value.getUpdate());
        order.setLive(live);
        order.setEnableParlay("1");
        // There is exactly one leg, which combinationRow reads as get(0).
        order.setOrderDetailVos(new ArrayList<>(Collections.singletonList(detail)));
        return order;
    }

    private OrderMsgVo slipRow(String type, String title, String number) {
        OrderMsgVo row = new OrderMsgVo();
        row.setOrderType(type);
        row.setTitle(title);
        row.setNumber(number);
        // Every row's upper limit is the user's max stake and its lower limit is MIN_STAKE.
        row.setUpper(AppUtils.toDecimal(slipUser.getMaxStake()));
        row.setLower(MIN_STAKE);
        return row;
    }

    /**
     * A row of bets on the selections' combinations of minSize to maxSize legs; each nested bet's
     * odds are the product of its legs' odds.
     */
    private OrderMsgVo combinationRow(String type, String title, int minSize, int maxSize) {
        // The row's number is "type:title", so a rebuilt row with the same title finds its earlier
        // stake in buildRows.
        OrderMsgVo row = slipRow(type, title, type + ":" + title);
        int n = selectedOrders.size();
        // Each non-empty subset of the selections is one mask, where bit i picks
        // selectedOrders[i]. Masks with fewer than minSize or more than maxSize legs are skipped.
        // With n = 3, mask 5 (binary 101) takes selections 0 and 2.
        for (int mask = 1; mask < 1 << n; mask++) {
            if (Integer.bitCount(mask) < minSize || Integer.bitCount(mask) > maxSize) continue;
            OrderMsgVo bet = new OrderMsgVo();
            BigDecimal odds = BigDecimal.ONE;
            List<OrderDetailVo> legs = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                if ((mask >> i & 1) == 0) continue;
                // For example, legs at 1.5 and 2.0 give 3.00, which is stored as "3" once trailing
                // zeros are stripped.
                odds = odds.multiply(AppUtils.toDecimal(selectedOrders.get(i).getOdds()));
                legs.add(selectedOrders.get(i).getOrderDetailVos().get(0));
            }
            bet.setOdds(odds.stripTrailingZeros().toPlainString());
            bet.setOrderDetailVos(legs);
            row.getOrderVos().add(bet);
        }
        row.setCount(String.valueOf(row.getOrderVos().size()));
        // The row shows the odds of its first bet in mask order: mask 3 (selections 0 and 1) for a
        // two-leg minimum, and mask 1 for a one-leg minimum. A first bet always exists, because
        // callers pass a minSize no larger than n.
        row.setOdds(row.getOrderVos().get(0).getOdds());
        return row;
    }

    /**
     * With two or more selections from different matches: the parlay header, the same stake on
     * all singles, the k-fold parlays (k = 2..n) and, for 3 to 5 selections, the two multiples
     * (all parlays; all parlays and singles). Stakes typed before stay with their rows.
     */
    private List<OrderMsgVo> buildRows() {
        // Earlier rows are keyed by type plus number, so stakes typed before carry over.
        Map<String, OrderMsgVo> before = new HashMap<>();
        for (OrderMsgVo row : slipRows) before.put(row.getOrderType() + row.getNumber(), row);
        List<OrderMsgVo> rows = new ArrayList<>(selectedOrders);
        int n = selectedOrders.size();
        Set<String> matches = new HashSet<>();
        for (OrderMsgVo order : selectedOrders) matches.add(order.getMatchId());
        // With fewer than two selections, or with two selections from the same match, only the
        // selection rows are shown.
        if (n < 2 || matches.size() < n) return rows;
        rows.add(slipRow("3", "", "header"));
        rows.add(slipRow("4", mType0Str, "all"));
        // The all-singles row counts one bet per selection.
        rows.get(rows.size() - 1).setCount(String.valueOf(n));
        // For n = 3 this adds a 2-fold row with 3 bets and a 3-fold row with 1 bet.
        for (int k = 2; k <= n; k++) rows.add(combinationRow("1", String.format(mType1Str, k), k, k));
        if (n >= 3 && n <= 5) {
            // The bet counts are 2^n − n − 1 for combinations of two or more legs and 2^n − 1 when
            // singles are included, so n = 3 gives titles ending in 3×4 and 3×7.
            rows.add(combinationRow("2", mType2Str + " " + n + "×" + ((1 << n) - n - 1), 2, n));
            rows.add(combinationRow("2", mType2Str + " " + n + "×" + ((1 << n) - 1), 1, n));
        }
        OrderMsgVo header = before.get("3header");
        // The header's open state carries over, and a new header starts folded.
        boolean open = header != null && header.isParlayOpen();
        // Only the rows after the selections take an earlier stake, a recomputed bonus and the
        // fold state. The selection rows are the same objects as before, so they keep their own
        // values.
        for (OrderMsgVo row : rows.subList(n, rows.size())) {
            OrderMsgVo old = before.get(row.getOrderType() + row.getNumber());
            if (old != null) row.setStake(old.getStake());
            row.setBonus(winnings(row.getStake(), row.getOdds()).toString());
            row.setParlayOpen(open);
            row.setParlayVisible(open);
        }
        // Folded, only the n-fold parlay shows (the row OrderPageAdapter.toggleHeaderParlay keeps).
        rows.get(n >= 3 && n <= 5 ? rows.size() - 3 : rows.size() - 1).setParlayVisible(true);
        return rows;
    }

    /** Rebuilds the rows from the selections, keeps the slip in OrderStore and redraws the bottom bar. */
    private void refreshSlip() {
        OrderVo vo = new OrderVo();
        vo.setCreateTime(String.valueOf(System.currentTimeMillis()));
        vo.setMsgVos(selectedOrders);
        OrderStore.subscribe(context, vo);
        slipRows = buildRows();
        // The adapter gets a copy, so its list and slipRows can change independently.
        orderAdapter.updateOrders(new ArrayList<>(slipRows));
        // Every rebuild clears the balance warning bar.
        mBottomWarningPage.setVisibility(View.GONE);
        updateTotals();
    }

    /** Counts, total stake and possible winnings; changed odds replace the confirm button until accepted. */
    private void updateTotals() {
        BigDecimal stake = BigDecimal.ZERO, bonus = BigDecimal.ZERO;
        boolean change = false;
        for (OrderMsgVo row : slipRows) {
            // Any changed row hides the confirm button until acceptOdds clears the flags.
            change |= row.isChange();
            // A type "0" row is one bet, and types "1" and "2" count each nested bet at the row's
            // stake. Other types add nothing. For example, a 2-fold row with 3 bets at stake 10
            // adds 30 to the total stake.
            List<OrderMsgVo> bets = "0".equals(row.getOrderType()) ? Collections.singletonList(row)
                    : "1".equals(row.getOrderType()) || "2".equals(row.getOrderType()) ? row.getOrderVos()
                    : Collections.emptyList();
            for (OrderMsgVo bet : bets) {
                stake = stake.add(row.getStake());
                bonus = bonus.add(winnings(row.getStake(), bet.getOdds()));
            }
        }
        String count = String.valueOf(selectedOrders.size());
        mBottomCount.setText(count);
        mTotalCount.setText(mBottomStr + " " + count);
        mTotalAmount.setText(stake.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        mBottomStake.setText(stake.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // The bonus is a sum of values already rounded to the cent.
        mBottomBonus.setText(bonus.toPlainString());
        mBottomChangePage.setVisibility(change ? View.VISIBLE : View.GONE);
        mBottomBtn.setVisibility(change ? View.INVISIBLE : View.VISIBLE);
    }

    private void acceptOdds() {
        // Only the change flag is cleared; the new odds already stored in the orders stay.
        for (OrderMsgVo order : selectedOrders) order.setChange(false);
        refreshSlip();
    }

    /**
     * Follows the market into the slip: new odds mark the selection changed, a market that is
     * not open closes it, and so does the end of its match.
     */
    private void onSlipMarket(SocketVo vo) {
        // A "match" message closes every selection on a match whose status is "3".
        if ("match".equals(vo.getSource())) {
            for (SocketMatchVo match : vo.getMatchVos()) {
                for (OrderMsgVo order : selectedOrders) {
                    if (order.getMatchId().equals(match.getId()) && "3".equals(match.getStatus())) order.setClose(true);
                }
            }
        } else {
            for (SocketMsgVo msg : vo.getMsgVos()) {
                for (OrderMsgVo order : selectedOrders) {
                    // A message applies only to the selection with its id, and only when that
                    // selection has no update time yet or AppUtils.isNewer judges the message
                    // newer. This skips stale pushes.
                    if (!order.getId().equals(msg.getId())
                            || !(order.getLastUpdate().isEmpty() || AppUtils.isNewer(msg.getLastUpdate(), order.getLastUpdate()))) continue;
                    order.setLastUpdate(msg.getLastUpdate());
                    // Any status other than "1" closes the selection, and a later "1" reopens it.
                    order.setClose(!"1".equals(msg.getStatus()));
                    // Odds are compared as numbers, so "1.50" against "1.5" counts as no change.
                    if (AppUtils.toDecimal(msg.getOdds()).compareTo(AppUtils.toDecimal(order.getOdds())) == 0) continue;
                    order.setOdds(msg.getOdds());
                    order.getOrderDetailVos().get(0).setOdds(msg.getOdds());
                    order.setBonus(winnings(order.getStake(), msg.getOdds()).toString());
                    order.setChange(true);
                }
            }
        }
        // Runs after every message, even one that touches no selection.
        refreshSlip();
    }

    /**
     * The wire orders of the rows with a stake: a single each, one parlay order per nested bet
     * (its legs), one multiple order with all legs (the server reads its bets from the title).
     */
    private List<OrderMsgVo> slipPayload() {
        List<OrderMsgVo> orders = new ArrayList<>();
        for (OrderMsgVo row : slipRows) {
            // Rows whose stake is zero or negative are skipped.
            if (row.getStake().signum() <= 0) continue;
            if ("0".equals(row.getOrderType())) {
                orders.add(wireOrder(row, row.getOrderDetailVos()));
            } else if ("1".equals(row.getOrderType())) {
                // A parlay row sends one order per nested bet, each carrying that bet's legs.
                for (OrderMsgVo bet : row.getOrderVos()) orders.add(wireOrder(row, bet.getOrderDetailVos()));
            } else if ("2".equals(row.getOrderType())) {
                // The last bet of a multiple comes from its last mask, with all n bits set, so it
                // holds every leg. For n = 3 that is mask 7.
                orders.add(wireOrder(row, row.getOrderVos().get(row.getOrderVos().size() - 1).getOrderDetailVos()));
            }
        }
        return orders;
    }

    private static OrderMsgVo wireOrder(OrderMsgVo row, List<OrderDetailVo> legs) {
        OrderMsgVo order = new OrderMsgVo();
        order.setOrderType(row.getOrderType());
        order.setTitle(row.getTitle());
        order.setStake(row.getStake());
        order.setLive("0");
        // The order is live if any one of its legs is live.
        for (OrderDetailVo leg : legs) if ("1".equals(leg.getLive())) order.setLive("1");
        order.setOrderDetailVos(legs);
        return order;
    }

    /**
     * Checks each stake against the row's limits (the row gets the warning mark), then places the
     * slip. Success empties it and lists the placed orders; a short balance offers the wallet.
     */
    private void placeSlip() {
        // An empty slip is refused before any limit is checked.
        if (selectedOrders.isEmpty()) {
            showSlipMessage(mEmptyStr + "\n" + mEmptyMessageStr, null);
            return;
        }
        String refusal = null;
        for (OrderMsgVo row : slipRows) {
            boolean upper = AppUtils.exceeds(row.getStake(), row.getUpper());
            // A zero stake is never counted as below the limit, because unstaked rows are simply
            // not sent.
            boolean lower = row.getStake().signum() > 0 && row.getStake().compareTo(row.getLower()) < 0;
            row.setWarning(upper || lower);
            // The first row that breaks a limit decides the message, and within that row the upper
            // limit takes precedence.
            if (refusal == null && (upper || lower)) refusal = upper ? mUpperStr : mLowerStr;
        }
        List<OrderMsgVo> payload = slipPayload();
        // A slip with nothing staked is refused as below the limit.
        if (refusal == null && payload.isEmpty()) refusal = mLowerStr;
        // Redraws the rows so their warning marks show before any dialog.
        orderAdapter.updateOrders(new ArrayList<>(slipRows));
        if (refusal != null) {
            showSlipMessage(refusal, null);
            return;
        }
        // The button is disabled while the request runs, so another tap cannot send the slip
        // twice; onSlipPlaced enables it again.
        mBottomBtn.setEnabled(false);
        mBottomBtn.setText(mWaitStr);
        ApiService.getInstance().placeOrders(slipUser.getBaseSport() + "order", slipUser.getJwtToken(), payload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSlipPlaced, e -> onSlipPlaced(null));
    }

    private void onSlipPlaced(UserSearchVo reply) {
        mBottomBtn.setEnabled(true);
        mBottomBtn.setText(mConfirmStr);
        // A null reply means the request failed.
        if (reply == null) {
            showSlipMessage(mNetWork500Str, null);
        } else if ("200".equals(reply.getResult())) {
            // On success, all selections are removed and the slip is folded before the placed
            // orders are listed.
            removeSelection("");
            openSlip(false);
            OrderPageDialog.create(mSuccessStr, reply.getMsgVos())
                    .setCallback(this::openMyOrders)
                    .show(getSupportFragmentManager(), "");
        } else if ("402".equals(reply.getResult())) {
            // "402" shows the warning bar, whose tap opens the wallet, and the dialog offers the
            // wallet as well.
            mBottomWarningPage.setVisibility(View.VISIBLE);
            showSlipMessage(mBalanceStr, mWalletStr);
        } else {
            showSlipMessage(reply.getMessage(), null);
        }
    }

    /** A warning whose second button, when given, opens the wallet. */
    private void showSlipMessage(String message, String wallet) {
        // Without wallet text the dialog has only the back button; with it, the wallet text labels
        // a second button.
        ContentDialog dialog = wallet == null ? ContentDialog.create("404", message, mBackStr)
                : ContentDialog.create("404", message, mBackStr, wallet);
        dialog.setCancelListener(data -> data.dialog.dismiss())
                .setConfirmListener(data -> {
                    data.dialog.dismiss();
                    // Only the wallet form's confirm opens the wallet; otherwise confirm just
                    // closes the dialog.
                    if (wallet != null) openUser("odds");
                })
                .show(getSupportFragmentManager(), ContentDialog.class.getSimpleName());
    }

    /**
     * A live order the server cancelled or rejected: it is looked up among the settled orders and
     * shown; the dialog's button opens the bet records.
     */
    private void onOrderPushed(SocketService.SocketOrder order) {
        // The path is the sport base plus "order", and the search is sent with the arguments "1"
        // and "".
        ApiService.getInstance().searchOrders(slipUser.getBaseSport() + "order", slipUser.getJwtToken(), "1", "")
                .filter(reply -> "200".equals(reply.getResult()) && reply.getMsgVos() != null)
                .flatMap(reply -> Observable.fromIterable(reply.getMsgVos()))
                .filter(msg -> msg.getGroupVos() != null && !msg.getGroupVos().isEmpty()
                        && order.orderId.equals(msg.getGroupVos().get(0).getOrderId()))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(list -> !list.isEmpty() && !fragmentManager.isStateSaved())
                .subscribe(list -> OrderPageDialog.createWithSubtitle(mCancelStr, list, order.subtitle)
                        .setCallback(this::openMyOrders)
                        .show(getSupportFragmentManager(), ""), e -> { });
    }

    private void openMyOrders(OrderPageDialog.OrderPageArgs args) {
        // Closes the dialog before opening the bet records.
        args.dialog.dismiss();
        openUser("order");
    }

    /** At the app's start, the first promotion's image; tapping it opens the promotions (log-in first). */
    private void showPromo() {
        // A promo reply counts as success on result "0" with a non-empty list, and only the first
        // promotion is shown.
        ApiService.getInstance().getPromo("0")
                .filter(reply -> "0".equals(reply.getResult()) && reply.getMsgVos() != null && !reply.getMsgVos().isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(reply -> !fragmentManager.isStateSaved())
                .subscribe(reply -> PromoDialog.create(reply.getMsgVos().get(0).getImage())
                        .setCallback(args -> {
                            args.dialog.dismiss();
                            if ("0".equals(userInfo.getResult())) openUser("move");
                            else startActivity(new Intent(context, LoginActivity.class));
                        })
                        .show(getSupportFragmentManager(), PromoDialog.class.getSimpleName()), e -> { });
    }

    /** UserActivity on its start page: "order" the bet records, "odds" the wallet, "move" the promotions. */
    private void openUser(String page) {
        Intent intent = new Intent(context, UserActivity.class);
        // The start page goes under the key "odds" whatever page is asked for.
        intent.putExtra("odds", page);
        startActivity(intent);
    }
}
