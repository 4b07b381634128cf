/*
 * Shows a paged list of matches in a RecyclerView with pull-to-refresh. The data comes either from
 * messages the main activity hands over or from a paged sports API, and is filtered against
 * visibility flags in the games store. initViews reads user info and the store, works out
 * hasVisibleGame, then calls fetchPage("1"). fetchPage collects API pages in fetchedMsgs, moves
 * them into gameMsgs, and after the activity's load delay filters them into gameList, the list the
 * adapter shows. Order selections, socket messages and redraws reach the adapter only once
 * updateUi has built and attached it.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MatchPageAdapter;
import com.privivo.rayclient.adapter.adapter.MessagePage;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchPage0 extends BaseFragment {

    @BindView(R.id.notice_page)
    LinearLayout mNoticePage;

    @BindView(R.id.message_page)
    MessagePage mMessagePage;

    @BindView(R.id.main_page)
    View mMainPage;

    @BindView(R.id.game_page)
    View mGamePage;

    @BindView(R.id.button)
    Button mButton;

    @BindView(R.id.swipe_refresh)
    SwipyRefreshLayout mSwipeRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set in both onAttach overloads and again in initViews; the cast throws ClassCastException if
     * the host activity is not a MainActivity.
     */
    private MainActivity mainActivity;

    private LinearLayoutManager layoutManager;

    private UserInfoVo userInfoVo;

    private ApiService sportApi;

    private GamesVo gamesVo;

    /**
     * Pages collected from the API during one fetch cycle, held here until handleResponse moves
     * them into gameMsgs.
     */
    private List<GameMsgVo> fetchedMsgs;

    /**
     * All raw messages of the current load, before the visibility filter.
     */
    protected List<GameMsgVo> gameMsgs;

    private MatchPageAdapter adapter;

    /**
     * Filtered list handed to the MatchPageAdapter constructor and to every refreshGames call, so
     * changes to its contents are what the list shows.
     */
    private List<GameMsgVo> gameList;

    /**
     * One-based page number sent to the API; reset to 1 whenever a fetch cycle restarts.
     */
    private int pageNum = 1;

    private int itemOffset;

    /**
     * When true, isVisibleGame passes every message; when false, a message must match a visible
     * store entry by id.
     */
    private boolean hasVisibleGame = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_page_0;
    }

    @Override
    public void initViews(Bundle bundle, View view) {

        mainActivity = (MainActivity) getActivity();

        sportApi = ApiService.getInstance();

        userInfoVo = UserInfo.subscribe(context);

        gamesVo = GamesStore.subscribe(application);

        fetchedMsgs = new ArrayList<>();

        gameMsgs = new ArrayList<>();

        gameList = new ArrayList<>();

        pageNum = 1;

        // True when any store entry has id "game"; blockingGet makes the check synchronous even
        // though it is subscribed on a new thread.
        boolean hasGameId = Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(MatchPage0::isGameMsg)
                .contains(true)
                .blockingGet();

        if (hasGameId) {
            // Takes the visibility of the first "game" entry. The hasGameId guard ensures that
            // entry exists, so the Maybe is not empty and its result is not unboxed from null.
            hasVisibleGame = Observable.fromIterable(gamesVo.getMsgVos())
                    .subscribeOn(Schedulers.newThread())
                    .filter(MatchPage0::isGameEntry)
                    .firstElement()
                    .map(GamesMsgVo::isVisible)
                    .blockingGet();
        }

        // "1" is the refresh flag sent to the API; handleResponse may continue with "0".
        fetchPage("1");
    }

    private static Boolean isGameMsg(GamesMsgVo gamesMsgVo) throws Exception {
        return "game".equals(gamesMsgVo.getId());
    }

    private static boolean isGameEntry(GamesMsgVo gamesMsgVo) throws Exception {
        return "game".equals(gamesMsgVo.getId());
    }

    /**
     * Both overloads set mainActivity and context, whichever one the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
        this.context = activity;
    }

    /**
     * Drops the adapter and list view; later callbacks test adapter for null before touching
     * mRecyclerView, so they return early after this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
        layoutManager = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

    /**
     * An empty list returns early and leaves the notice texts and click handling as they were.
     */
    protected void showNotice(List<String> noticeList) {
        if (noticeList.size() < 1) {
            return;
        }
        mMessagePage.setTexts(noticeList);
        clickEvents(mNoticePage)
                .subscribe(this::onNoticeClick);
    }

    private void onNoticeClick(Object object) throws Exception {
        mainActivity.openNotices();
    }

    /**
     * An empty order list clears every selection. Otherwise each value is first deselected, then
     * selected again when some order carries the same non-empty number. For example, orders with
     * number "12" and a game whose values are "12" and "13" leave only "12" selected.
     */
    protected void applyOrders(List<OrderMsgVo> orderMsgList) {
        if (orderMsgList.size() < 1) {
            resetSelection();
            return;
        }
        // toList waits until every game has been deselected before gameList is emitted again for
        // binding, so no value keeps a stale selection.
        Observable.fromIterable(gameList)
                .subscribeOn(Schedulers.io())
                .doOnNext(MatchPage0::resetValueSelect)
                .toList()
                .flatMapObservable(this::observeGameList)
                .observeOn(Schedulers.io())
                .map(gameMsgVo -> bindOrderToGame(orderMsgList, gameMsgVo))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAdapter);
    }

    private static void resetValueSelect(GameMsgVo gameMsgVo) throws Exception {
        if (gameMsgVo.getValueVos() == null) {
            return;
        }
        Observable.fromIterable(gameMsgVo.getValueVos())
                .subscribe(MatchPage0::unselectValue);
    }

    private static void unselectValue(GameValueVo valueVo) throws Exception {
        valueVo.setSelect(false);
    }

    private ObservableSource<GameMsgVo> observeGameList(List gameValues) throws Exception {
        return Observable.fromIterable(gameList);
    }

    /**
     * Runs a blocking inner stream for each game on the io thread and returns the same game
     * object, whose values were updated in place.
     */
    private static GameMsgVo bindOrderToGame(List<OrderMsgVo> orderMsgList, GameMsgVo gameMsgVo) throws Exception {
        if (gameMsgVo.getValueVos() == null) {
            return gameMsgVo;
        }
        return Observable.fromIterable(gameMsgVo.getValueVos())
                .map(gameValueVo -> bindOrderToValue(orderMsgList, gameValueVo))
                .toList()
                .map(gameValues -> mergeOrders(gameMsgVo, gameValues))
                .blockingGet();
    }

    private static GameMsgVo mergeOrders(GameMsgVo gameMsgVo, List gameValues) throws Exception {
        return gameMsgVo;
    }

    /**
     * contains(true) is true if any order matches; doOnSuccess writes that result through
     * setSelect before the same value object is returned.
     */
    private static GameValueVo bindOrderToValue(List<OrderMsgVo> orderMsgList, GameValueVo gameValue) throws Exception {
        return Observable.fromIterable(orderMsgList)
                .map(order -> isSameNumber(gameValue, order))
                .contains(true)
                .doOnSuccess(gameValue::setSelect)
                .map(select -> keepValue(gameValue, select))
                .blockingGet();
    }

    private static GameValueVo keepValue(GameValueVo gameValue, Boolean select) throws Exception {
        return gameValue;
    }

    /**
     * An empty or null order number never matches; gameValue.getNumber() must be non-null or
     * equals throws.
     */
    private static Boolean isSameNumber(GameValueVo gameValue, OrderMsgVo order) throws Exception {
        return !TextUtils.isEmpty(order.getNumber()) && gameValue.getNumber().equals(order.getNumber());
    }


    /**
     * Skips the redraw when the adapter was never built, was dropped in onDetach, or is not
     * attached to the list.
     */
    private void refreshAdapter(List gameMsgs) throws Exception {
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        adapter.refreshGames(gameList);
    }

    protected void resetSelection() {
        updateSelection("");
    }

    /**
     * Walks gameList on a new thread, then redraws on the main thread once all games are
     * processed.
     */
    protected void updateSelection(String number) {
        Observable.fromIterable(gameList)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(gameMsgVo -> applySelection(number, gameMsgVo))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshAdapterAfterLoad);
    }

    private static void applySelection(String number, GameMsgVo gameMsgVo) throws Exception {
        if (gameMsgVo.getValueVos() == null) {
            return;
        }
        for (GameValueVo valueVo : gameMsgVo.getValueVos()) {
            if (TextUtils.isEmpty(number)) {
                valueVo.setSelect(false);
            } else if (!TextUtils.isEmpty(number)
                    && valueVo.getNumber().equals(number)) {
                valueVo.setSelect(false);
            }
        }
    }

    private void refreshAdapterAfterLoad(List list) throws Exception {
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        adapter.refreshGames(gameList);
    }

    /**
     * Rebuilds gameList from gameMsgs with fresh store flags, replacing rather than appending,
     * after mainActivity.loadDelay.
     */
    protected void loadGames() {
        // Re-reads the store so the flags are current; resetting hasVisibleGame to true means that
        // with no "game" entry every message passes the filter.
        gamesVo = GamesStore.subscribe(application);
        hasVisibleGame = true;

        boolean hasGameMsg = Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.io())
                .map(MatchPage0::isGameId)
                .contains(true)
                .blockingGet();

        if (hasGameMsg) {
            hasVisibleGame = Observable
                    .fromIterable(gamesVo.getMsgVos())
                    .subscribeOn(Schedulers.io())
                    .filter(MatchPage0::isGameIdValid)
                    .firstElement()
                    .map(GamesMsgVo::isVisible)
                    .blockingGet();
        }
        // replaceGameList runs on the main thread after the delay, just before the refresh
        // indicator is stopped.
        Observable.fromIterable(gameMsgs)
                .subscribeOn(Schedulers.single())
                .filter(this::isVisibleGame)
                .toList()
                .delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::replaceGameList)
                .doOnSuccess(this::stopRefresh)
                .subscribe(this::updateViews);
    }

    private static Boolean isGameId(GamesMsgVo gameMsgVo) throws Exception {
        return "game".equals(gameMsgVo.getId());
    }

    private static boolean isGameIdValid(GamesMsgVo gameMsgVo) throws Exception {
        return "game".equals(gameMsgVo.getId());
    }

    /**
     * Clears and refills the same list instance the adapter holds, so the adapter sees the new
     * contents without a new reference.
     */
    private void replaceGameList(List filterList) throws Exception {
        gameList.clear();
        gameList.addAll(filterList);
    }

    private void stopRefresh(List gameMsgs) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * With no games it shows the empty page, sets the tab count to 0 and makes the button switch
     * to tab 2. With games and no attached adapter, updateUi builds one; otherwise the status "2"
     * count goes to the tab badge and the list is redrawn.
     */
    private void updateViews(List gameMsgs) throws Exception {
        if (gameList.size() < 1) {
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            mainActivity.updateTabCount(1, gameList.size());
            clickEvents(mButton).subscribe(this::onGameButtonClick);
            return;
        }
        mMainPage.setVisibility(View.GONE);
        mGamePage.setVisibility(View.VISIBLE);
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            updateUi();
            return;
        }
        // count emits a Long; it is turned into a String and then into an Integer through
        // AppUtils.toInt for updateTabCount.
        Observable.fromIterable(gameList)
                .subscribeOn(Schedulers.newThread())
                .filter(MatchPage0::isStatusTwo)
                .count()
                .map(String::valueOf)
                .map(AppUtils::toInt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCount);
        adapter.refreshGames(gameList);
    }

    private void onGameButtonClick(Object object) throws Exception {
        mainActivity.selectTab(2);
    }

    private static boolean isStatusTwo(GameMsgVo gameMsgVo) throws Exception {
        return "2".equals(gameMsgVo.getStatus());
    }

    private void showCount(Integer integer) throws Exception {
        mainActivity.updateTabCount(1, integer);
    }

    /**
     * Called for each message, and each call scans the whole store. For example, with
     * hasVisibleGame false, a game with id "g7" is kept only if the store has a visible entry with
     * id "g7".
     */
    private boolean isVisibleGame(GameMsgVo gameMsgVo) {
        if (hasVisibleGame) {
            return true;
        }
        return Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(msgVo -> isSameGameId(gameMsgVo, msgVo))
                .contains(true)
                .blockingGet();
    }

    /**
     * getGameId() must be non-null or equals throws.
     */
    private static Boolean isSameGameId(GameMsgVo gameMsgVo, GamesMsgVo msgVo) throws Exception {
        return gameMsgVo.getGameId().equals(msgVo.getId())
                && msgVo.isVisible();
    }

    /**
     * Returns 0 once onDetach has cleared mRecyclerView; the cast requires the list's layout
     * manager to be a LinearLayoutManager.
     */
    protected int getFirstVisiblePosition() {
        int position = 0;
        if (mRecyclerView != null) {
            position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return position;
    }

    /**
     * Messages the activity has pending take priority: they are copied into gameMsgs and cleared
     * from the activity, and no request is made.
     */
    private void fetchPage(String refresh) {
        if (mainActivity.secondTabMsgs.size() > 0) {
            fetchedMsgs.clear();
            gameMsgs.clear();
            gameMsgs.addAll(mainActivity.secondTabMsgs);
            mainActivity.secondTabMsgs.clear();
            loadGames();
        } else {
            // Without a network the request is skipped and a running refresh indicator is
            // stopped here.
            if (!checkNetwork()) {
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
                return;
            }
            // A non-200 response stops the refresh indicator on the main thread, and the filters
            // then drop it. Only successful responses with a message list are appended to
            // fetchedMsgs and passed to handleResponse.
            Observable.just("match")
                    .subscribeOn(Schedulers.newThread())
                    .flatMap(s -> requestPage(refresh, s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::stopRefreshOnError)
                    .subscribeOn(Schedulers.newThread())
                    .filter(MatchPage0::isResultOk)
                    .filter(MatchPage0::hasMsgs)
                    .doOnNext(this::appendMsgs)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(gameVo -> handleResponse(refresh, gameVo), this::onFetchError);
        }
    }

    private void onFetchError(Throwable throwable) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private ObservableSource<GameVo> requestPage(String refresh, String s) throws Exception {
        // The endpoint is the user's sport base address plus "match", with the page number sent as
        // a string.
        return sportApi.getMatchList(userInfoVo.getBaseSport() + s, userInfoVo.getJwtToken(), refresh, String.valueOf(pageNum));
    }

    private void stopRefreshOnError(GameVo gameVo) throws Exception {
        if (mSwipeRefresh.isRefreshing() && !"200".equals(gameVo.getResult())) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private static boolean isResultOk(GameVo gameVo) throws Exception {
        return "200".equals(gameVo.getResult());
    }

    private static boolean hasMsgs(GameVo gameVo) throws Exception {
        return gameVo.getMsgVos() != null;
    }

    private void appendMsgs(GameVo gameVo) throws Exception {
        fetchedMsgs.addAll(gameVo.getMsgVos());
    }

    /**
     * Decides whether to fetch another page, switch to refresh "0", or finish. For example, a
     * first page of 30 makes fetchedMsgs 30, a multiple of 30, so page 2 is requested. If page 2
     * holds 12, fetchedMsgs is 42; with refresh "1" those 42 move into gameMsgs and the cycle
     * restarts at page 1 with "0".
     */
    private void handleResponse(String refresh, GameVo gameVo) throws Exception {
        // Pages hold 30 entries: a full page means more may follow
        if (gameVo.getMsgVos().size() > 0 && fetchedMsgs.size() > 0 && fetchedMsgs.size() % 30 == 0) {
            pageNum++;
            fetchPage(refresh);
            return;
        }

        // Nothing came back under refresh "1", so the cycle retries from page 1 with "0".
        if (gameVo.getMsgVos().size() < 1 && fetchedMsgs.size() < 1 && "1".equals(refresh)) {
            fetchedMsgs.clear();
            pageNum = 1;
            fetchPage("0");
            return;
        }

        if (gameVo.getMsgVos().size() > 0 && fetchedMsgs.size() > 0 && fetchedMsgs.size() % 30 != 0 && "1".equals(refresh)) {
            gameMsgs.addAll(fetchedMsgs);
            fetchedMsgs.clear();
            pageNum = 1;
            fetchPage("0");
            return;
        }

        // Final step, reached for refresh "0" or a short last page. With no messages at all it
        // stops the indicator and shows the empty page.
        gameMsgs.addAll(fetchedMsgs);
        if (gameMsgs.size() < 1) {
            stopRefreshDone(gameMsgs);
            updateUi();
            return;
        }

        // appendGames adds to gameList without clearing it, unlike replaceGameList in loadGames;
        // onRefresh clears gameList before a new cycle.
        Observable.fromIterable(gameMsgs)
                .subscribeOn(Schedulers.newThread())
                .filter(this::isVisibleGame)
                .toList()
                .delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::appendGames)
                .doOnSuccess(this::stopRefreshDone)
                .subscribe(this::refreshView);
    }

    private void appendGames(List filterList) throws Exception {
        gameList.addAll(filterList);
    }

    private void stopRefreshDone(List list) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void refreshView(List list) throws Exception {
        updateUi();
    }

    /**
     * Each call builds a new adapter over gameList, wires the touch, scroll and refresh listeners,
     * restores the saved scroll position, then reapplies the activity's selected orders. If
     * mRecyclerView is gone, the new adapter stays unattached, and the guards elsewhere treat it
     * as absent.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void updateUi() {
        if (context == null) {
            return;
        }

        if (gameList.size() < 1) {
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            clickEvents(mButton)
                    .subscribe(this::onEmptyButtonClick);
            return;
        }

        mMainPage.setVisibility(View.GONE);
        mGamePage.setVisibility(View.VISIBLE);
        Observable.fromIterable(gameList)
                .subscribeOn(Schedulers.newThread())
                .filter(MatchPage0::isLiveStatus)
                .count()
                .map(String::valueOf)
                .map(AppUtils::toInt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCountAfterLoad);

        adapter = new MatchPageAdapter(context, gameList)
                .setMatchConsumer(this::openGame)
                .setTournamentConsumer(this::openChampion)
                .setViewConsumer(this::onGameViewClick);

        adapter.setHasStableIds(true);

        if (mRecyclerView == null) {
            return;
        }

        setupRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setOnTouchListener(this::onTouchList);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Redraws the rows whenever scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && mRecyclerView.getAdapter() != null) {
                    adapter.refreshGames(gameList);
                }
            }
        });

        // If scrollToSaved throws, onErrorReturn emits 0 so resetScroll still runs. The saved
        // position and offset are then cleared, so the restore happens only once.
        Observable.just(mainActivity.savedPosition)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::scrollToSaved)
                .onErrorReturn(MatchPage0::zeroDuration)
                .subscribe(this::resetScroll);

        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefresh.setOnRefreshListener(this::onRefresh);

        applyOrders(mainActivity.selectedOrders);
    }

    /**
     * Returning true consumes the touch, which blocks scrolling while a refresh is running.
     */
    private boolean onTouchList(View view, MotionEvent motionEvent) {
        return mSwipeRefresh.isRefreshing();
    }

    private void onEmptyButtonClick(Object object) throws Exception {
        mainActivity.selectTab(2);
    }

    private static boolean isLiveStatus(GameMsgVo gameMsgVo) throws Exception {
        return "2".equals(gameMsgVo.getStatus());
    }

    private void showCountAfterLoad(Integer integer) throws Exception {
        mainActivity.updateTabCount(1, integer);
    }

    /**
     * beforeOpenPage runs on a new thread; the page itself opens on the main thread afterwards.
     */
    private void openGame(String gameId) throws Exception {
        Observable.just(gameId)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(this::goBack)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startGamePage);
    }

    private void goBack(String s) throws Exception {
        mainActivity.beforeOpenPage();
    }

    private void startGamePage(String s) throws Exception {
        mainActivity.openPage(new GamePage(), s);
    }

    private void openChampion(String id) throws Exception {
        Observable.just(id)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(this::goBackChampion)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startChampionPage);
    }

    private void goBackChampion(String s) throws Exception {
        mainActivity.beforeOpenPage();
    }

    private void startChampionPage(String s) throws Exception {
        mainActivity.openPage(new ChampionPage(), s);
    }

    /**
     * The row is redrawn after the activity has handled the odds selection.
     */
    private void onGameViewClick(View view) throws Exception {
        mainActivity.selectOdds(view);
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        adapter.refreshGames(gameList);
    }

    /**
     * The negative offset moves the saved item up by the saved number of pixels, the in-item
     * scroll value that computeItemOffset measures.
     */
    protected void scrollToSaved(Integer integer) throws Exception {
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(
                        integer,
                        -mainActivity.savedOffset);
    }

    private static Integer zeroDuration(Throwable throwable) throws Exception {
        return 0;
    }

    protected void resetScroll(Integer integer) throws Exception {
        mainActivity.savedPosition = 0;
        mainActivity.savedOffset = 0;
    }

    /**
     * Only a top pull reloads. It clears all three lists and resets the page, then starts a full
     * cycle with refresh "1".
     */
    private void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            fetchedMsgs.clear();
            gameMsgs.clear();
            gameList.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNum = 1;
            fetchPage("1");
        }
    }

    /**
     * Socket updates are forwarded only while an adapter is attached.
     */
    protected void onSocketMessage(SocketVo socketVo) {
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        adapter.onSocketMessage(socketVo);
    }

    /**
     * Treats each row as the first child's height plus 8 dp of spacing. For example, a scroll
     * offset of 1000 px with a 292 px child at density 1 gives a period of 300, and 1000 % 300 =
     * 100. Returns 0 when no child is laid out.
     */
    public int computeItemOffset() {
        View firstChild = mRecyclerView.getChildAt(0);
        if (firstChild != null) {
            itemOffset = mRecyclerView.computeVerticalScrollOffset()
                    % (firstChild.getMeasuredHeight() + (int) AppUtils.dpToPx(context, 8f));
            return itemOffset;
        }
        return 0;
    }
}
