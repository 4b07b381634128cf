/*
 * Fragment that lists the fourth tab's matches in a RecyclerView, with a ViewPager of date pages
 * above it that tracks the list's position. Match messages come either from the host activity's
 * cached fourthTabMsgs or from getMatchList. They land in fetchedMsgs, and those that pass the
 * visibility check are copied into gameMsgs, the list the adapter shows. After a load, loadTitles
 * builds pageTitles, rebuildPages inflates one page view per title, and setupPager attaches them.
 * setupRecycler then binds the list. Paging to a date scrolls the list to it, and an idle list
 * moves the pager to the date of its top item. Order updates flip the select flag on each
 * GameValueVo, and the adapter is then redrawn.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.game.GameVo;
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
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The host must be a MainActivity: both onAttach overloads and initViews cast to it. The fragment
 * also reads and writes its fields fourthTabMsgs, fourthTabDates, scrollPosition, scrollOffset,
 * pageIndex and loadDelay.
 */
public class MatchPage4 extends BaseFragment {

    private MainActivity mainActivity;

    @BindView(R.id.swipe_refresh)
    SwipyRefreshLayout mSwipeRefresh;

    private LinearLayoutManager layoutManager;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindBitmap(R.mipmap.match_back_2)
    Bitmap mBack2Bp;

    @BindBitmap(R.mipmap.match_back)
    Bitmap mBackBp;

    @BindBitmap(R.mipmap.match_next_2)
    Bitmap mNext2Bp;

    @BindBitmap(R.mipmap.match_next)
    Bitmap mNextBp;

    private MatchPageAdapter matchAdapter;

    /**
     * Sent as the page argument of getMatchList. It is set to 1 in initViews and on pull refresh.
     */
    private int pageNum = 1;

    private ApiService sportApi;

    private UserInfoVo userInfoVo;

    private GamesVo gamesVo;

    private GameVo gameVo;

    //all game
    private List<GameMsgVo> fetchedMsgs;

    /**
     * Filtered subset of fetchedMsgs. The adapter shows this list, so RecyclerView position i is
     * gameMsgs.get(i). Pager titles and scroll syncing also index into it.
     */
    private List<GameMsgVo> gameMsgs;

    /**
     * Counts responses in the current request loop. The loop ends once it exceeds 2, so at most
     * three requests are made.
     */
    private int retryCount;

    /**
     * While true, hasVisibleGame lets every message through. It becomes false only when GamesStore
     * holds an entry with id "game" whose isVisible is false.
     */
    private boolean gameVisible = true;

    /**
     * One formatted date per pager page. Index i lines up with pageViews index i.
     */
    private List<String> pageTitles;

    private List<View> pageViews;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Last value returned by computeScrollOffset.
     */
    private int scrollOffset;

    @BindView(R.id.main_page)
    View mMainPage;

    @BindView(R.id.game_page)
    View mGamePage;

    @BindView(R.id.button)
    Button mButton;

    @BindString(R.string.match_start_time)
    String mStartTimeStr;


    @Override
    public void initViews(Bundle arg,View view) {
        mainActivity = (MainActivity) getActivity();
        sportApi = ApiService.getInstance();
        userInfoVo = UserInfo.subscribe(context);
        gamesVo = GamesStore.subscribe(application);
        fetchedMsgs = new ArrayList<>();
        gameMsgs = new ArrayList<>();
        pageNum = 1;

        // blockingGet makes the caller wait, even though the work runs on a new thread. The result
        // is true if any GamesStore entry has id "game".
        boolean isExistGame = Observable.fromIterable(gamesVo.getMsgVos()).subscribeOn(Schedulers.newThread())
                .map(gamesMsgVo -> "game".equals(gamesMsgVo.getId())).contains(true).blockingGet();

        if (isExistGame) {
            // This runs only after the check above, so firstElement is never empty and the Boolean
            // is non-null. The first "game" entry decides gameVisible.
            Boolean visible = Observable.fromIterable(gamesVo.getMsgVos()).subscribeOn(Schedulers.newThread())
                    .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                    .firstElement().map(gamesMsgVo -> {
                        return gamesMsgVo.isVisible();
                    }).blockingGet();
            gameVisible = visible;
        }

        loadData();
    }

    /**
     * Both overloads store the host as mainActivity and as context, so later steps work whichever
     * overload the framework calls.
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
        context = activity;
    }

    /**
     * matchAdapter is nulled first. The guards written as "matchAdapter != null &&
     * mRecyclerView.getAdapter() != null" then short-circuit before touching the nulled
     * mRecyclerView when async callbacks arrive after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        matchAdapter = null;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_page_4;
    }


    /**
     * Dates cached by the activity take priority. Otherwise titles are the distinct formatted
     * start dates in list order: start times on day A, A, then B give [A, B]. If formatDate
     * throws, onErrorReturn emits "" and ends the stream, so later dates are dropped.
     */
    private void loadTitles() {
        pageTitles = new ArrayList<>();
        pageViews = new ArrayList<>();
        if (mainActivity.fourthTabDates.size() > 0) {
            pageTitles.addAll(mainActivity.fourthTabDates);
            rebuildPages();
        } else {
            Observable.fromIterable(gameMsgs).subscribeOn(Schedulers.newThread())
                    .map(gameMsgVo -> AppUtils.formatDate(gameMsgVo.getStartTime()))
                    .onErrorReturn(throwable -> "")
                    .distinct().toList().doOnSuccess((Consumer<List<String>>) titles -> {
                        // pageTitles is filled on the worker thread, before the switch to the main
                        // thread where rebuildPages reads it.
                        pageTitles.addAll(titles);
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        rebuildPages();
                    });
        }
    }

    /**
     * Inflates one pager view per title off the main thread. If inflating fails, onErrorReturn
     * yields an empty list, so pageViews stays empty and setupPager returns without attaching an
     * adapter.
     */
    private void rebuildPages() {
        // Clears views left from an earlier build before the new adapter is set.
        mViewPager.removeAllViews();
        pageViews = new ArrayList<>();
        Observable.range(0, pageTitles.size())
                .subscribeOn(Schedulers.newThread())
                .map(integer -> View.inflate(getContext(), R.layout.fragment_match_pager, null))
                .toList().onErrorReturn(throwable -> {
            return new ArrayList<>();
        }).doOnSuccess((Consumer<List<View>>) viewList -> {
            pageViews.addAll(viewList);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewList -> {
                    // setupPager declares throws Exception, which the RxJava Consumer lambda
                    // allows, so a failure there goes to the Rx error path.
                    setupPager(viewList);
                });
    }


    /**
     * pageViews was filled in rebuildPages' doOnSuccess, so an empty list means nothing was
     * inflated.
     */
    private void setupPager(List<View> views) throws Exception {
        if (pageViews.size() < 1) {
            return;
        }
        // The callback receives the container and a position, and must return the page view placed
        // there.
        viewPagerAdapter = new ViewPagerAdapter(views, (view, position) -> {
            // inflate missing pages when the adapter asks for a position past the list
            int index = position;
            while (position >= pageViews.size()) {
                pageViews.add(View.inflate(getContext(), R.layout.fragment_match_pager, null));
                pageTitles.add(AppUtils.formatDate(gameMsgs.get(index).getStartTime()));
                index++;
            }
            ((ViewPager) view).addView(pageViews.get(position), 0);
            TextView pageTitle = pageViews.get(position).findViewById(R.id.text);
            View backView = pageViews.get(position).findViewById(R.id.page_back);
            View nextView = pageViews.get(position).findViewById(R.id.page_next);
            ImageView backBtn = pageViews.get(position).findViewById(R.id.image_back);
            ImageView nextBtn = pageViews.get(position).findViewById(R.id.image_next);

            // Edge pages hide their arrows and use the alternate bitmaps. With 3 pages, position 0
            // hides back and shows mBack2Bp, and position 2 hides next and shows mNext2Bp.
            AppUtils.setVisible(position != 0, backView);
            AppUtils.setVisible(position < pageViews.size() - 1, nextView);
            backBtn.setImageBitmap(position != 0 ? mBackBp : mBack2Bp);
            nextBtn.setImageBitmap(position < pageViews.size() - 1 ? mNextBp : mNext2Bp);
            pageTitle.setText(pageTitles.get(position));

            // Tapping the date opens the picker dialog listing every title.
            clickEvents(pageTitle).subscribe(o -> showPageDialog());

            // The arrows move to the neighbouring page, which fires onPageSelected and scrolls the
            // list to that date.
            clickEvents(backView).subscribe(o -> mViewPager.setCurrentItem(position - 1));

            clickEvents(nextView).subscribe(o -> mViewPager.setCurrentItem(position + 1));
            return pageViews.get(position);
        });
        // ViewPager treats any limit below 1 as its default of 1, so neighbouring pages are still
        // kept.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes, whether from arrows, swipes, the dialog or scroll syncing, all
                // route to onPageSelected2.
                onPageSelected2(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Scrolls the list to the first match on the selected page's date. If the top visible item
     * already has that date, it does nothing. Example: page titles [A, B], the top item is dated
     * A, and page 1 is selected. The first index in gameMsgs dated B is found and scrolled to with
     * offset 0.
     */
    private void onPageSelected2(int position) {
        layoutManager = getLinearLayoutManager(mRecyclerView);
        // Until loadTitles has filled pageTitles there is no date to sync to.
        if (layoutManager == null || position >= pageTitles.size()) {
            return;
        }
        // Math.max guards against findFirstVisibleItemPosition returning -1 (NO_POSITION) when no
        // item is laid out.
        String title = AppUtils.formatDate(gameMsgs.get(Math.max(0, layoutManager.findFirstVisibleItemPosition())).getStartTime());
        if (pageTitles.get(position).equals(title)) {
            return;
        }
        Observable.range(0, gameMsgs.size()).subscribeOn(Schedulers.newThread())
                .filter(integer -> pageTitles.get(position).equals(AppUtils.formatDate(gameMsgs.get(integer).getStartTime())))
                .firstElement().observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The lookup finishes later on the main thread, so the layout manager is
                    // fetched again in case the view is gone.
                    layoutManager = getLinearLayoutManager(mRecyclerView);
                    if (layoutManager == null) {
                        return;
                    }
                    layoutManager.scrollToPositionWithOffset(integer, 0);
                });
    }

    /**
     * The dialog's selectedIndex is turned into an Integer for setCurrentItem. Moving the pager
     * this way also scrolls the list. requireNonNull throws if the fragment has no
     * FragmentManager.
     */
    private void showPageDialog() {
        MatchPageDialog.create(mStartTimeStr, pageTitles).setCallback(arg -> {
            arg.dialog.dismiss();
            mViewPager.setCurrentItem(Integer.valueOf(arg.selectedIndex));
        }).show(Objects.requireNonNull(getFragmentManager()), "");
    }

    /**
     * Marks as selected each value whose number equals the non-empty number of any order. With
     * order numbers ["12", ""], value "12" becomes selected and value "7" does not. An empty order
     * list clears every selection instead.
     */
    protected void refreshOrders(List<OrderMsgVo> orders) {
        if (orders.size() < 1) {
            clearAllSelections();
        } else {
            // First pass: clear every select flag. toList waits for this pass to finish before
            // flatMapObservable reads gameMsgs again for the matching pass.
            Observable.fromIterable(gameMsgs).subscribeOn(Schedulers.io()).doOnNext(gameMsgVo -> {
                if (gameMsgVo.getValueVos() != null) {
                    Observable.fromIterable(gameMsgVo.getValueVos())
                            .subscribe(valueVo -> valueVo.setSelect(false));
                }
            }).toList().flatMapObservable((Function<List<GameMsgVo>, ObservableSource<GameMsgVo>>) msgVos -> Observable.fromIterable(gameMsgs))
                    .observeOn(Schedulers.newThread()).map(msgVo -> {
                if (msgVo.getValueVos() != null) {
                    return Observable.fromIterable(msgVo.getValueVos()).map(value -> {
                        // For one value, this blocks until all orders are checked, then stores the
                        // result with setSelect.
                        return Observable.fromIterable(orders).subscribeOn(Schedulers.newThread())
                                .map(order -> !TextUtils.isEmpty(order.getNumber()) && value.getNumber().equals(order.getNumber()))
                                .contains(true).doOnSuccess((Consumer<Boolean>) isSelect -> value.setSelect(isSelect))
                                .map(b -> value).blockingGet();
                    }).toList().map(valueVos -> {
                        return msgVo;
                    }).blockingGet();
                }
                return msgVo;
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(msgVos -> {
                // The flags were changed in place on gameMsgs, so the adapter only needs a redraw.
                // It is skipped if the fragment was detached meanwhile.
                if (matchAdapter != null && mRecyclerView.getAdapter() != null)
                    matchAdapter.refreshGames(gameMsgs);
            });
        }
    }

    /**
     * An empty number is how clearSelections is told to clear all values.
     */
    protected void clearAllSelections() {
        clearSelections("");
    }

    /**
     * Mutates select flags off the main thread, then redraws on the main thread. With an empty
     * number, every value is cleared. Otherwise only values whose number equals it exactly are
     * cleared.
     */
    protected void clearSelections(final String number) {
        Observable.fromIterable(gameMsgs).subscribeOn(Schedulers.newThread()).doOnNext(gameMsgVo -> {
            if (gameMsgVo.getValueVos() == null) {
                return;
            }
            for (GameValueVo valueVo : gameMsgVo.getValueVos()) {
                if (TextUtils.isEmpty(number)) {
                    valueVo.setSelect(false);
                } else if (!TextUtils.isEmpty(number)) {
                    if (valueVo.getNumber().equals(number)) {
                        valueVo.setSelect(false);
                    }
                }
            }
        }).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgVos -> {
                    if (matchAdapter != null && mRecyclerView.getAdapter() != null)
                        matchAdapter.refreshGames(gameMsgs);
                });
    }

    protected void refreshData() {
        // Takes a fresh GamesStore snapshot. gameVisible is reset to true first, so a store
        // without a "game" entry lets every message through.
        gamesVo = GamesStore.subscribe(application);
        gameVisible = true;
        boolean isExistGame = Observable.fromIterable(gamesVo.getMsgVos()).subscribeOn(Schedulers.io())
                .map(gamesMsgVo -> "game".equals(gamesMsgVo.getId())).contains(true).blockingGet();

        if (isExistGame) {
            Boolean visible = Observable.fromIterable(gamesVo.getMsgVos()).subscribeOn(Schedulers.io())
                    .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                    .firstElement().map(gamesMsgVo -> {
                        return gamesMsgVo.isVisible();
                    }).blockingGet();
            gameVisible = visible;
        }

        // Rebuilds gameMsgs from fetchedMsgs. The observeOn before doOnSuccess means the shared
        // list is replaced on the main thread. The result is shown after the activity's loadDelay
        // in milliseconds.
        Observable.fromIterable(fetchedMsgs).subscribeOn(Schedulers.single())
                .filter(msgVo -> hasVisibleGame(msgVo))
                .toList().observeOn(AndroidSchedulers.mainThread()).doOnSuccess((Consumer<List<GameMsgVo>>) gameMsgVos -> {
            gameMsgs.clear();
            gameMsgs.addAll(gameMsgVos);
        }).delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<List<GameMsgVo>>) gameMsgVos -> {
                    loadTitles();
                })
                .subscribe(gameMsgVos -> {
                    if (mSwipeRefresh.isRefreshing())
                        mSwipeRefresh.setRefreshing(false);
                    // With nothing to show, the placeholder page appears, and its button switches
                    // the activity to tab 2.
                    if (gameMsgs.size() < 1) {
                        mMainPage.setVisibility(View.VISIBLE);
                        mGamePage.setVisibility(View.GONE);
                        clickEvents(mButton).subscribe(o -> mainActivity.selectTab(2));
                    } else {
                        mMainPage.setVisibility(View.GONE);
                        mGamePage.setVisibility(View.VISIBLE);
                        // The tab count is updated only here, when an attached adapter is reused.
                        // A first bind goes through setupRecycler instead.
                        if (matchAdapter != null && mRecyclerView.getAdapter() != null) {
                            mainActivity.updateTabCount(3, gameMsgs.size());
                            matchAdapter.refreshGames(gameMsgs);
                        } else {
                            setupRecycler();
                        }
                    }
                });

    }


    /**
     * When gameVisible is false, a message passes only if a GamesStore entry with an id equal to
     * its gameId is visible. With entries A visible and B hidden, a message with gameId B is
     * dropped.
     */
    private boolean hasVisibleGame(final GameMsgVo msgVo) {
        if (gameVisible) {
            return true;
        }
        return Observable.fromIterable(gamesVo.getMsgVos()).subscribeOn(Schedulers.newThread())
                .map(gamesMsgVo -> msgVo.getGameId().equals(gamesMsgVo.getId()) && gamesMsgVo.isVisible())
                .contains(true).blockingGet();
    }

    /**
     * Zeroes the position saved on the activity, so the restore in setupRecycler starts from the
     * top.
     */
    protected void resetScrollOffsets(int position) {
        mainActivity.scrollPosition = 0;
        mainActivity.scrollOffset = 0;
    }

    /**
     * Returns 0 when the list view has been released in onDetach. The cast assumes a
     * LinearLayoutManager.
     */
    protected int getFirstVisiblePosition() {
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            return manager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    protected void loadData() {
        // Messages cached by the activity skip the network and go straight to filtering in
        // refreshData.
        if (mainActivity.fourthTabMsgs.size() > 0) {
            fetchedMsgs.clear();
            fetchedMsgs.addAll(mainActivity.fourthTabMsgs);
            refreshData();
        } else {
            if (!checkNetwork())
                return;
            retryCount = 0;
            // The route "match" is appended to the user's base sport address. "4" and the page
            // number are passed through as strings.
            Observable.just("match").subscribeOn(Schedulers.newThread())
                    .flatMap(route -> sportApi.getMatchList(userInfoVo.getBaseSport() + route, userInfoVo.getJwtToken(), "4", String.valueOf(pageNum)))
                    .doOnNext(vo -> {
                        gameVo = vo;
                        retryCount++;
                    })
                    // repeat the request until it succeeds or the retry limit is passed
                    .repeatUntil(() -> "200".equals(gameVo.getResult()) || retryCount > 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(vo -> {
                        // The refresh spinner stops as soon as any response arrives, even a failed
                        // one.
                        if (mSwipeRefresh.isRefreshing())
                            mSwipeRefresh.setRefreshing(false);
                    }).subscribeOn(Schedulers.newThread())
                    .filter(vo -> "200".equals(vo.getResult()))
                    .filter(vo -> vo.getMsgVos() != null)
                    .doOnNext(vo -> {
                        fetchedMsgs.addAll(vo.getMsgVos());
                    })
                    .flatMap(vo -> Observable.fromIterable(fetchedMsgs))
                    .subscribeOn(Schedulers.newThread())
                    .filter(msgVo -> hasVisibleGame(msgVo))
                    .toList().doOnSuccess((Consumer<List<GameMsgVo>>) gameMsgVos -> {
                        gameMsgs.addAll(gameMsgVos);
                    }).delay(mainActivity.loadDelay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess((Consumer<List<GameMsgVo>>) gameMsgVos -> {
                        loadTitles();
                    }).subscribe(gameMsgVos -> {
                        setupRecycler();
                    }, throwable -> {
                        // On a request error only the spinner is stopped. The null check covers a
                        // view released before the error arrives.
                        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing())
                            mSwipeRefresh.setRefreshing(false);
                    });
        }
    }

    /**
     * Binds gameMsgs to a new adapter and wires listeners. It returns early without a context, and
     * shows the placeholder instead when the list is empty.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRecycler() {
        if (context == null) {
            return;
        }
        if (gameMsgs.size() < 1) {
            mMainPage.setVisibility(View.VISIBLE);
            mGamePage.setVisibility(View.GONE);
            clickEvents(mButton).subscribe(o -> mainActivity.selectTab(2));
            return;
        } else {
            mMainPage.setVisibility(View.GONE);
            mGamePage.setVisibility(View.VISIBLE);
        }

        matchAdapter = new MatchPageAdapter(context, gameMsgs)
                .setMatchConsumer(id -> {
                    onGameClick(id);
                })
                .setTournamentConsumer(id -> {
                    onChampionClick(id);
                })
                .setViewConsumer(v -> {
                    onValueClick((View) v);
                });
        // RecyclerView throws if stable ids are changed after the adapter has observers, so this
        // must come before setAdapter.
        matchAdapter.setHasStableIds(true);
        if (mRecyclerView == null) {
            return;
        }
        setupRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(matchAdapter);

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a refresh is running, touches are consumed so the list cannot be scrolled
                // during a reload.
                return onTouchRecycler(v, event);
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The adapter data is reset only once scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && matchAdapter != null && mRecyclerView.getAdapter() != null) {
                    matchAdapter.refreshGames(gameMsgs);
                }
                // On every scroll state change, the pager moves to the page titled with the top
                // visible item's date.
                layoutManager = getLinearLayoutManager(mRecyclerView);
                if (layoutManager == null || gameMsgs.size() < 1) {
                    return;
                }

                // blockingSingle waits for the date. If the top position is -1 or out of range,
                // get throws and onErrorReturn gives "", which matches no title.
                final String utils = Observable.just(layoutManager).subscribeOn(Schedulers.newThread())
                        .map(layoutManager1 -> AppUtils.formatDate(gameMsgs.get(layoutManager1.findFirstVisibleItemPosition()).getStartTime()))
                        .onErrorReturn(throwable -> "")
                        .blockingSingle();

                if (pageTitles == null) {
                    return;
                }
                // setCurrentItem is called for each page index whose title equals that date.
                Observable.range(0, pageTitles.size()).subscribeOn(Schedulers.newThread())
                        .filter(page -> pageTitles.get(page).equals(utils))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(page -> mViewPager.setCurrentItem(page));
            }
        });

        // Restores the position and offset the activity saved, then zeroes them. If the restore
        // throws, onErrorReturn still lets the subscriber zero the saved values.
        Observable.just(mainActivity.scrollPosition).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(offset -> {
                    LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    manager.scrollToPositionWithOffset(offset, -mainActivity.scrollOffset);
                }).onErrorReturn(throwable -> 0)
                .subscribe(offest -> {
                    mainActivity.scrollPosition = 0;
                    mainActivity.scrollOffset = 0;
                });


        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        // Pull refresh clears every cache, including the activity's fourthTabMsgs. Clearing that
        // first makes loadData take the network branch rather than reusing old messages.
        mSwipeRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                mainActivity.fourthTabMsgs = new ArrayList<>();
                fetchedMsgs.clear();
                gameMsgs.clear();
                if (matchAdapter != null)
                    matchAdapter.notifyDataSetChanged();
                pageNum = 1;
                mainActivity.refreshData();
                loadData();
            }
        });
        // Brings the list in line with the page index the activity remembers.
        onPageSelected2(mainActivity.pageIndex);
    }

    private void onGameClick(String id) {
        // beforeOpenPage runs on a worker thread, then the match page is opened on the main thread
        // with the clicked id.
        Observable.just(id).subscribeOn(Schedulers.newThread())
                .doOnNext(s -> mainActivity.beforeOpenPage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameId -> {
                    GamePage gamePage = new GamePage();
                    mainActivity.openPage(gamePage, gameId);
                });
    }

    private void onChampionClick(String id) {
        // Same flow as onGameClick, opening a ChampionPage with the clicked id.
        Observable.just(id).subscribeOn(Schedulers.newThread())
                .doOnNext(s -> mainActivity.beforeOpenPage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(championId -> {
                    ChampionPage championPage = new ChampionPage();
                    mainActivity.openPage(championPage, championId);
                });
    }

    private void onValueClick(View v) {
        // The activity updates the selection from the tapped view, then the list is redrawn to
        // show it.
        mainActivity.selectOdds(v);
        if (matchAdapter != null && mRecyclerView.getAdapter() != null)
            matchAdapter.refreshGames(gameMsgs);
    }

    private boolean onTouchRecycler(View v, MotionEvent event) {
        if (mSwipeRefresh.isRefreshing())
            return true;
        else
            return false;
    }

    /**
     * Live socket updates go to the adapter only while it is attached.
     */
    protected void onSocketUpdate(SocketVo vo) {
        if (matchAdapter != null && mRecyclerView.getAdapter() != null)
            matchAdapter.onSocketMessage(vo);
    }

    /**
     * Returns how far the top card is scrolled past its start: total scroll offset modulo (card
     * height + 8dp margin). With a 200px card and 8dp = 16px, the period is 216, so an offset of
     * 500 gives 68. This assumes every card has the top card's height.
     */
    public int computeScrollOffset() {
        View topView = mRecyclerView.getChildAt(0);
        if (topView != null) {
            int cardMargin = (int) AppUtils.dpToPx(context, 8);
            int height = topView.getMeasuredHeight();
            scrollOffset = mRecyclerView.computeVerticalScrollOffset() % (height + cardMargin);
            return scrollOffset;
        } else {
            return 0;
        }

    }
}
