/*
 * Shows wallet records of request type "2" as a paged list, with pull-to-refresh and a detail page
 * for each item. loadRecords requests the page at pageNumber, stops the spinner, reports the
 * result code through handleResponseCode and appends the page only when the result is "0".
 * sortRecords formats the dates of a copy, sorts it newest first and puts it back into records on
 * the main thread. The first sorted result creates the list view and adapter, and later ones only
 * notify them. A scroll to the end of a full page fetches the next page, and a pull from the top
 * starts over from page 1.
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

/**
 *  交易记录分类 提现 页面
 */

public class WalletTakePage extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipyRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The 1-based page number for the request goes up in the scroll listener and back to 1 in
     * onRefresh.
     */
    private int pageNumber = 1;
    private UserInfoVo userInfo;
    private LinearLayoutManager layoutManager;
    /**
     * One list serves the fragment's whole life and is handed to WalletPageAdapter; it is only
     * ever cleared and refilled, never reassigned.
     */
    private List<WalletRecordMsgVo> records;
    private WalletPageAdapter adapter;

    private UserActivity userActivity;
    private ApiService walletService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_record_take_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        userActivity = (UserActivity) getActivity();
        walletService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);

        records = new ArrayList<>();
        loadRecords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Once the list is released, setupRecyclerView returns early for any sort that finishes
        // later.
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }


    /**
     * 加载分页信息
     */
    private void loadRecords() {
        // Everything after the first observeOn runs on the main thread, including addRecords, so
        // records is only modified there. A response whose result is not "0" still stops the
        // spinner and goes through handleResponseCode before the filter drops it, and then
        // onRecordsLoaded does not run.
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::fetchPage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideRefresh)
                .doOnNext(this::showResultMessage)
                .subscribeOn(Schedulers.newThread())
                .filter(WalletTakePage::isResultOk)
                .doOnNext(this::addRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordsLoaded, this::onLoadError);
    }

    /**
     * 加载失败，停止刷新
     */
    private void onLoadError(Throwable throwable) {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 获取分页信息
     */
    private ObservableSource<WalletRecordVo> fetchPage(final String token) throws Exception {
        // The current pageNumber goes into the request; the third argument is "2" here and "1" in
        // WalletSavePage.
        return walletService.getWalletRecords(token, String.valueOf(pageNumber), "2");
    }

    /**
     * 隐藏刷新
     */
    private void hideRefresh(WalletRecordVo walletRecordVo) throws Exception {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 异常响应消息
     */
    private void showResultMessage(WalletRecordVo walletRecordVo) throws Exception {
        handleResponseCode(walletRecordVo.getResult(), walletRecordVo.getMessage());
    }

    /**
     * 判断响应结果
     */
    private static boolean isResultOk(WalletRecordVo walletRecordVo) throws Exception {
        return "0".equals(walletRecordVo.getResult());
    }

    /**
     * 添加分页信息
     */
    private void addRecords(WalletRecordVo walletRecordVo) throws Exception {
        records.addAll(walletRecordVo.getMsgVos());
    }

    /**
     * 加载完成，排序记录
     */
    private void onRecordsLoaded(WalletRecordVo walletRecordVo) throws Exception {
        sortRecords();
    }

    /**
     * 对记录进行排序
     */
    private void sortRecords() {
        // Works on a copy so the background sort never walks records while the main thread edits
        // it. A record that was already formatted keeps its value on a second pass, and only
        // createMsg is recomputed.
        Observable.fromIterable(new ArrayList<>(records))
                .subscribeOn(Schedulers.newThread())
                .map(WalletTakePage::formatRecord)
                .toSortedList(WalletTakePage::compareByDate)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::replaceRecords)
                .subscribe(this::onSortedRecords, this::onLoadError);
    }

    /**
     * 格式化时间和付款方式
     */
    private static WalletRecordMsgVo formatRecord(final WalletRecordMsgVo record) throws Exception {
        // Dashes replace slashes and a date with no time gains " 00:00:00", so one formatter can
        // parse every value in compareByDate; a ten-character date becomes nineteen characters. A
        // null createdBy throws and the sort ends in onLoadError.
        record.setCreatedBy(record.getCreatedBy().replace("/", "-"));
        if (record.getCreatedBy().length() < 12) {
            record.setCreatedBy(record.getCreatedBy() + " 00:00:00");
        }
        record.setCreateMsg(AppUtils.formatDate(record.getCreatedBy()));

        final String paymentMethodStr = !TextUtils.isEmpty(record.getPaymentMethod()) ? record.getPaymentMethod() : "";
        record.setPaymentMethod(paymentMethodStr);
        return record;
    }

    /**
     * 时间比较
     */
    private static int compareByDate(WalletRecordMsgVo a, WalletRecordMsgVo b) {
        final DateTime dateTime1 = DateTime.parse(a.getCreatedBy(), AppUtils.getDateTimeFormatter());
        final DateTime dateTime2 = DateTime.parse(b.getCreatedBy(), AppUtils.getDateTimeFormatter());
        boolean isBefore = dateTime2.isBefore(dateTime1);
        // Gives -1 when a is later than b, so newer records come first; the same instant gives 0.
        return isBefore ? -1 : (dateTime1.isBefore(dateTime2) ? 1 : 0);
    }

    /**
     * 整理分页信息完成，替换原来的分页信息
     */
    private void replaceRecords(List<WalletRecordMsgVo> souRecords) throws Exception {
        // Refilling in place keeps the list object given to the adapter as the one that holds the
        // shown rows.
        records.clear();
        records.addAll(souRecords);
    }

    /**
     * 分页信息排序完成
     */
    private void onSortedRecords(List<WalletRecordMsgVo> records) throws Exception {
        // Later sorts only notify the existing adapter. After onDetach, adapter is null, so
        // control reaches setupRecyclerView, which stops on the released list.
        if (adapter != null) {
            if (mRecyclerView.getAdapter() != null) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
        setupRecyclerView();
    }

    /**
     * 设置历史记录消息
     */
    private void setupRecyclerView() {
        setupRecyclerView(mRecyclerView);
        //列表已释放时直接返回
        if (mRecyclerView == null) return;

        adapter = new WalletPageAdapter(records).setClickConsumer(view -> onItemClick((View) view));
        adapter.setHasStableIds(true);
        mRecyclerView.setAdapter(adapter);

        //设置滑动加载事件
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    layoutManager = getLinearLayoutManager(mRecyclerView);
                    if (layoutManager == null) return;
                    // Loads more only when the last item is visible and the size divides by 10.
                    // For example, 30 records request the next page, while 27 are taken as the
                    // final short page and stop.
                    if (layoutManager.findLastVisibleItemPosition() + 1 == records.size()) {
                        if (records.size() > 0 && records.size() % 10 != 0) return;
                        pageNumber++;
                        loadRecords();
                    }
                }
            }
        });

        //设置下拉刷新事件
        mSwipeRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 下拉刷新事件
     */
    private void onRefresh(SwipyRefreshLayoutDirection swipyRefreshLayoutDirection) {
        if (swipyRefreshLayoutDirection == SwipyRefreshLayoutDirection.TOP) {
            // The list empties on screen before the request, and pageNumber is reset so the reload
            // starts at the first page.
            records.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            pageNumber = 1;
            loadRecords();
        }
    }

    /**
     * 查看提现记录详情
     */
    private void onItemClick(View view) {
        // The tapped view's tag must be a WalletRecordMsgVo, because a null tag makes
        // Observable.just throw.
        Observable.just((WalletRecordMsgVo) view.getTag())
                .subscribeOn(Schedulers.newThread())
                .map(this::createDetailPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openDetailPage);
    }

    /**
     * 提现记录详情页面
     */
    private WalletRecordDetailPage createDetailPage(final WalletRecordMsgVo walletRecordMsgVo) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable(WalletRecordDetailPage.class.getSimpleName(), walletRecordMsgVo);

        WalletRecordDetailPage detailPage = new WalletRecordDetailPage();
        detailPage.setArguments(bundle);
        // Stores tab 2 so that returning from the detail page reopens and highlights this tab in
        // WalletRecordPage.
        userActivity.walletTabIndex = 2;
        return detailPage;
    }

    /**
     * 打开提现记录详情页面
     */
    private void openDetailPage(WalletRecordDetailPage detailPage) throws Exception {
        userActivity.switchPage(detailPage);
    }
}
