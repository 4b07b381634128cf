/*
 * Fragment that loads one sport's matches and splits them into outright (champion) odds and
 * regular matches. The outrights are shown as a two-column grid of odds tiles, and the regular
 * matches in a RecyclerView through MatchPageAdapter. loadMatches runs from initViews and fills
 * outrightValues, matchList and outrightMatches; onDataReady then builds the grid and the adapter
 * from those lists. Bet-slip state from MainActivity flows back through applyOrderSelection and
 * clearSelectionByNumber. These set isSelect flags on the same value objects the grid and adapter
 * show, and rebuild the grid when selectionChanged has been set. Every odds tap ends in
 * mainActivity.selectOdds with a view whose tag holds the tapped GameValueVo.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import butterknife.BindBitmap;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MatchPageAdapter;
import com.privivo.rayclient.model.SocketVo;
import com.privivo.rayclient.model.sport.game.GameMsgVo;
import com.privivo.rayclient.model.sport.game.GameValueVo;
import com.privivo.rayclient.model.sport.game.GameVo;
import com.privivo.rayclient.model.sport.order.OrderMsgVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import io.reactivex.schedulers.Schedulers;

public class ChampionPage extends BaseFragment {
    @BindView(R.id.champion_page)
    LinearLayout mChampionPage;
    @BindView(R.id.main_container)
    LinearLayout mMainContainer;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.message_page)
    View mMessagePage;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.image)
    ImageView mImage;
    @BindBitmap(R.mipmap.calculator_stage_open)
    Bitmap mOpenBp;
    @BindBitmap(R.mipmap.calculator_stage_close)
    Bitmap mCloseBp;
    @BindDrawable(R.drawable.button_game_choose)
    Drawable mChooseStyle;
    @BindDrawable(R.drawable.button_game)
    Drawable mNormalStyle;
    @BindString(R.string.champion_open)
    String mOpenStr;
    @BindString(R.string.champion_close)
    String mCloseStr;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Active outright odds, sorted by odds ascending and padded to an even length so the grid can
     * read them in pairs. Their isSelect flags decide each tile's background.
     */
    private List<GameValueVo> outrightValues;
    /**
     * Matches with no active outright value. This list feeds the adapter and supplies the page
     * title.
     */
    private List<GameMsgVo> matchList;
    /** The matches of the outrights, where MainActivity.findMatch finds a tapped outright's match. */
    List<GameMsgVo> outrightMatches = new ArrayList<>();
    /**
     * One LayoutParams instance, aligned to the parent's bottom, is reused for every grid row
     * added to both containers.
     */
    private RelativeLayout.LayoutParams bottomLayoutParams;


    private MatchPageAdapter adapter;
    private MainActivity mainActivity;
    private ApiService matchService;
    private UserInfoVo userInfo;
    // 是否有赛事选中
    private boolean selectionChanged = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_champion_page;
    }

    /**
     * The host must be a MainActivity, because the cast here throws ClassCastException for any
     * other context.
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
     * Dropping the adapter makes every later callback that checks adapter != null first skip its
     * refresh, before it ever reaches the nulled mRecyclerView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }


    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        mainActivity = (MainActivity) getActivity();
        matchService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        mainActivity.setTitleText("");

        outrightValues = new ArrayList<>();
        matchList = new ArrayList<>();
        // The row layout params are built once here, before loading, because populateOutrightGrid
        // uses them for every row.
        bottomLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The sport comes from the activity's current sportType, so this page always loads the
        // sport the activity has selected.
        loadMatches(mainActivity.sportType);
    }

    /**
     * Does nothing when checkNetwork() is false; otherwise it shows progress and requests "match"
     * under the user's sport base URL with the JWT. A response that is not "200", or that has no
     * messages, is filtered out. Even then toList still emits an empty list on completion, so
     * onDataReady runs with the freshly cleared lists: the grid stays hidden and the adapter gets
     * an empty match list. On error only the progress is hidden.
     */
    private void loadMatches(String sportType) {
        if (!checkNetwork()) return;

        String url = userInfo.getBaseSport() + "match";
        mainActivity.showProgress();

        // The first observeOn(main) makes hideLoading, clearLists and collectOutrights run on the
        // main thread. The later observeOn hands the sorted, padded result to onDataReady on the
        // main thread too.
        matchService.getMatches(url, userInfo.getJwtToken(), "", "1", sportType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(vo -> hideLoading(vo))
                .doOnNext(vo -> clearLists(vo))
                .filter(vo -> isSuccessful(vo))
                .filter(vo -> hasMessages(vo))
                .flatMap(vo -> flattenMsgs(vo))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(vo -> collectOutrights(vo))
                .toList()
                .doOnSuccess((Consumer<List>) list -> sortOutrights(list))
                .doOnSuccess((Consumer<List>) list -> padOutrights(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onDataReady(list), e -> mainActivity.hideProgress());
    }

    /**
     * Runs before the filters, so the spinner is cleared for failed responses as well.
     */
    private void hideLoading(GameVo vo) throws Exception {
        mainActivity.hideProgress();
    }

    /**
     * Fresh instances replace the old ones, so each response starts with empty lists before
     * collectOutrights fills them.
     */
    private void clearLists(GameVo vo) throws Exception {
        outrightValues = new ArrayList<>();
        matchList = new ArrayList<>();
        outrightMatches = new ArrayList<>();
    }

    /**
     * The literal is the receiver, so a null result gives false instead of throwing.
     */
    private static boolean isSuccessful(GameVo vo) throws Exception {
        return "200".equals(vo.getResult());
    }

    private static boolean hasMessages(GameVo vo) throws Exception {
        return vo.getMsgVos() != null && vo.getMsgVos().size() > 0;
    }

    private static ObservableSource<GameMsgVo> flattenMsgs(GameVo vo) throws Exception {
        return Observable.fromIterable(vo.getMsgVos());
    }

    /**
     * A message counts as an outright when any of its values has tag "outright" and a status other
     * than "4". Every such value is added to the grid, and the message goes to outrightMatches;
     * otherwise the whole message goes to matchList. Example: values (outright, 1) and (outright,
     * 4) add only the first, and the message is an outright. A message whose only value is
     * (outright, 4) lands in matchList.
     */
    private void collectOutrights(GameMsgVo msg) throws Exception {
        boolean isOutright = false;
        if (msg.getValueVos() != null) {
            for (GameValueVo value : msg.getValueVos()) {
                if ("outright".equals(value.getTag()) && !"4".equals(value.getStatus())) {
                    isOutright = true;
                    outrightValues.add(value);
                }
            }
        }
        if (!isOutright) {
            matchList.add(msg);
        } else {
            outrightMatches.add(msg);
        }
    }

    /**
     * The list argument is ignored; only the field is sorted, in ascending odds, so the lowest
     * odds ("1.5" before "3.2") fill the first tiles.
     */
    private void sortOutrights(List list) throws Exception {
        if (outrightValues.size() > 0) {
            Collections.sort(outrightValues, (a, b2) -> compareOdds(a, b2));
        }
    }

    /**
     * Odds strings are compared as decimals through AppUtils.toDecimal, so "10" sorts after "9.5",
     * unlike a text comparison.
     */
    private static int compareOdds(GameValueVo a, GameValueVo b2) {
        return AppUtils.toDecimal(a.getOdds()).compareTo(AppUtils.toDecimal(b2.getOdds()));
    }

    /**
     * The grid reads entries i and i+1 per row, so an odd count gets a blank entry with empty name
     * and odds. Five outrights become six, and the last row's right tile is empty.
     */
    private void padOutrights(List list) throws Exception {
        if (outrightValues.size() > 0 && outrightValues.size() % 2 != 0) {
            GameValueVo vo = new GameValueVo();
            vo.setName("");
            vo.setOdds("");
            outrightValues.add(vo);
        }
    }

    /**
     * Runs on the main thread once every message has been sorted into the lists. The list argument
     * itself is not used.
     */
    private void onDataReady(List list) throws Exception {
        // The title comes from the first match; with no match it stays the empty text set in
        // initViews.
        if (matchList.size() > 0) {
            mainActivity.setTitleText(matchList.get(0).getTournamentName());
        }
        populateOutrightGrid();
        setupRecyclerView();
    }

    /**
     * Appends one row per pair of outrightValues, so the list size must be even (padOutrights
     * ensures it), and callers that rebuild must remove the old rows first. Rows for i < 8, the
     * first eight tiles, go to mMainContainer; later rows go to the collapsible mContainer. With
     * ten entries, i = 0, 2, 4, 6 fill the main container and i = 8 goes to mContainer.
     */
    @SuppressLint("InflateParams")
    private void populateOutrightGrid() {
        for (int i = 0; i < outrightValues.size(); i += 2) {
            GameValueVo valueVo = outrightValues.get(i);
            GameValueVo valueVo2 = outrightValues.get(i + 1);

            View view = getLayoutInflater().inflate(R.layout.activity_game_item_container, null);
            view.findViewById(R.id.group_page).setVisibility(View.GONE);

            AutofitTextView name = view.findViewById(R.id.name);
            AutofitTextView name2 = view.findViewById(R.id.name_2);
            TextView message = view.findViewById(R.id.message);
            TextView message2 = view.findViewById(R.id.message_2);
            View page = view.findViewById(R.id.page_gamble);
            View page2 = view.findViewById(R.id.page_gamble_2);

            name.setText(valueVo.getName());
            name2.setText(valueVo2.getName());
            message.setText(valueVo.getOdds());
            message2.setText(valueVo2.getOdds());

            // selectOdds receives page or page2, so the GameValueVo is stored as the view tag for
            // it to read.
            page.setTag(valueVo);
            page2.setTag(valueVo2);

            AppUtils.setBackground(valueVo.isSelect() ? mChooseStyle : mNormalStyle, page);
            AppUtils.setBackground(valueVo2.isSelect() ? mChooseStyle : mNormalStyle, page2);

            // All three views of a tile forward their own tile container, not the tapped child, so
            // selectOdds always gets a view carrying the tag.
            clickEvents(name).subscribe(o -> onNameClick(page, o));
            clickEvents(message).subscribe(o -> onOddsClick(page, o));
            clickEvents(page).subscribe(o -> onContainerClick(page, o));
            clickEvents(name2).subscribe(o -> onName2Click(page2, o));
            clickEvents(message2).subscribe(o -> onOdds2Click(page2, o));
            clickEvents(page2).subscribe(o -> onContainer2Click(page2, o));

            // 前西4场冠军赛事默认展开
            if (i < 8) {
                mMainContainer.addView(view, bottomLayoutParams);
            } else {
                mContainer.addView(view, bottomLayoutParams);
            }
        }

        // The champion section is hidden when there are no outrights. The expand bar starts hidden
        // and appears below only when rows overflow into mContainer.
        mChampionPage.setVisibility(outrightValues.size() > 0 ? View.VISIBLE : View.GONE);
        mMessagePage.setVisibility(View.GONE);

        // More than eight entries means at least one row sits in mContainer, so the expand bar is
        // shown with the "open" label, and tapping the section, label or icon toggles it.
        if (outrightValues.size() > 8) {
            mMessagePage.setVisibility(View.VISIBLE);
            mMessage.setText(mOpenStr);
            mImage.setImageBitmap(mOpenBp);
            clickEvents(mChampionPage).subscribe(o -> onChampionPageClick(o));
            clickEvents(mMessage).subscribe(o -> onMessageClick(o));
            clickEvents(mImage).subscribe(o -> onImageClick(o));
        }
    }

    private void onNameClick(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onOddsClick(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onContainerClick(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onName2Click(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onOdds2Click(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onContainer2Click(View view, Object o) throws Exception {
        mainActivity.selectOdds(view);
    }

    private void onChampionPageClick(Object o) throws Exception {
        toggleContainer();
    }

    private void onMessageClick(Object o) throws Exception {
        toggleContainer();
    }

    private void onImageClick(Object o) throws Exception {
        toggleContainer();
    }

    /**
     * Visibility of mContainer is the only state here: when it is hidden the bar offers "open",
     * and when it is shown the bar offers "close".
     */
    private void toggleContainer() {
        if (mContainer.getVisibility() == View.GONE) {
            mContainer.setVisibility(View.VISIBLE);
            mMessage.setText(mCloseStr);
            mImage.setImageBitmap(mCloseBp);
        } else {
            mContainer.setVisibility(View.GONE);
            mMessage.setText(mOpenStr);
            mImage.setImageBitmap(mOpenBp);
        }
    }

    /**
     * Returns early once the fragment has lost its context or view, since onDetach nulls
     * mRecyclerView. Match taps open a detail page, tournament taps are ignored, and odds taps
     * select and refresh.
     */
    private void setupRecyclerView() {
        if (context == null || mRecyclerView == null) return;

        adapter = new MatchPageAdapter(context, matchList)
                .setMatchConsumer(code -> fetchGameDetail(code))
                .setTournamentConsumer(s -> onEmptyAction(s))
                .setViewConsumer(view -> refreshAdapterOnClick((View) view));
        // RecyclerView rejects setHasStableIds once the adapter has observers, so it must be
        // called before setAdapter.
        adapter.setHasStableIds(true);
        setupRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The list refreshes once scrolling stops rather than on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && mRecyclerView.getAdapter() != null) {
                    adapter.refreshGames(matchList);
                }
            }
        });

        // Freshly loaded values carry no selection, so the activity's current bet slip is applied
        // to them straight away.
        applyOrderSelection(mainActivity.selectedOrders);
    }

    /**
     * beforeOpenPage is called first, on the new thread; openPage then runs on the main thread
     * with a new GamePage and the match code.
     */
    private void fetchGameDetail(String code) throws Exception {
        Observable.just(code)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(s -> showDetailLoading(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> openGamePage(s));
    }

    private void showDetailLoading(String s) throws Exception {
        mainActivity.beforeOpenPage();
    }

    private void openGamePage(String s) throws Exception {
        mainActivity.openPage(new GamePage(), s);
    }

    private static void onEmptyAction(String s) throws Exception {
    }

    /**
     * After the selection the adapter redraws from matchList so the tapped odds show their new
     * state.
     */
    private void refreshAdapterOnClick(View view) throws Exception {
        mainActivity.selectOdds(view);
        if (adapter != null && mRecyclerView.getAdapter() != null) {
            adapter.refreshGames(matchList);
        }
    }

    //---------------- 投注单状态通信 ----------------

    protected void applyOrderSelection(List<OrderMsgVo> orders) {
        // With an empty bet slip every selection is cleared instead. Otherwise the chain clears
        // all outright flags and then sets those whose number matches an order. It then clears all
        // match value flags and sets each one to whether any order carries its number. Finally it
        // refreshes the adapter and, if an outright matched, rebuilds the grid.
        if (orders.size() < 1) {
            resetSelection();
            return;
        }
        // Each flatMapObservable ignores the list it receives and re-reads the field, so every
        // stage works on the same value objects the views hold. Example: order numbers ["A12"]
        // with outrights A12 and B7 leave only A12 selected and set selectionChanged.
        Observable.fromIterable(outrightValues)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(value -> clearSelection(value))
                .toList()
                .flatMapObservable(vos -> outrightStream(vos))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(value -> selectByOrders(orders, value))
                .toList()
                .flatMapObservable(vos -> matchStream(vos))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(msg -> clearMsgSelection(msg))
                .toList()
                .flatMapObservable(vos -> refreshMatchStream(vos))
                .subscribeOn(Schedulers.newThread())
                .map(msg -> mapMsgValues(orders, msg))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onSelectionUpdated(list));
    }

    private static void clearSelection(GameValueVo value) throws Exception {
        value.setSelect(false);
    }

    /**
     * Re-emits the field so the selection pass sees the objects that were just cleared.
     */
    private ObservableSource<GameValueVo> outrightStream(List list) throws Exception {
        return Observable.fromIterable(outrightValues);
    }

    /**
     * Only ever sets flags to true, relying on the earlier clearing pass, and orders with an empty
     * number are skipped.
     */
    private void selectByOrders(List<OrderMsgVo> orders, GameValueVo value) throws Exception {
        for (OrderMsgVo order : orders) {
            if (!TextUtils.isEmpty(order.getNumber())) {
                if (order.getNumber().equals(value.getNumber())) {
                    selectionChanged = true;
                    value.setSelect(true);
                }
            }
        }
    }

    private ObservableSource<GameMsgVo> matchStream(List list) throws Exception {
        return Observable.fromIterable(matchList);
    }

    /**
     * blockingGet waits until every value of this message is cleared before the stage moves on.
     */
    private static void clearMsgSelection(GameMsgVo msgVo) throws Exception {
        if (msgVo.getValueVos() == null) return;
        Observable.fromIterable(msgVo.getValueVos())
                .subscribeOn(Schedulers.newThread())
                .doOnNext(value -> clearValueSelection(value))
                .toList()
                .blockingGet();
    }

    private static void clearValueSelection(GameValueVo value) throws Exception {
        value.setSelect(false);
    }

    private ObservableSource<GameMsgVo> refreshMatchStream(List list) throws Exception {
        return Observable.fromIterable(matchList);
    }

    /**
     * Returns the same message object; the work is the side effect on its values' flags.
     * blockingGet makes the per-value pass finish before the message is emitted.
     */
    private static GameMsgVo mapMsgValues(List<OrderMsgVo> orders, GameMsgVo msgVo) throws Exception {
        if (msgVo.getValueVos() == null) return msgVo;
        return Observable.fromIterable(msgVo.getValueVos())
                .subscribeOn(Schedulers.newThread())
                .map(value -> findMatchingValue(orders, value))
                .toList()
                .map(list -> mapMsg(msgVo, list))
                .blockingGet();
    }

    /**
     * contains(true) is true when any order's number equals this value's number. The flag is set
     * to that result, so this pass both selects and deselects. Orders "A12" and "B7" with value
     * "B7" give true.
     */
    private static GameValueVo findMatchingValue(List<OrderMsgVo> orders, GameValueVo value) throws Exception {
        return Observable.fromIterable(orders)
                .subscribeOn(Schedulers.newThread())
                .map(order -> isOrderMatch(value, order))
                .contains(true)
                .doOnSuccess((Consumer<Boolean>) isSelected -> value.setSelect(isSelected))
                .map(isSelected -> mapValue(value, isSelected))
                .blockingGet();
    }

    private static GameMsgVo mapMsg(GameMsgVo msgVo, List values) throws Exception {
        return msgVo;
    }

    private static GameValueVo mapValue(GameValueVo value, Boolean isSelected) throws Exception {
        return value;
    }

    /**
     * An order with an empty number never matches, whatever the value's number is.
     */
    private static Boolean isOrderMatch(GameValueVo value, OrderMsgVo order) throws Exception {
        return !TextUtils.isEmpty(order.getNumber()) && value.getNumber().equals(order.getNumber());
    }

    /**
     * The adapter always refreshes. The grid is rebuilt only when selectionChanged was set, and
     * its rows are removed first because populateOutrightGrid appends.
     */
    private void onSelectionUpdated(List list) throws Exception {
        if (adapter != null && mRecyclerView.getAdapter() != null) {
            adapter.refreshGames(matchList);
        }
        if (selectionChanged) {
            selectionChanged = false;
            mMainContainer.removeAllViews();
            mContainer.removeAllViews();
            populateOutrightGrid();
        }
    }

    /**
     * An empty number means "clear everything" to clearSelectionByNumber.
     */
    protected void resetSelection() {
        clearSelectionByNumber("");
    }

    /**
     * Clears the flag on outrights and match values whose number equals the given one, or on all
     * of them when it is empty. Clearing any outright sets selectionChanged so that
     * onSelectionSynced rebuilds the grid.
     */
    protected void clearSelectionByNumber(String number) {
        Observable.fromIterable(outrightValues)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(value -> clearValueSelectionByNumber(number, value))
                .toList()
                .flatMapObservable(vos -> matchStreamForReset(vos))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(msg -> clearMsgSelectionByNumber(number, msg))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onSelectionSynced(list));
    }

    /**
     * Sets selectionChanged even when the flag was already false, so an empty number always forces
     * a grid rebuild.
     */
    private void clearValueSelectionByNumber(String number, GameValueVo value) throws Exception {
        if (TextUtils.isEmpty(number)) {
            value.setSelect(false);
            selectionChanged = true;
        } else if (!TextUtils.isEmpty(number) && value.getNumber().equals(number)) {
            value.setSelect(false);
            selectionChanged = true;
        }
    }

    private ObservableSource<GameMsgVo> matchStreamForReset(List list) throws Exception {
        return Observable.fromIterable(matchList);
    }

    /**
     * Match values do not touch selectionChanged; they are redrawn through the adapter refresh
     * instead.
     */
    private static void clearMsgSelectionByNumber(String number, GameMsgVo msgVo) throws Exception {
        if (msgVo.getValueVos() == null) return;
        for (GameValueVo value : msgVo.getValueVos()) {
            if (TextUtils.isEmpty(number)) {
                value.setSelect(false);
            } else if (!TextUtils.isEmpty(number) && value.getNumber().equals(number)) {
                value.setSelect(false);
            }
        }
    }

    private void onSelectionSynced(List list) throws Exception {
        if (adapter != null && mRecyclerView.getAdapter() != null) {
            adapter.refreshGames(matchList);
        }
        if (selectionChanged) {
            selectionChanged = false;
            mMainContainer.removeAllViews();
            mContainer.removeAllViews();
            populateOutrightGrid();
        }
    }

    //----------------------- SocketMsg -----------------------

    protected void onSocketUpdate(SocketVo socketVo) {
        // Live socket data reaches the adapter only while it is attached to the list.
        if (adapter != null && mRecyclerView.getAdapter() != null) {
            adapter.onSocketMessage(socketVo);
        }
    }

}
