/*
 * Hosts four match-list tabs in a ViewPager under a SmartTabLayout, plus an overlay grid for
 * choosing which games the lists show. initViews wires in the host MainActivity, the API service,
 * the user info and the stored games, then builds the pager and the grid. Once the tab strip is
 * laid out, loadTabCounts requests match lists of types "1" to "4". Each type is paged in steps of
 * 30 on background threads, and the counts are written back through the activity. Most tab-level
 * methods switch on the current tab index, cast the pager page to its fragment type and forward
 * the call. Per-tab caches, delays and scroll positions are kept in MainActivity fields that this
 * class reads and writes.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.games.GamesMsgVo;
import com.privivo.rayclient.model.sport.games.GamesStore;
import com.privivo.rayclient.model.sport.games.GamesVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.LanguageManager;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchPage extends BaseFragment {

    /**
     * Grid item backgrounds: mGameChooseStyle for a selected entry, mGameStyle for an unselected
     * one, and mLineStyle for the underline of an active entry.
     */
    @BindDrawable(R.drawable.content_game)
    Drawable mGameStyle;
    @BindDrawable(R.drawable.content_game_choose)
    Drawable mGameChooseStyle;
    @BindDrawable(R.drawable.content_line)
    Drawable mLineStyle;
    /**
     * Bitmaps for the special "game" entry: mGameBp when it is visible, mGameBp2 when it is not.
     */
    @BindBitmap(R.mipmap.game_logo)
    Bitmap mGameBp;
    @BindBitmap(R.mipmap.game_logo_2)
    Bitmap mGameBp2;
    /**
     * Tab titles; initPager and createTabView both use the order page2, page0, page3, page4.
     */
    @BindString(R.string.match_page_0)
    String mPage0Str;
    @BindString(R.string.match_page_2)
    String mPage2Str;
    @BindString(R.string.match_page_3)
    String mPage3Str;
    @BindString(R.string.match_page_4)
    String mPage4Str;
    /**
     * mGrayColor colors the counts of unselected tabs; mTextColor and mTextHintColor color the
     * grid names of active and inactive entries.
     */
    @BindColor(R.color.color_white_hint)
    int mGrayColor;
    @BindColor(R.color.color_text)
    int mTextColor;
    @BindColor(R.color.color_text_hint)
    int mTextHintColor;
    @BindView(R.id.smart_pager)
    SmartTabLayout mSmartPager;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.game_page)
    LinearLayout mGamePage;
    @BindView(R.id.main_game_success)
    View mGameSuccess;
    @BindView(R.id.main_game)
    View mMainGame;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Built in initPager; its getPage(i) is cast to MatchPage2, MatchPage0, MatchPage3 or
     * MatchPage4 for i = 0..3 throughout this class.
     */
    private FragmentPagerItemAdapter pagerAdapter;
    private FragmentPagerItems.Creator pagerItems;
    private LayoutInflater inflater;
    private ApiService apiService;
    private UserInfoVo userInfo;
    private MainActivity mainActivity;
    private MatchPage2 firstPage;
    private MatchPage0 secondPage;
    private MatchPage3 thirdPage;
    private MatchPage4 fourthPage;
    /**
     * Snapshot of the stored games list, re-read from GamesStore by onGamesChanged and
     * updateGameVisibility.
     */
    private GamesVo gamesVo;
    private RecyclerViewAdapter gameAdapter;
    private ColorDrawable darkBackground;
    private GridLayoutManager.LayoutParams contentLayoutParams;
    private LinearLayout.LayoutParams imageLayoutParams, lineLayoutParams;
    /**
     * Last response for each request type; repeatUntil reads these to decide whether the request
     * must be sent again.
     */
    private GameVo game1, game2, game3, game4;
    /**
     * Backs the grid adapter. It holds the same GamesMsgVo objects as the list it was copied from,
     * so toggleGame changes those objects in place.
     */
    private List<GamesMsgVo> displayedGames;
    /**
     * Results gathered across pages for types 2, 3 and 4; each growing list drives the paging test
     * in its loader.
     */
    protected List<GameMsgVo> msgs2, msgs3, msgs4;
    /**
     * Next page number to request for each paged type; page numbering starts at 1.
     */
    protected int pageIndex2 = 1, pageIndex3 = 1, pageIndex4 = 1;
    /**
     * fetchingType3/4 stop a second load of that type from starting while one is running.
     * gameVisible is true when there is no "game" entry or that entry is visible; while it is
     * true, isMsgVisible accepts every match.
     */
    private boolean fetchingType3 = false, fetchingType4 = false, gameVisible = true;
    /**
     * A single Slide transition is shared by show and hide; its duration is set before each use, 0
     * ms for the first hide and 250 ms afterwards.
     */
    private Transition gameTransition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        // The cast expects the host to be MainActivity, as both onAttach overloads also do.
        mainActivity = (MainActivity) getActivity();
        apiService = ApiService.getInstance();
        // userInfo supplies the base sport URL prefix and the JWT token for every match-list
        // request below.
        userInfo = UserInfo.subscribe(context);
        gamesVo = GamesStore.subscribe(application);
        pagerItems = FragmentPagerItems.with(context);
        inflater = LayoutInflater.from(context);

        msgs2 = new ArrayList<>();
        msgs3 = new ArrayList<>();
        msgs4 = new ArrayList<>();
        pageIndex2 = pageIndex3 = pageIndex4 = 1;

        displayedGames = new ArrayList<>();
        // The grid shows a copy of the stored list, so the stored list keeps its order until the
        // success button writes displayedGames back.
        displayedGames.addAll(gamesVo.getMsgVos());

        // Dark fill used for the underline of inactive grid entries.
        darkBackground = new ColorDrawable(Color.parseColor("#232D42"));

        // 48 = Gravity.TOP: the game page slides in from the top edge
        gameTransition = new Slide(48);
        gameTransition.setInterpolator(new FastOutSlowInInterpolator());
        gameTransition.setStartDelay(0L);
        gameTransition.addTarget(mGamePage);
        gameTransition.resume(mGamePage);

        // Posted so it runs after the first layout pass; with duration 0 the overlay disappears
        // without a visible slide.
        mGamePage.post(() -> {
            gameTransition.setDuration(0L);
            TransitionManager.beginDelayedTransition(mGamePage, gameTransition);
            mGamePage.setVisibility(View.GONE);
        });

        // initPager subscribes the button that opens the overlay, and initRecyclerView creates
        // gameAdapter; showGamePage checks gameAdapter for null before notifying it.
        loadMainData();
        initPager();
        initRecyclerView();
    }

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

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Drops the adapters and releases the view bindings; the bound view fields are unusable
        // after this.
        super.onDestroyView();
        pagerAdapter = null;
        unbinder.unbind();
        unbinder = null;
        gameAdapter = null;
    }

    /**
     * 加载数据
     */
    private void loadMainData() {
        // Data loading is delegated to the host activity.
        mainActivity.refreshData();
    }

    /**
     * 初始化ViewPager与Tab
     */
    private void initPager() {
        // Insertion order fixes tab positions: 0 is MatchPage2, 1 is MatchPage0, 2 is MatchPage3
        // and 3 is MatchPage4. Every switch on a tab index below depends on this order.
        pagerItems
                .add(mPage2Str, MatchPage2.class)
                .add(mPage0Str, MatchPage0.class)
                .add(mPage3Str, MatchPage3.class)
                .add(mPage4Str, MatchPage4.class);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pagerItems.create());
        mViewPager.setAdapter(pagerAdapter);
        // Opens on the tab index kept in the activity.
        mViewPager.setCurrentItem(mainActivity.currentTab);

        mSmartPager.setCustomTabView(this::createTabView);
        mSmartPager.setViewPager(mViewPager);
        mSmartPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mainActivity.firstTabDelay = 0;
                mainActivity.secondTabDelay = 0;
                mainActivity.thirdTabDelay = 0;
                mainActivity.fourthTabDelay = 0;
                mainActivity.firstTabMsgs = new ArrayList<>();
                mainActivity.secondTabMsgs = new ArrayList<>();
                refreshTabColors(i);
                updateCurrentPage();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Posted so the custom tab views exist before loadTabCounts and refreshTabColors look them
        // up with getTabAt.
        mSmartPager.post(this::loadTabCounts);
        // Clicking mMainGame runs onGamesChanged, which either reloads logos or opens the game
        // overlay.
        clickEvents(mMainGame).subscribe(this::onGamesChanged);
    }

    /**
     * tab样式
     */
    private View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Every tab inflates the same layout; position picks the title in pager order, and tab 3
        // hides its count view.
        View view = inflater.inflate(R.layout.activity_main_smart_page, container, false);
        TextView tv;
        switch (position) {
            case 0:
                tv = view.findViewById(R.id.match_name);
                tv.setText(mPage2Str);
                break;
            case 1:
                tv = view.findViewById(R.id.match_name);
                tv.setText(mPage0Str);
                break;
            case 2:
                tv = view.findViewById(R.id.match_name);
                tv.setText(mPage3Str);
                break;
            case 3:
                tv = view.findViewById(R.id.match_name);
                view.findViewById(R.id.match_count).setVisibility(View.GONE);
                tv.setText(mPage4Str);
                break;
            default:
                break;
        }
        // A click on the tab view or on its title selects the same page.
        clickEvents(view).subscribe(o -> onTabIconClick(position, o));
        clickEvents(view.findViewById(R.id.match_name)).subscribe(o -> onTabTitleClick(position, o));
        return view;
    }

    /**
     * Tab点击事件
     */
    private void onTabIconClick(int position, Object o) throws Exception {
        mViewPager.setCurrentItem(position);
    }

    /**
     * Text点击事件
     */
    private void onTabTitleClick(int position, Object o) throws Exception {
        mViewPager.setCurrentItem(position);
    }

    /**
     * 加载顶部对应tab下的数据统计
     */
    private void loadTabCounts() {
        // Sums getEarly of each stored game after AppUtils.toInt, off the main thread, and shows
        // the sum on tab 2. For example, values "3" and "5" give 8. An error ends the stream with
        // a 0 that is added to what came before. An empty list makes reduce emit nothing, so the
        // count is not updated.
        Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(gamesMsgVo -> AppUtils.toInt(gamesMsgVo.getEarly()))
                .onErrorReturn(throwable -> 0)
                .reduce(Integer::sum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> updateGamesCount(integer));
        // After the count, recolors the tabs and restores the scroll of the current page. It then
        // starts type 3 unless a fetch is running, type 2 from page 1, type 1, and the tab-2 count
        // from the activity's cached list.
        refreshTabColors(mainActivity.currentTab);
        updateCurrentPage();
        if (!fetchingType3) loadType3Games();
        msgs2.clear();
        pageIndex2 = 1;
        loadType2Games();
        loadType1Games();
        loadVisibleGames();
    }

    /**
     * 游戏数量
     */
    private void updateGamesCount(Integer integer) throws Exception {
        // Index 2 is the third tab, MatchPage3.
        setTabCount(2, integer);
    }

    /**
     * 游戏更改
     */
    private void onGamesChanged(Object o) throws Exception {
        gamesVo = GamesStore.subscribe(application);
        // Compares the activity's loaded logos with the number of entries minus one. For example,
        // 5 entries and 3 logos gives 3 < 4, so logos are reloaded and the overlay is not opened.
        if (mainActivity.gameLogos.size() < gamesVo.getMsgVos().size() - 1) {
            mainActivity.loadGameLogos(true);
            return;
        }
        // The overlay opens only when at least one logo is loaded.
        if (mainActivity.gameLogos.size() > 0) showGamePage();
    }

    /**
     * 刷新Tab颜色
     */
    private void refreshTabColors(int pos) {
        // Visits tab indexes 0 to 3 on the main thread. An error such as a missing tab view ends
        // the loop quietly, leaving the later tabs uncolored.
        Observable.range(0, 4).observeOn(AndroidSchedulers.mainThread()).doOnNext(i -> updateTabColor(pos, i))
                .onErrorReturn(throwable -> 0).subscribe();
    }

    /**
     * 每个按钮的颜色
     */
    private void updateTabColor(int pos, int i) throws Exception {
        View view = mSmartPager.getTabAt(i);
        TextView tv = view.findViewById(R.id.match_name)
                , count = view.findViewById(R.id.match_count);
        // The selected tab gets a white title and an mTextColor count; the others get an
        // mTextColor title and an mGrayColor count.
        tv.setTextColor(i == pos ? Color.WHITE : mTextColor);
        count.setTextColor(i == pos ? mTextColor : mGrayColor);
    }

    /**
     * Reloads the current page and its direct neighbours: tab 0 reloads pages 0 and 1, tab 1
     * reloads 0 to 2, tab 2 reloads 1 to 3, and tab 3 reloads 2 and 3. If any page in a block is
     * missing or fails, the exception is printed and the remaining calls in that block are
     * skipped.
     */
    protected void initPageFragments() {
        switch (getCurrentTab()) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    firstPage.reloadGames();
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    secondPage.loadGames();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    firstPage.reloadGames();
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    secondPage.loadGames();
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    thirdPage.reloadGames();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    secondPage.loadGames();
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    thirdPage.reloadGames();
                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                    fourthPage.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    thirdPage.reloadGames();
                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                    fourthPage.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    protected void updateCurrentPage() {
        refreshPage(getCurrentTab());
    }

    /**
     * Applies the activity's scroll reset flag and saved scroll to page i. Tab 3 also starts the
     * type-4 load when none is running; that load returns early if the activity already has
     * fourth-tab data.
     */
    protected void refreshPage(int i) {
        switch (i) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(i);
                    firstPage.resetScrollState(mainActivity.scrollReset);
                    firstPage.scrollToSaved(mainActivity.savedScroll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(i);
                    secondPage.resetScroll(mainActivity.scrollReset);
                    secondPage.scrollToSaved(mainActivity.savedScroll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    thirdPage = (MatchPage3) pagerAdapter.getPage(i);
                    thirdPage.resetScroll(mainActivity.savedScroll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    fourthPage = (MatchPage4) pagerAdapter.getPage(i);
                    fourthPage.resetScrollOffsets(mainActivity.savedScroll);
                    if (!fetchingType4) loadType4Games();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    protected void setTabCount(int i, int cnt) {
        // Returns quietly when the tab or its count view is not found; tab 3's count view still
        // exists while hidden, so it would be updated anyway.
        View view = mSmartPager.getTabAt(i);
        if (view == null) return;
        TextView count = view.findViewById(R.id.match_count);
        if (count == null) return;
        count.setText(String.valueOf(cnt));
    }

    /**
     * Copies the current page's first visible position and scroll offset into the activity's
     * fields for that tab, so that later calls can restore the scroll.
     */
    protected void saveFragmentState() {
        switch (getCurrentTab()) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    mainActivity.firstTabPosition = firstPage.getFirstVisiblePosition();
                    mainActivity.firstTabOffset = firstPage.computeScrollRemainder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    mainActivity.secondTabPosition = secondPage.getFirstVisiblePosition();
                    mainActivity.secondTabOffset = secondPage.computeItemOffset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    mainActivity.thirdTabPosition = thirdPage.getFirstVisiblePosition();
                    mainActivity.thirdTabOffset = thirdPage.getScrollRemainder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                    mainActivity.fourthTabPosition = fourthPage.getFirstVisiblePosition();
                    mainActivity.fourthTabOffset = fourthPage.computeScrollOffset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    protected int getCurrentTab() {
        // Reads the pager's current item on a new thread and blocks the caller until it returns.
        // Any error there, such as a released pager, falls back to the activity's currentTab.
        return Observable.just(MatchPage.class.getSimpleName())
                .subscribeOn(Schedulers.newThread())
                .map(s -> mViewPager.getCurrentItem())
                .onErrorReturn(throwable -> mainActivity.currentTab)
                .blockingSingle();
    }

    protected void setCurrentTab(int i) {
        mViewPager.setCurrentItem(i);
    }

    protected void resetFilter() {
        filterPages("");
    }

    /**
     * Only the page on the current tab receives str, each through its own selection method.
     */
    protected void filterPages(String str) {
        switch (getCurrentTab()) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    firstPage.deselectMatching(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    secondPage.updateSelection(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    thirdPage.deselectMatching(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                    fourthPage.clearSelections(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    protected void saveFragmentLists() {
        // Scroll state is saved first, then the page message lists are copied. Tabs 0 and 1 copy
        // pages 0 and 1, tab 2 copies only page 1, and tab 3 copies nothing.
        saveFragmentState();
        switch (getCurrentTab()) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    mainActivity.firstTabMsgs.clear();
                    mainActivity.firstTabMsgs.addAll(firstPage.gameMsgs);
                    mainActivity.secondTabMsgs.clear();
                    mainActivity.secondTabMsgs.addAll(secondPage.gameMsgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    mainActivity.firstTabMsgs.clear();
                    mainActivity.firstTabMsgs.addAll(firstPage.gameMsgs);
                    mainActivity.secondTabMsgs.clear();
                    mainActivity.secondTabMsgs.addAll(secondPage.gameMsgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    mainActivity.secondTabMsgs.clear();
                    mainActivity.secondTabMsgs.addAll(secondPage.gameMsgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A socket message reaches only the page on the current tab; other pages do not see it.
     */
    protected void onSocketMessage(SocketVo socketVo) {
        switch (getCurrentTab()) {
            case 0: {
                try {
                    firstPage = (MatchPage2) pagerAdapter.getPage(0);
                    firstPage.onSocketMessage(socketVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                try {
                    secondPage = (MatchPage0) pagerAdapter.getPage(1);
                    secondPage.onSocketMessage(socketVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                    thirdPage.onSocketMessage(socketVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                    fourthPage.onSocketUpdate(socketVo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 刷新type为2的数据
     */
    protected void loadType2Games() {
        // Returns without a request when checkNetwork fails. Otherwise requests type "2" at
        // pageIndex2; repeatUntil resubscribes to the whole chain, sending a new request, until
        // the last response's result is "200". Responses with a null list are dropped and the
        // others are appended to msgs2.
        if (!checkNetwork()) return;
        Observable.just("match")
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> apiService
                        .getMatchList(userInfo.getBaseSport() + s
                                , userInfo.getJwtToken()
                                , "2"
                                , String.valueOf(pageIndex2))
                )
                .doOnNext(game -> game2 = game)
                .repeatUntil(() -> "200".equals(game2.getResult()))
                .filter(game -> game.getMsgVos() != null)
                .doOnNext(game -> msgs2.addAll(game.getMsgVos()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(game -> {
                    // Loads the next page while the latest page was non-empty and the total is a
                    // non-zero multiple of 30. For example, 30 items lead to page 2; 12 more make
                    // 42, which stops the paging. An empty page also stops it.
                    if (game.getMsgVos().size() > 0 && msgs2.size() > 0 && msgs2.size() % 30 == 0) {
                        pageIndex2++;
                        loadType2Games();
                    } else {
                        // trampoline runs the filter on the main thread; each isMsgVisible call
                        // may block on a computation-thread check. The count of visible type-2
                        // matches goes to tab 0.
                        Observable.fromIterable(msgs2)
                                .subscribeOn(Schedulers.trampoline())
                                .filter(gameMsgVo -> isMsgVisible(gameMsgVo))
                                .toList()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(gameMsgVos -> updateFirstTabCount(gameMsgVos));
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 第一个tab的count
     */
    private void updateFirstTabCount(List<GameMsgVo> gameMsgVos) throws Exception {
        mainActivity.updateTabCount(0, gameMsgVos.size());
    }

    /**
     * 刷新type为1的数据
     */
    protected void loadType1Games() {
        if (!checkNetwork()) return;
        // Type "1" is read from page 1 only, with no accumulation; its visible matches are counted
        // for tab 1.
        Observable.just("match")
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> apiService
                        .getMatchList(userInfo.getBaseSport() + s
                                , userInfo.getJwtToken()
                                , "1"
                                , String.valueOf(1))
                )
                .doOnNext(game -> game1 = game)
                .repeatUntil(() -> "200".equals(game1.getResult()))
                .filter(game -> game.getMsgVos() != null)
                .flatMap(game -> Observable.fromIterable(game.getMsgVos()))
                .filter(gameMsgVo -> isMsgVisible(gameMsgVo))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameMsgVos -> updateSecondTabCount(gameMsgVos), Throwable::printStackTrace);
    }

    /**
     * 第二个tab的计数
     */
    private void updateSecondTabCount(List<GameMsgVo> gameMsgVos) throws Exception {
        mainActivity.updateTabCount(1, gameMsgVos.size());
    }

    /**
     * 第三个tab的数据
     */
    protected void loadVisibleGames() {
        // gameVisible is refreshed first because isMsgVisible reads it. The cached third-tab list
        // is then filtered, and the count reaches tab 2 after the activity's thirdTabDelay
        // milliseconds; a filtering error counts as an empty list.
        updateGameVisibility();
        Observable.fromIterable(mainActivity.thirdTabMsgs)
                .subscribeOn(Schedulers.newThread())
                .filter(this::isMsgVisible)
                .toList()
                .onErrorReturn(throwable -> new ArrayList<>())
                .delay(mainActivity.thirdTabDelay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameMsgVos -> updateThirdTabCount(gameMsgVos));
    }

    /**
     * 第三个tab的计数
     */
    private void updateThirdTabCount(List<GameMsgVo> gameMsgVos) throws Exception {
        mainActivity.updateTabCount(2, gameMsgVos.size());
    }

    /**
     * 第三个tab的数据
     */
    protected void loadType3Games() {
        // Returns without fetching when the activity already holds third-tab data. The fetch flag
        // is set only after both early returns pass.
        if (mainActivity.thirdTabMsgs.size() > 0) return;
        if (!checkNetwork()) return;
        fetchingType3 = true;
        Observable.just("match")
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> apiService
                        .getMatchList(userInfo.getBaseSport() + s
                                , userInfo.getJwtToken()
                                , "3"
                                , String.valueOf(pageIndex3))
                )
                .doOnNext(game -> game3 = game)
                .repeatUntil(() -> "200".equals(game3.getResult()))
                .filter(game -> game.getMsgVos() != null)
                .doOnNext(game -> msgs3.addAll(game.getMsgVos()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(game -> {
                    // Same paging test as type 2: more pages are fetched while each page adds data
                    // and msgs3 holds a non-zero multiple of 30.
                    if (game.getMsgVos().size() > 0 && msgs3.size() > 0 && msgs3.size() % 30 == 0) {
                        pageIndex3++;
                        loadType3Games();
                    } else {
                        // When paging ends, the activity gets a new list with every type-3 match,
                        // the flag is cleared, tab 2 is recounted and page 2 is told to load. An
                        // error in the request only clears the flag.
                        mainActivity.thirdTabMsgs = new ArrayList<>();
                        mainActivity.thirdTabMsgs.addAll(msgs3);
                        fetchingType3 = false;
                        loadVisibleGames();
                        try {
                            thirdPage = (MatchPage3) pagerAdapter.getPage(2);
                            thirdPage.loadGames();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, e -> fetchingType3 = false);
    }

    /**
     * 第四个tab的数据
     */
    protected void loadType4Games() {
        // Like loadType3Games, it skips fetching when the activity already has fourth-tab data,
        // and it pages the same way with msgs4.
        if (mainActivity.fourthTabMsgs.size() > 0) return;
        if (!checkNetwork()) return;
        fetchingType4 = true;
        Observable.just("match")
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> apiService
                        .getMatchList(userInfo.getBaseSport() + s
                                , userInfo.getJwtToken()
                                , "4"
                                , String.valueOf(pageIndex4))
                )
                .doOnNext(game -> game4 = game)
                .repeatUntil(() -> "200".equals(game4.getResult()))
                .filter(game -> game.getMsgVos() != null)
                .doOnNext(game -> msgs4.addAll(game.getMsgVos()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(game -> {
                    if (game.getMsgVos().size() > 0 && msgs4.size() > 0 && msgs4.size() % 30 == 0) {
                        pageIndex4++;
                        loadType4Games();
                    } else {
                        // Builds the activity's date list from the start time of each match,
                        // keeping the first time each formatted date appears. For example, matches
                        // on two days give two strings. A formatting error adds "" and drops the
                        // dates after it.
                        mainActivity.fourthTabDates = new ArrayList<>();
                        mainActivity.fourthTabMsgs = new ArrayList<>();
                        mainActivity.fourthTabMsgs.addAll(msgs4);
                        fetchingType4 = false;
                        Observable.fromIterable(msgs4)
                                .subscribeOn(Schedulers.trampoline())
                                .map(gameMsgVo -> AppUtils.formatDate(gameMsgVo.getStartTime()))
                                .onErrorReturn(throwable -> "")
                                .distinct()
                                .toList()
                                .doOnSuccess((Consumer<List<String>>) strings -> mainActivity.fourthTabDates.addAll(strings))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess((Consumer<List<String>>) strings -> {
                                    // Runs on the main thread after the dates are stored, so page
                                    // 3 loads with both matches and dates in place; errors here
                                    // end in an empty list.
                                    fourthPage = (MatchPage4) pagerAdapter.getPage(3);
                                    fourthPage.loadData();
                                })
                                .onErrorReturn(error -> new ArrayList<>())
                                .subscribe();
                    }
                }, e -> fetchingType4 = false);
    }

    private void updateGameVisibility() {
        // Starts from true and, when any entry has id "game", takes the visible flag of the first
        // such entry. Both checks block the calling thread on new threads.
        gamesVo = GamesStore.subscribe(application);
        gameVisible = true;
        if (Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                .contains(true).blockingGet())
            gameVisible = Observable.fromIterable(gamesVo.getMsgVos())
                    .subscribeOn(Schedulers.newThread())
                    .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                    .firstElement()
                    .map(GamesMsgVo::isVisible)
                    .blockingGet();

    }

    private boolean isMsgVisible(GameMsgVo vo) {
        // Passes every match while gameVisible is true. Otherwise a match passes only if a stored
        // entry has the match's gameId as its id and is visible. For example, with A visible and B
        // hidden, an A match passes and a B match does not.
        return gameVisible || Observable.fromIterable(gamesVo.getMsgVos())
                .subscribeOn(Schedulers.computation())
                .map(gamesMsgVo -> vo.getGameId().equals(gamesMsgVo.getId()) && gamesMsgVo.isVisible())
                .contains(true).blockingGet();
    }

    protected void showGamePage() {
        // Slides the overlay in over 250 ms and refreshes the grid from the current store
        // snapshot. Clearing the recycled pool means every cell is built again rather than reused.
        gameTransition.setDuration(250L);
        TransitionManager.beginDelayedTransition(mGamePage, gameTransition);
        mGamePage.setVisibility(View.VISIBLE);
        displayedGames.clear();
        displayedGames.addAll(gamesVo.getMsgVos());
        if (gameAdapter != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getRecycledViewPool().clear();
            gameAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // The grid uses 3 columns.
        setupGridRecyclerView(mRecyclerView, 3);
        if (mRecyclerView == null) return;
        mGamePage.setOnClickListener(view -> {
            // consumes clicks so they do not reach the pages below
        });
        gameAdapter = new RecyclerViewAdapter();
        // Stable ids come from getItemId, which uses the entry's hashCode.
        gameAdapter.setHasStableIds(true);
        mRecyclerView.setAdapter(gameAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, pooled holders are dropped and every item is bound
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && gameAdapter != null && mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getRecycledViewPool().clear();
                    gameAdapter.notifyDataSetChanged();
                }
            }
        });

        clickEvents(mGameSuccess).subscribe(o -> {
            // Saves the grid choices to the store, hides the overlay and reloads the current page
            // with its neighbours. Tab 0 then recounts tab 2, tab 2 reloads type 2, tab 3 reloads
            // types 2 and 1, and tab 1 does nothing more.
            gamesVo.setMsgVos(displayedGames);
            GamesStore.subscribe(application, gamesVo);
            gameTransition.setDuration(250L);
            TransitionManager.beginDelayedTransition(mGamePage, gameTransition);
            mGamePage.setVisibility(View.GONE);
            initPageFragments();
            switch (getCurrentTab()) {
                case 0:
                    loadVisibleGames();
                    break;
                case 2:
                    updateGameVisibility();
                    msgs2.clear();
                    pageIndex2 = 1;
                    loadType2Games();
                    break;
                case 3:
                    updateGameVisibility();
                    msgs2.clear();
                    pageIndex2 = 1;
                    loadType2Games();
                    loadType1Games();
                    break;
            }
        });
    }

    /**
     * Grid adapter over displayedGames; every holder it creates is this file's ViewHolder.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(((ViewHolder) holder), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.fragment_games_page_item, parent, false));
        }

        public void bindItem(@NonNull ViewHolder holder, int position) {
            // The entry is stored as the item view's tag; bindHolder, loadHolderLogo and
            // toggleGame all read it from there.
            GamesMsgVo msg = displayedGames.get(position);
            holder.name.setText(LanguageManager.getInstance().useFullName() ? msg.getName() : msg.getShortName());
            holder.line.setVisibility(View.VISIBLE);
            holder.root.setTag(msg);
            // imageLayoutParams is a fragment field that is overwritten on every bind and then
            // read by bindHolder for this holder.
            imageLayoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
            // Styling and logo come first; postLayoutHolder then squares the cell once it has been
            // measured.
            bindHolder(holder);
            postLayoutHolder(holder);
            // A click on the logo, the name or the whole item runs toggleGame, then rebinds every
            // item on the main thread.
            clickEvents(holder.image).map(o -> toggleGame(holder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg12 -> gameAdapter.notifyDataSetChanged());
            clickEvents(holder.name).map(o -> toggleGame(holder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg1 -> gameAdapter.notifyDataSetChanged());
            clickEvents(holder.root).map(o1 -> toggleGame(holder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg13 -> gameAdapter.notifyDataSetChanged());
        }

        @Override
        public long getItemId(int position) {
            // Entries with equal hashCode share an id.
            return displayedGames.get(position).hashCode();
        }

        @Override
        public int getItemCount() {
            // A null list reports zero items.
            return displayedGames == null ? 0 : displayedGames.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.line)
            View line;
            @BindView(R.id.content)
            View content;
            @BindView(R.id.image_logo)
            ImageView image;
            @BindView(R.id.match_name)
            TextView name;
            View root;

            ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the four annotated fields from itemView; root keeps the item
                // view itself for the tag.
                ButterKnife.bind(this, itemView);
                root = itemView;
            }
        }
    }

    private void bindHolder(RecyclerViewAdapter.ViewHolder holder) {
        GamesMsgVo msg = ((GamesMsgVo) holder.root.getTag());
        // The "game" entry is drawn at 36 dp with no margins and a fixed bitmap chosen by
        // visibility. For example, when visible it gets mGameBp, mTextColor, an mLineStyle
        // underline and an mGameChooseStyle cell.
        if ("game".equals(msg.getId())) {
            imageLayoutParams.width = (int) AppUtils.dpToPx(context, 36);
            imageLayoutParams.height = (int) AppUtils.dpToPx(context, 36);
            imageLayoutParams.setMargins(0, 0, 0, 0);
            holder.image.setLayoutParams(imageLayoutParams);
            holder.image.setImageBitmap(msg.isVisible() ? mGameBp : mGameBp2);
            holder.name.post(() -> holder.name.setTextColor(msg.isVisible() ? mTextColor : mTextHintColor));
            AppUtils.setBackground(msg.isVisible() ? mLineStyle : darkBackground, holder.line);
            AppUtils.setBackground(msg.isVisible() ? mGameChooseStyle : mGameStyle, holder.content);
        } else {
            // Other entries are drawn at 28 dp, and their bitmap arrives asynchronously from
            // loadHolderLogo.
            imageLayoutParams.width = (int) AppUtils.dpToPx(context, 28);
            imageLayoutParams.height = (int) AppUtils.dpToPx(context, 28);
            holder.image.setLayoutParams(imageLayoutParams);
            loadHolderLogo(holder);
        }
    }

    private void loadHolderLogo(RecyclerViewAdapter.ViewHolder holder) {
        // Searches the activity's logos for the first one whose logo matches the entry's logo; if
        // none matches, the holder keeps its previous image.
        Observable.fromIterable(mainActivity.gameLogos)
                .subscribeOn(Schedulers.computation())
                .filter(entry -> entry.logo.equals(((GamesMsgVo) holder.root.getTag()).getLogo()))
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry -> {
                    // The tag is read again in the callback, so styling follows whatever entry the
                    // holder shows at that moment.
                    GamesMsgVo msg = ((GamesMsgVo) holder.root.getTag());
                    AppUtils.setBackground(msg.isVisible() ? mGameChooseStyle : mGameStyle, holder.content);
                    // Status 2 shows the gray bitmap, hint text and a dark underline. Status 1
                    // shows the normal bitmap with the active underline, and status 0 shows the
                    // normal bitmap with a dark underline. Any other status sets only the cell
                    // background.
                    switch (msg.getStatus()) {
                        case 2: {
                            holder.image.setImageBitmap(entry.grayBitmap);
                            holder.name.post(() -> holder.name.setTextColor(mTextHintColor));
                            AppUtils.setBackground(darkBackground, holder.line);
                            break;
                        }
                        case 1: {
                            holder.image.setImageBitmap(entry.bitmap);
                            holder.name.post(() -> holder.name.setTextColor(mTextColor));
                            AppUtils.setBackground(mLineStyle, holder.line);
                            break;
                        }
                        case 0: {
                            holder.image.setImageBitmap(entry.bitmap);
                            holder.name.post(() -> holder.name.setTextColor(mTextColor));
                            AppUtils.setBackground(darkBackground, holder.line);
                            break;
                        }
                    }
                });
    }

    private void postLayoutHolder(RecyclerViewAdapter.ViewHolder holder) {
        // Posted so the measured width is known; setting height to width makes each cell square,
        // and the underline gets an 8 dp bottom margin.
        holder.content.post(() -> {
            contentLayoutParams = null;
            contentLayoutParams = (GridLayoutManager.LayoutParams) holder.content.getLayoutParams();
            contentLayoutParams.height = holder.content.getMeasuredWidth();
            holder.content.setLayoutParams(contentLayoutParams);
            lineLayoutParams = null;
            lineLayoutParams = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            lineLayoutParams.bottomMargin = (int) AppUtils.dpToPx(context, 8);
            holder.line.setLayoutParams(lineLayoutParams);
        });
    }

    private GamesMsgVo toggleGame(RecyclerViewAdapter.ViewHolder holder) {
        GamesMsgVo msg = (GamesMsgVo) holder.root.getTag();
        // Tapping the "game" entry hides every entry with status 0, then marks it visible with
        // status 1.
        if ("game".equals(msg.getId())) return Observable.fromIterable(displayedGames)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(gamesMsgVo -> {
                    gamesMsgVo.setVisible(false);
                    gamesMsgVo.setStatus(0);
                }).toList()
                .observeOn(Schedulers.trampoline())
                .map(gamesMsgVos -> {
                    msg.setVisible(true);
                    msg.setStatus(1);
                    return msg;
                }).blockingGet();
        // Tapping another entry while "game" is visible hides every entry with status 2 and makes
        // only the tapped one visible with status 1.
        if (Observable.fromIterable(displayedGames)
                .subscribeOn(Schedulers.newThread())
                .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                .firstElement()
                .blockingGet()
                .isVisible()) {
            return Observable.fromIterable(displayedGames)
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext(gamesMsgVo -> {
                        gamesMsgVo.setVisible(false);
                        gamesMsgVo.setStatus(2);
                    }).toList()
                    .observeOn(Schedulers.trampoline())
                    .map(gamesMsgVos -> {
                        msg.setVisible(true);
                        msg.setStatus(1);
                        return msg;
                    })
                    .blockingGet();
        } else {
            // Otherwise the tapped entry's visibility is flipped, with status 1 when it becomes
            // visible and 2 when it becomes hidden.
            msg.setVisible(!msg.isVisible());
            msg.setStatus(msg.isVisible() ? 1 : 2);
            // If any entry is still visible, the flip stands. If the flip left none visible, every
            // entry is reset to hidden with status 0 and the "game" entry is made visible with
            // status 1. For example, turning off the only selected game selects "game".
            if (Observable.fromIterable(displayedGames)
                    .subscribeOn(Schedulers.newThread())
                    .map(GamesMsgVo::isVisible)
                    .contains(true)
                    .blockingGet()) return msg;
            return Observable.fromIterable(displayedGames)
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext(gamesMsgVo -> {
                        gamesMsgVo.setVisible(false);
                        gamesMsgVo.setStatus(0);
                    }).toList()
                    .flatMapObservable((Function<List<GamesMsgVo>, ObservableSource<GamesMsgVo>>) gamesMsgVos -> Observable.fromIterable(displayedGames))
                    .observeOn(Schedulers.trampoline())
                    .filter(gamesMsgVo -> "game".equals(gamesMsgVo.getId()))
                    .firstElement()
                    .map(msg1 -> {
                        msg1.setVisible(true);
                        msg1.setStatus(1);
                        return msg1;
                    }).blockingGet();
        }
    }
}
