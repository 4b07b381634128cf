/*
 * Shows a list of matches in a RecyclerView, with a ViewPager above it that holds one header page
 * per distinct formatted start time, and keeps the two in step. Games come either from the
 * activity's thirdTabMsgs cache through reloadGames, or from a paged getMatchList request in
 * loadGames. Both paths filter gameMsgs into gameList with isVisibleGame, then call rebuildPages
 * and show either the empty page or the list. Selecting a pager page scrolls the list to the first
 * game of that date, and a scroll state change in the list selects the page for the first visible
 * game's date. applyOrders and deselectMatching change the select flags on game values and redraw
 * the adapter, while scroll position, selected page and tab counts are shared through
 * MainActivity's fields.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.MatchPageDialog;
import com.privivo.rayclient.adapter.adapter.MatchPageAdapter;
import com.privivo.rayclient.adapter.adapter.ViewPagerAdapter;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MatchPage3 extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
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
    @BindBitmap(R.mipmap.match_back) Bitmap mBackBp;
    @BindBitmap(R.mipmap.match_back_2) Bitmap mBack2Bp;
    @BindBitmap(R.mipmap.match_next) Bitmap mNextBp;
    @BindBitmap(R.mipmap.match_next_2) Bitmap mNext2Bp;
    @BindString(R.string.match_start_time) String mStartTimeStr;
    private UserInfoVo userInfo;
    private GamesVo games;
    /**
     * Page titles, index-aligned with pageViews; rebuildPages fills it, and both sync directions
     * search it.
     */
    private List<String> startTimes;
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Every game received, whether copied from the activity cache or appended from each response;
     * gameList is its visible subset and is what the adapter shows.
     */
    private List<GameMsgVo> gameMsgs;
    private List<GameMsgVo> gameList;
    private MainActivity mainActivity;
    private MatchPageAdapter matchAdapter;
    private LinearLayoutManager layoutManager;
    private ApiService sportService;
    /**
     * scrollOffset is written only by getScrollRemainder; pageIndex is the request page sent to
     * getMatchList and is set back to 1 on refresh.
     */
    private int scrollOffset, pageIndex = 1;
    /**
     * Read by isVisibleGame: while true, every game passes the filter.
     */
    private boolean gameVisible = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_page_3;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        mainActivity = (MainActivity) getActivity();
        sportService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        games = GamesStore.subscribe(application);
        gameMsgs = new ArrayList<>();
        gameList = new ArrayList<>();
        pageIndex = 1;
        // If the games store has an entry with id "game", its isVisible flag decides gameVisible;
        // without one the field keeps its value. blockingGet holds the calling thread until the
        // background scan ends.
        if (Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.newThread())
                .map(vo -> "game".equals(vo.getId())).contains(true).blockingGet()) {
            gameVisible = Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.single())
                    .filter(vo -> "game".equals(vo.getId())).firstElement()
                    .map(GamesMsgVo::isVisible).blockingGet();
        }
        loadGames();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach variants store the host, which must be a MainActivity or the cast throws.
        mainActivity = (MainActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Because the adapter and recycler are dropped here, the callbacks below check
        // matchAdapter for null before refreshing.
        matchAdapter = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

    private void rebuildPages() {
        mViewPager.removeAllViews();
        pageViews = new ArrayList<>();
        startTimes = new ArrayList<>();
        // Maps each game to its formatted start time, keeps first occurrences in list order, then
        // inflates one page view per title. A formatting error ends the sequence with an empty
        // string. Example: games at A, A, B give titles [A, B] and two pages.
        Observable.fromIterable(gameList).observeOn(Schedulers.newThread())
                .map(vo -> AppUtils.formatDate(vo.getStartTime())).onErrorReturn(e -> "")
                .distinct().toList()                                                                // Distinct start times of the games
                .doOnSuccess((Consumer<List<String>>) st -> startTimes.addAll(st))                           // Add all unique start times
                .flatMapObservable((Function<List<String>, ObservableSource<Integer>>) st -> Observable.range(0, startTimes.size())) // One page per start time
                .map(integer -> (View)View.inflate(getContext(), R.layout.fragment_match_pager, null)) // Create view for page
                .toList().onErrorReturn(e -> new ArrayList<>())                                                // Empty page list on error
                .doOnSuccess((Consumer<List<View>>) pageRefs -> pageViews.addAll(pageRefs))                  // Keep the page views
                .observeOn(AndroidSchedulers.mainThread()).subscribe(pageViewList -> {
            // No titles means no adapter is set, so the pager stays empty.
            if (pageViews.size() < 1) return;

            // Create our pager adapter
            pagerAdapter = new ViewPagerAdapter(pageViewList, (view, i) -> {
                int index = i;
                // If the pager asks for a position beyond the built pages, pages are inflated and
                // titles appended from gameList, starting at that position, until it exists.
                while (i >= pageViews.size()) {
                    pageViews.add(View.inflate(getContext(), R.layout.fragment_match_pager, null));
                    startTimes.add(AppUtils.formatDate(gameList.get(index++).getStartTime()));
                }
                // A view can have only one parent, so the page is detached before it is added
                // again.
                if (pageViews.get(i).getParent() != null) {
                    ((ViewGroup) pageViews.get(i).getParent()).removeView(pageViews.get(i));
                }
                ((ViewPager)view).addView(pageViews.get(i), 0);
                TextView title = pageViews.get(i).findViewById(R.id.text);
                View backBtn = pageViews.get(i).findViewById(R.id.page_back);
                View nextBtn = pageViews.get(i).findViewById(R.id.page_next);
                ImageView backImg = pageViews.get(i).findViewById(R.id.image_back);
                ImageView nextImg = pageViews.get(i).findViewById(R.id.image_next);
                // The first page hides its back control and the last hides its next control; the
                // two bitmap pairs mark the same two ends.
                AppUtils.setVisible(i != 0, backBtn);
                AppUtils.setVisible(i < pageViews.size() -1, nextBtn);
                backImg.setImageBitmap(i != 0 ? mBackBp : mBack2Bp);
                nextImg.setImageBitmap(i < pageViews.size() -1 ? mNextBp : mNext2Bp);
                if (i < startTimes.size()) {
                    title.setText(startTimes.get(i));
                    // The title opens the date picker; back and next move one page.
                    clickEvents(title).subscribe(o -> showPageDialog());
                    clickEvents(backBtn).subscribe(o -> mViewPager.setCurrentItem(i - 1));
                    clickEvents(nextBtn).subscribe(o -> mViewPager.setCurrentItem(i + 1));
                }

                return pageViews.get(i);
            });

            mViewPager.setOffscreenPageLimit(0);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the list to the first game of the chosen date.
                    scrollToPage(position);
                }

            });
        });
    }

    private void showPageDialog() {
        // The dialog lists the same titles, so its selected index maps straight onto a pager
        // position, converted with Integer.valueOf.
        MatchPageDialog.create(mStartTimeStr, startTimes)
                .setCallback(args -> MatchPage3.this.dismissDialog(args))
                .show(Objects.requireNonNull(getFragmentManager()), "");
    }

    private void dismissDialog(MatchPageDialog.MatchPageArgs args) throws Exception {
        args.dialog.dismiss();
        mViewPager.setCurrentItem(Integer.valueOf(args.selectedIndex));
    }

    protected void applyOrders(List<OrderMsgVo> orderMsgs) {
        if (orderMsgs.size() < 1) {     // If no orders deselect all
            clearSelection();
        } else {
            // Runs two passes over gameList. The first clears every value's select flag, and the
            // second sets it again where some order has a non-empty number equal to the value's
            // number. Example: orders numbered 12 and an empty one, values 12 and 13: only 12 ends
            // selected. The flags live on the GameMsgVo objects in gameList, so refreshGames shows
            // them.
            Observable.fromIterable(gameList)
                    .subscribeOn(Schedulers.io())     // Make sure we are not on UI thread while processing
                    .doOnNext(gameMsg -> {
                        if (gameMsg.getValueVos() == null) return;
                        Observable.fromIterable(gameMsg.getValueVos())
                                .subscribe(value -> value.setSelect(false)); // Deselect all values of game msg
                    }).toList().flatMapObservable((Function<List<GameMsgVo>, ObservableSource<GameMsgVo>>) list -> Observable.fromIterable(gameList))
                    .observeOn(Schedulers.newThread()).map(gameMsg -> {
                if (gameMsg.getValueVos() == null) return gameMsg;
                return Observable.fromIterable(gameMsg.getValueVos())
                        .map(value -> Observable.fromIterable(orderMsgs)
                                .map(order -> !TextUtils.isEmpty(order.getNumber())
                                        && value.getNumber().equals(order.getNumber()))
                                .contains(true).doOnSuccess(value::setSelect).map(selected -> value).blockingGet())
                        .toList().map(values -> gameMsg).blockingGet();            // Select values of game msg that match orders made
            }).toList().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(gameMsgs -> {
                        // Skipped when the list is detached or was never set up.
                        if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
                            matchAdapter.refreshGames(gameList);
                        }
                    });
        }
    }

    protected void clearSelection() {
        // An empty number matches every value in deselectMatching.
        deselectMatching("");
    }

    protected void deselectMatching(String number) {
        Observable.fromIterable(gameList)
                .subscribeOn(Schedulers.newThread())     // Make sure we are not on UI thread while processing
                .doOnNext(gameMsg -> {
                    if (gameMsg.getValueVos() == null) return;
                    Observable.fromIterable(gameMsg.getValueVos()).subscribe(value -> {
                        // An empty number clears every value; otherwise only values whose number
                        // equals it are cleared.
                        if (TextUtils.isEmpty(number) || (!TextUtils.isEmpty(number) &&
                                value.getNumber().equals(number))) {
                            value.setSelect(false); // Deselect all values of matching number
                        }
                    });
                }).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameMsgs -> {
                    if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
                        matchAdapter.refreshGames(gameList);
                    }
                });
    }

    /**
     * Rebuilds gameList from gameMsgs after re-reading visibility settings, after a delay of
     * mainActivity.loadDelay. It then shows either the empty page, which has a button to go to tab 0,
     * or the list.
     */
    protected void reloadGames() {
        games = GamesStore.subscribe(application);
        // Reset first, so a store without a "game" entry shows every game.
        gameVisible = true;
        if (Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.io())
                .map(vo -> "game".equals(vo.getId())).contains(true).blockingGet()) {
            gameVisible = Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.io())
                    .filter(vo -> "game".equals(vo.getId())).firstElement()
                    .map(GamesMsgVo::isVisible).blockingGet();
        }
        // gameList is replaced, not appended, so repeated reloads do not duplicate rows.
        Observable.fromIterable(gameMsgs)        // Add all games from activity
                .subscribeOn(Schedulers.single()).filter(into -> isVisibleGame(into))
                .toList().doOnSuccess((Consumer<? super List<GameMsgVo>>) packs -> {
                    gameList.clear();
                    gameList.addAll(packs);
                }).delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<List<GameMsgVo>>) list -> rebuildPages())
                .subscribe(gameMsgs -> {
                    if (mSwipeRefresh.isRefreshing()) {
                        mSwipeRefresh.setRefreshing(false);
                    }
                    if (gameList.size() < 1) {
                        mMainPage.setVisibility(View.VISIBLE);
                        mGamePage.setVisibility(View.GONE);
                        // Tab 2 shows the visible game count, here 0.
                        mainActivity.updateTabCount(2, gameList.size());
                        clickEvents(mButton).subscribe(o -> mainActivity.selectTab(0));
                    } else {
                        mMainPage.setVisibility(View.GONE);
                        mGamePage.setVisibility(View.VISIBLE);
                        // An attached adapter is only refreshed; otherwise the list is built for
                        // the first time.
                        if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
                            mainActivity.updateTabCount(2, gameList.size());
                            matchAdapter.refreshGames(gameList);
                        } else {
                            setupRecycler();
                        }
                    }
                });
    }

    private boolean isVisibleGame(GameMsgVo into) {
        // When gameVisible is false, a game passes only if some store entry has the game's gameId
        // as its id and is visible. Example: entries a visible and b hidden: gameId a passes, b
        // and c do not. The trampoline scheduler keeps the check on the caller's thread.
        if (gameVisible) {
            return true;
        }
        return Observable.fromIterable(games.getMsgVos()).subscribeOn(Schedulers.trampoline())
                .map(vo -> into.getGameId().equals(vo.getId()) && vo.isVisible())
                .contains(true).blockingGet();
    }

    protected int getFirstVisiblePosition() {
        // Returns 0 once onDetach has cleared the recycler.
        return mRecyclerView != null
                ? ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                : 0;
    }

    protected void loadGames() {
        // A non-empty activity cache is used as is, and no request is made.
        if (mainActivity.thirdTabMsgs.size() > 0) {
            gameMsgs.clear();
            gameMsgs.addAll(mainActivity.thirdTabMsgs);
            reloadGames();
        } else {
            if (!checkNetwork()) return;
            // Requests page pageIndex of list type 3 from the user's base URL plus match, with the
            // user's token.
            Observable.just("match").subscribeOn(Schedulers.newThread())
                    .flatMap(s -> sportService.getMatchList(userInfo.getBaseSport() + s, userInfo.getJwtToken(), "3", String.valueOf(pageIndex)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(vo -> {
                        // The spinner stops for any response, before the result check.
                        if (mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    }).observeOn(Schedulers.trampoline())
                    .filter(vo -> "200".equals(vo.getResult()))
                    .filter(vo -> vo.getMsgVos() != null)
                    .doOnNext(vo -> gameMsgs.addAll(vo.getMsgVos()))
                    .flatMap(vo -> Observable.fromIterable(gameMsgs))
                    .filter(fetched -> isVisibleGame(fetched))
                    .toList().doOnSuccess((Consumer<? super List<GameMsgVo>>) packs -> {
                        gameList.addAll(packs);
                    })
                    .observeOn(AndroidSchedulers.mainThread()).doOnSuccess((Consumer<List<GameMsgVo>>) list -> rebuildPages())
                    .subscribe(gameMsgs -> {
                        setupRecycler();
                    }, e -> {
                        if (mSwipeRefresh.isRefreshing()) {
                            mSwipeRefresh.setRefreshing(false);
                        }
                    });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRecycler() {
        // No context means the fragment is not attached, so nothing is built.
        if (context == null) return;
        // The tab count is set here only on the cached path.
        if (mainActivity.thirdTabMsgs.size() > 0) {
            mainActivity.updateTabCount(2, gameList.size());
        }
        if (gameList.size() < 1) {
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            clickEvents(mButton).subscribe(o -> mainActivity.selectTab(0));
        } else {
            mMainPage.setVisibility(View.GONE);
            mGamePage.setVisibility(View.VISIBLE);
            matchAdapter = new MatchPageAdapter(context, gameList)
                    .setMatchConsumer(code -> Observable.just(code).subscribeOn(Schedulers.single())         // Handles when user clicks on match
                            .doOnNext(s -> mainActivity.beforeOpenPage()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(s -> mainActivity.openPage(new GamePage(), s)))
                    .setTournamentConsumer(code -> Observable.just(code).subscribeOn(Schedulers.single())    // Handles when user clicks on tournament
                            .doOnNext(gameData -> mainActivity.beforeOpenPage()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(gameData -> mainActivity.openPage(new ChampionPage(), gameData)))
                    .setViewConsumer(view -> {                                          // Handles clicks on item views
                        mainActivity.selectOdds(view);
                        if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
                            matchAdapter.refreshGames(gameList);
                        }
                    });
            matchAdapter.setHasStableIds(true);
            if (mRecyclerView == null) return;
            setupRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(matchAdapter);
            // Returning true while refreshing consumes touches, so the list cannot be scrolled
            // during a refresh.
            mRecyclerView.setOnTouchListener((view, motionEvent) -> mSwipeRefresh.isRefreshing());
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Redraws once scrolling settles.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && matchAdapter != null
                            && mRecyclerView.getAdapter() != null) {
                        matchAdapter.refreshGames(gameList);
                    }
                    layoutManager = getLinearLayoutManager(mRecyclerView);
                    if (layoutManager == null || gameList.size() < 1) return;
                    // Date of the first visible game. An out-of-range position, such as -1 on an
                    // empty layout, gives an empty string.
                    String code = Observable.just(layoutManager)
                            .subscribeOn(Schedulers.trampoline())
                            .map(vo -> AppUtils.formatDate(gameList
                                    .get(vo.findFirstVisibleItemPosition())
                                    .getStartTime()))
                            .onErrorReturn(e -> "").blockingSingle();
                    if (startTimes == null) return;
                    // Selects the page whose title equals that date, if there is one.
                    Observable.range(0, startTimes.size()).subscribeOn(Schedulers.trampoline())
                            .filter(integer -> startTimes.get(integer)
                                    .equals(code)).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> mViewPager.setCurrentItem(integer));
                }
            });
            // Restores the activity's saved position and pixel offset, then resetScroll clears
            // them so the restore happens once. If scrolling throws, onErrorReturn still lets the
            // reset run.
            Observable.just(mainActivity.scrollPosition).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(requestCode -> scrollToOffset(requestCode))
                    .onErrorReturn(e -> 0)
                    .subscribe(requestCode -> resetScroll(requestCode));
            mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            mSwipeRefresh.setOnRefreshListener(direction -> {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Emptying the activity cache forces loadGames onto the network path.
                    mainActivity.thirdTabMsgs = new ArrayList<>();
                    gameMsgs.clear();
                    gameList.clear();
                    if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
                    pageIndex = 1;
                    mainActivity.refreshData();
                    loadGames();
                }
            });
            // Aligns the list with the page the activity last recorded.
            scrollToPage(mainActivity.selectedPage);
        }
    }

    protected void resetScroll(Integer requestCode) throws Exception {
        // Zeroing both fields stops a later setupRecycler from restoring the old scroll.
        mainActivity.scrollPosition = 0;
        mainActivity.scrollOffset = 0;
    }

    private void scrollToPage(int position) {
        layoutManager = getLinearLayoutManager(mRecyclerView);
        // Until rebuildPages has filled startTimes there is no date to sync to.
        if (layoutManager == null || gameList.size() < 1 || position >= startTimes.size()) return;
        String code = AppUtils.formatDate(gameList
                .get(Math.max(0, layoutManager
                        .findFirstVisibleItemPosition()))
                .getStartTime());
        // The list already shows that date, so it is left where it is.
        if (startTimes.get(position).equals(code)) return;

        // Finds the first game whose date equals the page title and puts it at the top. Example:
        // titles [A, B], games dated A, A, B, position 1: index 2 is scrolled to offset 0.
        Observable.range(0, gameList.size()).subscribeOn(Schedulers.newThread())
                .filter(integer -> startTimes.get(position)
                        .equals(AppUtils.formatDate(gameList.get(integer).getStartTime())))
                .firstElement().observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            // The layout manager is fetched again because the recycler may be gone by the time the
            // off-thread search finishes.
            layoutManager = getLinearLayoutManager(mRecyclerView);
            if (layoutManager == null) return;
            layoutManager.scrollToPositionWithOffset(integer, 0);
        });
    }

    private void scrollToOffset(Integer requestCode) throws Exception {
        ((LinearLayoutManager)mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(requestCode, -mainActivity.scrollOffset);
    }

    protected void onSocketMessage(SocketVo socketVo) {
        // Live updates go only to an attached adapter.
        if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
            matchAdapter.onSocketMessage(socketVo);
        }
    }

    public int getScrollRemainder() {
        View item = mRecyclerView.getChildAt(0);            // Gets first visible child view
        if (item != null) {
            // Treats each row as its measured height plus an 8dp gap. Example: scroll offset 1000,
            // row height 292, and 8dp at density 2 is 16, so 1000 % 308 = 76 pixels into the
            // current row; the result is also kept in scrollOffset.
            return scrollOffset = mRecyclerView.computeVerticalScrollOffset()
                    % (item.getMeasuredHeight() + (int) AppUtils.dpToPx(context, 8f));
        }
        return 0;
    }
}
