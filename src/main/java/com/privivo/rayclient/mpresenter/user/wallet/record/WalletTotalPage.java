/*
 * Shows the user's wallet records as a newest-first list that loads a page at a time. initViews
 * sets up the shared state and fetches page 1. Each successful response is appended to records,
 * and then the whole list is re-sorted on a new thread before the adapter is created or notified.
 * Scrolling to the end of the list requests the next page, pulling down from the top clears the
 * list and starts again at page 1, and tapping a row opens its detail page through UserActivity.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.WalletPageAdapter;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordMsgVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WalletTotalPage extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipyRefreshLayout mSwipeRefresh;

    /**
     * One-based page number sent with each request; scroll-to-end increments it and a top refresh
     * resets it to 1.
     */
    private int pageNumber = 1;
    private UserActivity userActivity;
    private ApiService walletService;
    private UserInfoVo userInfoVo;
    /**
     * Backs the adapter: addRecords appends to it, replaceRecords swaps in the sorted order, and
     * onRefresh empties it.
     */
    private List<WalletRecordMsgVo> records;
    private WalletPageAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_record_total_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        userActivity = (UserActivity) getActivity();
        walletService = ApiService.getInstance();
        userInfoVo = UserInfo.subscribe(context);
        records = new ArrayList<>();
        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefresh.setOnRefreshListener(this::onRefresh);
        loadRecords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads cache the host; a host that is not a UserActivity makes this
        // cast throw ClassCastException.
        userActivity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity) activity;
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    private void loadRecords() {
        if (!checkNetwork()) return;
        // The request runs on a new thread; on the main thread every response stops the spinner
        // and has its code passed to handleResponseCode. Only responses with result "0" pass the
        // filter and get their records added and sorted. An error only stops the spinner.
        Observable.just(userInfoVo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideRefresh)
                .doOnNext(this::handleResult)
                .subscribeOn(Schedulers.newThread())
                .filter(WalletTotalPage::isSuccess)
                .doOnNext(this::addRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded, throwable -> mSwipeRefresh.setRefreshing(false));
    }

    private ObservableSource<WalletRecordVo> requestPage(String token) throws Exception {
        // The page number goes out as a string, so page 2 is sent as "2".
        return walletService.getWalletRecords(token, String.valueOf(pageNumber), "0");
    }

    private void hideRefresh(WalletRecordVo vo) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void handleResult(WalletRecordVo vo) throws Exception {
        handleResponseCode(vo.getResult(), vo.getMessage());
    }

    private static boolean isSuccess(WalletRecordVo vo) throws Exception {
        return "0".equals(vo.getResult());
    }

    private void addRecords(WalletRecordVo vo) throws Exception {
        // Appends, so rows from page 2 follow page 1 until sortRecords reorders the whole list.
        records.addAll(vo.getMsgVos());
    }

    private void onRecordsLoaded(WalletRecordVo vo) throws Exception {
        sortRecords();
    }

    private void sortRecords() {
        // Iterates a copy, so the main thread can clear or extend records while this runs. The
        // record objects are still shared and are changed in place by formatRecord.
        Observable.fromIterable(new ArrayList<>(records))
                .subscribeOn(Schedulers.newThread())
                .map(WalletTotalPage::formatRecord)
                .toSortedList(WalletTotalPage::compareByTime)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<? super List<WalletRecordMsgVo>>) this::replaceRecords)
                .subscribe(this::updateAdapter, throwable -> mSwipeRefresh.setRefreshing(false));
    }

    private static WalletRecordMsgVo formatRecord(WalletRecordMsgVo vo) throws Exception {
        // A date written with slashes gets dashes instead. A 10-character date-only value is under
        // 12 characters, so it gets " 00:00:00" and becomes a 19-character date-time that
        // compareByTime can parse.
        vo.setCreatedBy(vo.getCreatedBy().replace("/", "-"));
        if (vo.getCreatedBy().length() < 12) {
            vo.setCreatedBy(vo.getCreatedBy() + " 00:00:00");
        }
        vo.setCreateMsg(AppUtils.formatDate(vo.getCreatedBy()));
        // A null or empty payment method becomes "", so later reads get a non-null string.
        vo.setPaymentMethod(!TextUtils.isEmpty(vo.getPaymentMethod()) ? vo.getPaymentMethod() : "");
        return vo;
    }

    // Newest records first
    private static int compareByTime(WalletRecordMsgVo vo1, WalletRecordMsgVo vo2) {
        // Both createdBy values are parsed again on every comparison. If vo1 is later, the method
        // returns -1 and vo1 sorts ahead; equal instants return 0.
        DateTime dateTime1 = DateTime.parse(vo1.getCreatedBy(), AppUtils.getDateTimeFormatter());
        DateTime dateTime2 = DateTime.parse(vo2.getCreatedBy(), AppUtils.getDateTimeFormatter());
        if (dateTime2.isBefore(dateTime1)) {
            return -1;
        }
        if (dateTime1.isBefore(dateTime2)) {
            return 1;
        }
        return 0;
    }

    private void replaceRecords(List<WalletRecordMsgVo> sortedList) throws Exception {
        // Refills the same list object rather than assigning a new one, because the adapter was
        // built with this instance.
        records.clear();
        records.addAll(sortedList);
    }

    private void updateAdapter(List<WalletRecordMsgVo> sortedList) throws Exception {
        // Builds the adapter on the first load, or after onDetach has dropped it; otherwise it
        // only redraws the existing one.
        if (adapter == null || mRecyclerView.getAdapter() == null) {
            initRecyclerView();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        setupRecyclerView(mRecyclerView);
        // Stops here once onDetach has cleared the view, so a sort that finishes after detach
        // builds no adapter.
        if (mRecyclerView == null) return;
        adapter = new WalletPageAdapter(records).setClickConsumer(view -> onItemClick((View) view));
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager = getLinearLayoutManager(mRecyclerView);
                    if (layoutManager == null) return;
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // Fires when the final record is visible: with 10 records, that is last
                    // visible position 9.
                    if (lastVisibleItemPosition + 1 == records.size()) {
                        // Only request another page while the loaded records fill whole pages of 10
                        if (records.size() > 0 && records.size() % 10 != 0) {
                            return;
                        }
                        // With 20 records, pageNumber goes from 2 to 3. With 15, the check above
                        // returns because the last page was short.
                        pageNumber++;
                        loadRecords();
                    }
                }
            }
        });
    }

    private void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // The list is emptied and shown empty before the new request, and pageNumber is reset
            // so page 1 is fetched. Pulls from the bottom are ignored.
            records.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNumber = 1;
            loadRecords();
        }
    }

    private void onItemClick(View view) {
        // The clicked row's tag is cast to its record; a tag of any other type throws here.
        Observable.just((WalletRecordMsgVo) view.getTag())
                .subscribeOn(Schedulers.newThread())
                .map(this::openDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDetailPage);
    }

    private WalletRecordDetailPage openDetail(WalletRecordMsgVo walletRecordMsgVo) throws Exception {
        // Runs on the new thread from onItemClick, so the Bundle, the page and walletTabIndex are
        // set off the main thread. The record is stored under the detail page's simple class name.
        Bundle bundle = new Bundle();
        bundle.putSerializable(WalletRecordDetailPage.class.getSimpleName(), walletRecordMsgVo);
        WalletRecordDetailPage detailPage = new WalletRecordDetailPage();
        detailPage.setArguments(bundle);
        userActivity.walletTabIndex = 0;
        return detailPage;
    }

    private void showDetailPage(WalletRecordDetailPage detailPage) throws Exception {
        // Runs on the main thread, after openDetail has built the page.
        userActivity.switchPage(detailPage);
    }
}
