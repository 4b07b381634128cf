/*
 * Shows the wallet's promo transaction records as a paged, pull-to-refresh list and opens a detail
 * page when a record is tapped. Each load sends the user's token to ApiService for page pageNum
 * and passes the result code to handleResponseCode. A successful page is appended to records, then
 * the whole list is re-sorted newest first on a worker thread and swapped back in on the main
 * thread. records and pageNum are shared by the load, sort, scroll and refresh paths. The adapter
 * is created after the first finished sort and is only notified on later ones.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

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
import io.reactivex.schedulers.Schedulers;

/**
 * 账号 - 钱包页 - 交易明细页 - 优惠页面类
 */

public class WalletPromoPage extends BaseFragment {

    /**
     * Pull-to-refresh container; its spinner is stopped when a page response or a load or sort
     * error arrives.
     */
    @BindView(R.id.swipe_refresh) SwipyRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    // data
    private UserActivity userActivity;
    private ApiService walletService;
    private UserInfoVo userInfo;
    /**
     * Records of every page loaded so far; after initViews this list is only cleared and refilled
     * in place, never reassigned.
     */
    private List<WalletRecordMsgVo> records;

    // adapter
    private WalletPageAdapter adapter;
    /**
     * Taken from the RecyclerView each time scrolling stops, and used only to find the last
     * visible row.
     */
    private LinearLayoutManager layoutManager;

    // paging
    private int pageNum = 1;

    @Override protected int getLayoutId() {
        return R.layout.fragment_wallet_record_promo_page;
    }

    /**
     * Caches the host activity, the API client and the user info, then starts loading page 1 into
     * an empty record list.
     */
    @Override public void initViews(Bundle savedInstanceState, View parent) {
        userActivity = (UserActivity) getActivity();
        walletService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        records = new ArrayList<>();
        loadRecords();
    }

    /**
     * Both onAttach overloads keep the host as a UserActivity; the cast throws ClassCastException
     * if the fragment is attached to any other host.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        userActivity = (UserActivity) context;
        this.context = context;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity) activity;
        this.context = activity;
    }

    /**
     * Drops the adapter and RecyclerView references; with adapter null, a later refreshList goes
     * to setupAdapter, which stops at its mRecyclerView null check.
     */
    @Override public void onDetach() {
        super.onDetach();
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// 1.0 数据加载
    ////////////////////////////////////////////////////////////////////////////

    private void loadRecords() {
        // The request starts on a new thread. Everything after the first observeOn, including the
        // success filter and addRecords, runs on the main thread, so records is only appended to
        // there. A non-zero result still stops the spinner and reaches handleResponseCode, but it
        // is dropped before it can be added.
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::stopRefreshing)
                .doOnNext(this::showResult)
                .subscribeOn(Schedulers.newThread())
                .filter(WalletPromoPage::isSuccess)
                .doOnNext(this::addRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded, this::onLoadError);
    }

    /**
     * Shared by the load and sort chains; it only stops the spinner, and it checks for null
     * because the bound views may already be cleared.
     */
    private void onLoadError(Throwable throwable) {
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    private ObservableSource<WalletRecordVo> requestRecords(String token) throws Exception {
        // Requests page pageNum as a string with a page-size argument of "5"; the scroll listener
        // advances pageNum and a refresh resets it to 1.
        return walletService.getWalletRecords(token, String.valueOf(pageNum), "5");
    }

    // 动画结束
    private void stopRefreshing(WalletRecordVo walletRecordVo) throws Exception {
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    // 返回码处理
    private void showResult(WalletRecordVo walletRecordVo) throws Exception {
        // Every response is handed to handleResponseCode, whether or not it passes the filter that
        // comes after.
        handleResponseCode(walletRecordVo.getResult(), walletRecordVo.getMessage());
    }

    private static boolean isSuccess(WalletRecordVo walletRecordVo) throws Exception {
        // "0" is the only success code; a null result counts as failure because equals is called
        // on the literal.
        return "0".equals(walletRecordVo.getResult());
    }

    private void addRecords(WalletRecordVo walletRecordVo) throws Exception {
        // Appends rather than replaces, so pages accumulate until a refresh clears the list.
        records.addAll(walletRecordVo.getMsgVos());
    }

    private void onRecordsLoaded(WalletRecordVo walletRecordVo) throws Exception {
        // Re-sorts the whole list after each page, not only the new rows.
        sortRecords();
    }


    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// 2.0 数据排序
    ////////////////////////////////////////////////////////////////////////////

    private void sortRecords() {
        // Iterates a copy of records, so the list itself is not read off the main thread;
        // formatRecord still edits the shared record objects in place. The sorted result replaces
        // records on the main thread before the view is refreshed.
        Observable.fromIterable(new ArrayList<>(records))
                .subscribeOn(Schedulers.newThread())
                .map(WalletPromoPage::formatRecord)
                .toSortedList(WalletPromoPage::compareByTime)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::replaceRecords)
                .subscribe(this::refreshList, this::onLoadError);
    }

    private static WalletRecordMsgVo formatRecord(WalletRecordMsgVo record) throws Exception {
        // Slashes become dashes, and a value under 12 characters gets midnight appended:
        // "yyyy/MM/dd" (10 characters) becomes "yyyy-MM-dd 00:00:00". compareByTime parses the
        // result with AppUtils.getDateTimeFormatter(), so a value it cannot parse fails the sort
        // into onLoadError.
        record.setCreatedBy(record.getCreatedBy().replace("/", "-"));
        if (record.getCreatedBy().length() < 12) // yyyy-MM-dd HH:mm:ss
            record.setCreatedBy(record.getCreatedBy() + " 00:00:00");
        // createMsg holds the display form of the normalised time.
        record.setCreateMsg(AppUtils.formatDate(record.getCreatedBy()));
        // A null or empty payment method becomes "", so later readers get a non-null string.
        record.setPaymentMethod(!TextUtils.isEmpty(record.getPaymentMethod()) ? record.getPaymentMethod() : "");
        return record;
    }

    private static int compareByTime(WalletRecordMsgVo r1, WalletRecordMsgVo r2) {
        DateTime t1 = DateTime.parse(r1.getCreatedBy(), AppUtils.getDateTimeFormatter());
        DateTime t2 = DateTime.parse(r2.getCreatedBy(), AppUtils.getDateTimeFormatter());
        // Sorts newest first: the result is -1 when r1 is later than r2, 1 when it is earlier and
        // 0 when they are equal.
        return t2.isBefore(t1) ? -1 : t1.isBefore(t2) ? 1 : 0;
    }

    private void replaceRecords(List<WalletRecordMsgVo> records) throws Exception {
        // Clears and refills the existing list, so the list instance given to the adapter stays
        // the same.
        this.records.clear();
        this.records.addAll(records);
    }

    private void refreshList(List<WalletRecordMsgVo> records) throws Exception {
        // Only notifies when an adapter is already attached; otherwise it builds one, which
        // happens after the first sort and again after onDetach has cleared adapter.
        if (adapter != null && mRecyclerView.getAdapter() != null)
            adapter.notifyDataSetChanged();
        else setupAdapter();
    }


    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// 3.0 数据展示
    ////////////////////////////////////////////////////////////////////////////

    private void setupAdapter() {
        setupRecyclerView(mRecyclerView);
        if (mRecyclerView == null) return;
        // adapter
        adapter = new WalletPageAdapter(records).setClickConsumer(view -> onRecordClick((View) view));
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager = getLinearLayoutManager(mRecyclerView);
                    if (layoutManager == null) return;
                    // The next page is loaded only when scrolling stops on the last row and the
                    // count is 0 or a multiple of 10. With 20 records the next page is requested;
                    // with 15 nothing happens.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == records.size()) {
                        if (records.size() > 0 && records.size() % 10 != 0) return;
                        pageNum++;
                        loadRecords();
                    }
                }
            }
        });
        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        // Only the TOP direction is enabled, and it is the only one onRefreshDirection handles.
        mSwipeRefresh.setOnRefreshListener(this::onRefreshDirection);
    }

    private void onRefreshDirection(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // The list is cleared and pageNum is set back to 1 before loadRecords reads it, so the
            // reload starts again from the first page.
            records.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNum = 1;
            loadRecords();
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// 4.0 点击事件
    ////////////////////////////////////////////////////////////////////////////

    private void onRecordClick(View view) {
        // The row's tag must hold a WalletRecordMsgVo. The detail fragment is built on a new
        // thread and switched in on the main thread.
        Observable.just(((WalletRecordMsgVo) view.getTag()))
                .subscribeOn(Schedulers.newThread())
                .map(this::openDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showDetail);
    }

    private WalletRecordDetailPage openDetail(WalletRecordMsgVo parcel) throws Exception {
        Bundle bundle = new Bundle();
        // The key is WalletRecordDetailPage's simple class name, the same key that page reads in
        // its initViews.
        bundle.putSerializable(WalletRecordDetailPage.class.getSimpleName(), parcel);
        WalletRecordDetailPage page = new WalletRecordDetailPage();
        page.setArguments(bundle);
        // Sets walletTabIndex on the host activity to 3 before the detail page is switched in.
        userActivity.walletTabIndex = 3;
        return page;
    }

    private void showDetail(WalletRecordDetailPage walletRecordDetailPage) throws Exception {
        userActivity.switchPage(walletRecordDetailPage);
    }



}
