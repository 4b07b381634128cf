/*
 * Loads a paged list of matches from ApiService and shows the visible ones in a RecyclerView
 * through MatchPageAdapter, or shows an empty page whose button switches the host to tab 2.
 * gameMsgs holds every fetched item and gameMsgList holds the filtered subset that the adapter
 * shows, and the visibility flags come from GamesStore. initViews settles allGamesVisible before
 * loadGames runs, and loadGames keeps fetching while pages come back full, then filters and calls
 * setupList. Later, reloadGames, refreshOrders and deselectMatching change that same list and ask
 * the adapter to rebind, and the host must be MainActivity.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MatchPage2 extends BaseFragment{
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
     * Visible subset handed to MatchPageAdapter; the adapter is built on this very instance, so it
     * is only changed in place (clear/addAll) after initViews and never reassigned.
     */
    private List<GameMsgVo> gameMsgList;
    /**
     * Every item fetched across all pages, or handed over from mainActivity.firstTabMsgs, before
     * any visibility filtering.
     */
    protected List<GameMsgVo> gameMsgs;
    private ApiService dataService;
    private UserInfoVo userInfo;
    private GamesVo games;
    /**
     * Stays true unless GamesStore has an entry with id "game" that is not visible; when false,
     * hasVisibleGame checks each item against its own entry.
     */
    private boolean allGamesVisible=true;
    /**
     * Last response received, read by the repeatUntil condition in loadGames.
     */
    private GameVo currentGame;
    private LinearLayoutManager layoutManager;
    /**
     * Responses seen in the current retry run, the successful one included; reset to 0 before each
     * page request.
     */
    private int failCount;
    /**
     * 1-based page number sent to getMatchList, raised while pages come back full.
     */
    private int pageIndex=1;
    private MatchPageAdapter adapter;
    private MainActivity mainActivity;
    /**
     * Last value computed by computeScrollRemainder.
     */
    private int scrollOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_page_2;
    }
    @Override
    public void initViews(Bundle savedInstanceSate, View rootView) {
        mainActivity=(MainActivity) getActivity();
        dataService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        games= GamesStore.subscribe(application);
        gameMsgs = new ArrayList<>();
        gameMsgList=new ArrayList<>();
        pageIndex=1;
        // blockingGet makes this thread wait for the background scan, so allGamesVisible is final
        // before loadGames filters anything. Example: msgVos holding {id "game", visible false}
        // gives gameExist true and then allGamesVisible false.
        boolean gameExist = Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.newThread()).map(gamesMsgVo -> "game".equals(gamesMsgVo.getId())).contains(true).blockingGet();
        if (gameExist) {
            // firstElement cannot come up empty here because gameExist already found a matching
            // entry.
            allGamesVisible = Observable.fromIterable(games.getMsgVos())
                    .subscribeOn(Schedulers.newThread())
                    .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                    .firstElement()
                    .map(GamesMsgVo::isVisible)
                    .blockingGet();
        }
        loadGames();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads keep the host as MainActivity and as context; any other host
        // makes the cast throw ClassCastException.
        mainActivity = (MainActivity) context;
        this.context=context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity=(MainActivity) activity;
        this.context=activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the adapter makes the later callbacks that test adapter != null skip their
        // refresh.
        adapter=null;
        layoutManager = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

    protected void showNotices(List<String> noticeTexts){
        // An empty list leaves the notice page untouched and adds no click handler.
        if(noticeTexts.size()<1) {
            return;
        }
        mMessagePage.setTexts(noticeTexts);
        clickEvents(mNoticePage).subscribe(o -> {
            mainActivity.openNotices();
        });
    }

    protected void refreshOrders(List<OrderMsgVo> msgVos){
        // With no orders left, every selection flag is cleared instead.
        if(msgVos.size()<1) {
            clearSelection();
            return;
        }
        // Two passes: the first clears every select flag, and toList waits for all of them before
        // the second pass marks matches again. A value is marked when any order has a non-empty
        // number equal to the value's number. Example: orders "A1" and "" mark value A1 and leave
        // B2 unmarked, and an empty order number never matches anything.
        Observable.fromIterable(gameMsgList)
                .subscribeOn(Schedulers.io())
                .doOnNext(gameMsgVo -> {
                    if (gameMsgVo.getValueVos() == null) {
                        return;
                    }
                    Observable.fromIterable(gameMsgVo.getValueVos()).subscribe(gameValueVo -> gameValueVo.setSelect(false));
                }).toList()
                .flatMapObservable((Function<List<GameMsgVo>, ObservableSource<GameMsgVo>>) gameMsgVos -> Observable.fromIterable(gameMsgList))
                .observeOn(Schedulers.io())
                .map(gameMsgVo -> {
                    if (gameMsgVo.getValueVos() == null) {
                        return gameMsgVo;
                    }
                    // Mark every value that appears among the current orders as selected
                    return Observable.fromIterable(gameMsgVo.getValueVos())
                            .map(gameValueVo -> {
                                return Observable.fromIterable(msgVos)
                                        .map(orderMsgVo -> !TextUtils.isEmpty(orderMsgVo.getNumber()) && gameValueVo.getNumber().equals(orderMsgVo.getNumber()))
                                        .contains(true)
                                        .doOnSuccess(selected -> {
                                            gameValueVo.setSelect(selected);
                                        })
                                        .map(selected -> gameValueVo)
                                        .blockingGet();
                            }).toList()
                            .map(orderMsgValueVos -> gameMsgVo)
                            .blockingGet();
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameMsgVos -> {
                    // Rebinding happens on the main thread, and only while the adapter is still
                    // attached to the RecyclerView.
                    if (adapter != null && mRecyclerView.getAdapter() != null) {
                        adapter.refreshGames(gameMsgList);
                    }
                });
    }
    protected void clearSelection(){
        // An empty number means that every value is deselected.
        deselectMatching("");
    }
    protected void deselectMatching(String number){
        Observable.fromIterable(gameMsgList)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(gameMsgVo -> {
                    if (gameMsgVo.getValueVos() == null) {
                        return;
                    }
                    for (GameValueVo gameValueVo : gameMsgVo.getValueVos()) {
                        // With an empty number all values are cleared; otherwise only values with
                        // that exact number are. Example: deselectMatching("A1") clears the A1
                        // values and leaves the others selected.
                        if (TextUtils.isEmpty(number)) {
                            gameValueVo.setSelect(false);
                        } else if (!TextUtils.isEmpty(number) && gameValueVo.getNumber().equals(number)) {
                            gameValueVo.setSelect(false);
                        }
                    }
                }).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameMsgVos -> {
                    if (adapter != null && mRecyclerView.getAdapter() != null) {
                        adapter.refreshGames(gameMsgList);
                    }
                });
    }
    protected void reloadGames(){
        // Re-reads GamesStore and resets allGamesVisible to true before recomputing it, so if the
        // "game" entry is gone, everything counts as visible.
        games= GamesStore.subscribe(application);
        allGamesVisible=true;
        boolean gameExist = Observable.fromIterable(games.getMsgVos())
                .subscribeOn(Schedulers.io())
                .map(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                .contains(true).blockingGet();
        if (gameExist) {
            allGamesVisible = Observable.fromIterable(games.getMsgVos())
                    .subscribeOn(Schedulers.io())
                    .filter(gameMsgVo -> "game".equals(gameMsgVo.getId()))
                    .firstElement()
                    .map(GamesMsgVo::isVisible)
                    .blockingGet();
        }
        // Unlike the first load, which appends, this replaces gameMsgList's contents with a fresh
        // filter of gameMsgs.
        Observable.fromIterable(gameMsgs)
                .subscribeOn(Schedulers.single())
                .filter(gameMsgVo -> hasVisibleGame(gameMsgVo))
                .toList()
                .doOnSuccess(gameMsgVos -> {
                    gameMsgList.clear();
                    gameMsgList.addAll(gameMsgVos);
                })
                .delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(list -> {
                    if (mSwipeRefresh.isRefreshing()) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                })
                .subscribe(list -> {
                    // An empty result shows the main page with a tab count of 0 and a button to
                    // tab 2. Otherwise the existing adapter is reused if it is attached, and
                    // setupList builds one if not.
                    if (gameMsgList.size() < 1) {
                        mMainPage.setVisibility(View.VISIBLE);
                        mGamePage.setVisibility(View.GONE);
                        mainActivity.updateTabCount(0, gameMsgList.size());
                        clickEvents(mButton).subscribe(o -> {
                            mainActivity.selectTab(2);
                        });
                    } else {
                        mMainPage.setVisibility(View.GONE);
                        mGamePage.setVisibility(View.VISIBLE);
                        if (adapter != null && mRecyclerView.getAdapter() != null) {
                            mainActivity.updateTabCount(0, gameMsgList.size());
                            adapter.refreshGames(gameMsgList);
                            return;
                        }
                        setupList();
                    }
                });
    }
    private boolean hasVisibleGame(GameMsgVo gameMsgVo){
        // Every item passes while allGamesVisible is true. Otherwise an item passes only if some
        // GamesStore entry has an id equal to the item's gameId and is visible. Example: gameId
        // "g7" passes with entry {g7, visible}, and fails with no g7 entry.
        if(allGamesVisible){
            return true;
        }else{
            boolean isVisible=Observable.fromIterable(games.getMsgVos())
                    .subscribeOn(Schedulers.newThread())
                    .map(gamesMsgVo -> gameMsgVo.getGameId().equals(gamesMsgVo.getId()) && gamesMsgVo.isVisible())
                    .contains(true).blockingGet();
            return isVisible;
        }
    }
    protected void resetScrollState(int position){
        // Clears the scroll position MainActivity keeps, so the next restore in setupList starts
        // at the top.
        mainActivity.savedPosition = 0;
        mainActivity.savedOffset = 0;
    }
    protected void scrollToSaved(int position){
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, -mainActivity.savedOffset);
    }
    protected int getFirstVisiblePosition(){
        // Returns 0 when the RecyclerView has already been released.
        int pos=0;
        if(mRecyclerView!=null){
            pos=((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return pos;
    }
    private void loadGames(){
        // Messages that MainActivity preloaded are used instead of the network; clearing them on
        // the activity means they are consumed only once, and reloadGames does the filtering.
        if(mainActivity.firstTabMsgs.size()>0){
            gameMsgs.clear();
            gameMsgs.addAll(mainActivity.firstTabMsgs);
            mainActivity.firstTabMsgs.clear();
            reloadGames();
            return;
        }
        if(!checkNetwork()){
            return;
        }
        failCount = 0;
        Observable.just("match")
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> {
                    // The endpoint key is the user's base sport followed by "match"; "2" and the
                    // page number are sent as strings.
                    return dataService.getMatchList(userInfo.getBaseSport() + s, userInfo.getJwtToken(),"2",String.valueOf(pageIndex));
                })
                .doOnNext(gameVo -> currentGame = gameVo)
                .doOnNext(gameVo -> failCount++)
                .repeatUntil(() -> "200".equals(currentGame.getResult())|| failCount>2)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(gameVo -> {
                    // Failed responses are filtered out below and never reach subscribe, so the
                    // spinner is stopped for them here.
                    if(mSwipeRefresh.isRefreshing()&&!"200".equals(gameVo.getResult())){
                        mSwipeRefresh.setRefreshing(false);
                    }
                })
                .observeOn(Schedulers.io())
                .filter(gameVo -> "200".equals(gameVo.getResult()))
                .filter(gameVo -> gameVo.getMsgVos() != null)
                .doOnNext(gameVo -> gameMsgs.addAll(gameVo.getMsgVos()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameVo -> {
                    // A full page of 30 means more may follow, so fetch the next page
                    if (gameVo.getMsgVos().size() > 0 && gameMsgs.size() > 0 && (gameMsgs.size() % 30) == 0) {
                        // The check uses the running total, so pages of 30 and then 12 make 42,
                        // which is not a multiple of 30, and fetching stops. Each full page
                        // recurses with the next pageIndex.
                        pageIndex++;
                        loadGames();
                    } else {
                        // A short or empty last page ends paging: the filtered items are appended
                        // to gameMsgList, which a pull-to-refresh has cleared beforehand, and then
                        // setupList builds the list.
                        Observable.fromIterable(gameMsgs)
                                .subscribeOn(Schedulers.newThread())
                                .filter(gameMsgVo -> hasVisibleGame(gameMsgVo))
                                .toList()
                                .doOnSuccess(visibleGames -> {
                                    gameMsgList.addAll(visibleGames);
                                })
                                .delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess(list -> {
                                    if (mSwipeRefresh.isRefreshing()) {
                                        mSwipeRefresh.setRefreshing(false);
                                    }
                                })
                                .subscribe(list -> setupList());
                    }

                }, throwable -> mSwipeRefresh.setRefreshing(false));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupList(){
        // Without a context the fragment is not attached, so nothing is built.
        if(context==null){
            return;
        }
        if(gameMsgList.size()<1){
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            clickEvents(mButton).subscribe(o -> {
                mainActivity.selectTab(2);
            });
        }else{
            mMainPage.setVisibility(View.GONE);
            mGamePage.setVisibility(View.VISIBLE);
            mainActivity.updateTabCount(0, gameMsgList.size());
            // A match or tournament tap runs beforeOpenPage on a new thread, then opens GamePage
            // or ChampionPage on the main thread with the tapped string. A view tap goes to
            // selectOdds and then rebinds the rows.
            adapter=new MatchPageAdapter(context, gameMsgList)
                    .setMatchConsumer(s -> {
                        Observable.just(s)
                                .subscribeOn(Schedulers.newThread())
                                .doOnNext(s1 ->closeGameDialog(s1))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(s1 -> pushGamePage(s1));
                    })
                    .setTournamentConsumer(s ->{
                        Observable.just(s)
                            .subscribeOn(Schedulers.newThread())
                            .doOnNext(s1 ->closeChampionDialog(s1))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s1 -> pushChampionPage(s1));
                    })
                    .setViewConsumer(view -> {
                        mainActivity.selectOdds((View) view);
                        if(adapter!=null&&mRecyclerView.getAdapter()!=null){
                            adapter.refreshGames(gameMsgList);
                        }
                    });
            adapter.setHasStableIds(true);
            // If the RecyclerView has been released (see onDetach), the new adapter is dropped
            // rather than attached.
            if(mRecyclerView==null)
            {
                adapter=null;
                return;
            }
            setupRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(adapter);
            // Touches are consumed while a refresh runs, so the list cannot be scrolled during a
            // reload.
            mRecyclerView.setOnTouchListener((v, event) -> {
                 if(mSwipeRefresh.isRefreshing()){
                     return true;
                 }else{
                     return false;
                 }
            });
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Rows are rebound only once scrolling stops.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE&&adapter!=null&&mRecyclerView.getAdapter()!=null){
                        adapter.refreshGames(gameMsgList);
                    }
                }
            });
            // Restores the position MainActivity saved, then zeroes it. onErrorReturn turns a
            // failed scroll into 0, so the saved values are reset even then.
            Observable.just(mainActivity.savedPosition)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(integer -> {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(integer, -mainActivity.savedOffset);
                    })
                    .onErrorReturn(throwable -> 0)
                    .subscribe(integer -> {
                        mainActivity.savedPosition = 0;
                        mainActivity.savedOffset = 0;
                    });
            mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            // A pull from the top empties both lists, redraws the adapter, and restarts paging at
            // page 1.
            mSwipeRefresh.setOnRefreshListener(direction -> {
                if (direction== SwipyRefreshLayoutDirection.TOP) {
                    gameMsgs.clear();
                    gameMsgList.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    pageIndex=1;
                    loadGames();
                }
            });
            // Reapplies the selection marks from the host's current orders to the freshly built
            // rows.
            refreshOrders(mainActivity.selectedOrders);
        }
    }
    private void closeGameDialog(String param){
        // Runs on the background thread of the tap chain, before the page opens on the main
        // thread.
        mainActivity.beforeOpenPage();
    }
    private void pushGamePage(String param){
        GamePage page = new GamePage();
        mainActivity.openPage(page,param);
    }
    private void closeChampionDialog(String param){
        mainActivity.beforeOpenPage();
    }
    private void pushChampionPage(String param){
        ChampionPage championPage = new ChampionPage();
        mainActivity.openPage(championPage,param);
    }
    protected void onSocketMessage(SocketVo socketVo) {
        // Socket messages reach the adapter only while it is attached.
        if (adapter != null && mRecyclerView.getAdapter() != null) {
            adapter.onSocketMessage(socketVo);
        }
    }
    public int computeScrollRemainder(){
        View view=mRecyclerView.getChildAt(0);
        if(view!=null){
            // The total vertical scroll modulo one row height plus 8dp spacing gives the pixels
            // the top row is scrolled past its start, which assumes equal row heights. Example: an
            // offset of 1000 with rows of 300px and 24px spacing gives 1000 % 324 = 28. With no
            // child it returns 0.
            scrollOffset=mRecyclerView.computeVerticalScrollOffset() % (view.getMeasuredHeight() + (int) AppUtils.dpToPx(context, 8.0F));
            return scrollOffset;
        }
        return 0;
    }
}
