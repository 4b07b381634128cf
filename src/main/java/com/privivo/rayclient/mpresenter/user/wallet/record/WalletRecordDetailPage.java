/*
 * Shows one wallet record in full. initViews reads the WalletRecordMsgVo passed in the arguments
 * on a worker thread, and only a record with a non-empty trade type goes on to set up the back
 * button and load the detail. The detail request for that record goes to ApiService, with
 * applyStatusBarStyle called before it and hideLoading after it or on error. Only a "0" result is
 * kept: its empty fields are filled from the list record and it is written into the bound text
 * views. record must be set before loadDetail, and detail before fillDetail.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordDetailMsgVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordDetailVo;
import com.privivo.rayclient.model.user.wallet.record.WalletRecordMsgVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.io.Serializable;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;

/**
 * 账号 - 钱包页 - 交易明细页 - 预览页面类
 */

public class WalletRecordDetailPage extends BaseFragment {

    @BindView(R.id.main_back) View mMainBack;
    @BindView(R.id.navigation_message) TextView mMainMessage;
    @BindView(R.id.record_amount_status) TextView mAmountStatus;
    @BindView(R.id.record_create_status) TextView mCreateStatus;
    @BindView(R.id.record_method_status) TextView mMethodStatus;
    @BindView(R.id.record_amount) TextView mAmount;
    @BindView(R.id.record_type) TextView mType;
    @BindView(R.id.record_status) TextView mStatus;
    @BindView(R.id.record_create) TextView mCreate;
    @BindView(R.id.record_method) TextView mMethod;
    @BindView(R.id.record_order) TextView mOrder;
    @BindView(R.id.record_remark) TextView mRemark;
    @BindView(R.id.message_service) TextView mMessage;

    /**
     * Text colours for status codes 1, 2 and 3, used by setStatusText.
     */
    @BindColor(R.color.color_success) int mSuccessColor;
    @BindColor(R.color.color_warning) int mWarningColor;
    @BindColor(R.color.color_process) int mProcessColor;
    @BindString(R.string.user_wallet_record_status_success) String mSuccessStr;
    @BindString(R.string.user_wallet_record_status_warning) String mWarningStr;
    @BindString(R.string.user_wallet_record_status_process) String mProcessStr;
    /**
     * Trade type labels that setTypeText uses for types "1", "2" and "5".
     */
    @BindString(R.string.user_wallet_record_save) String mSaveStr;
    @BindString(R.string.user_wallet_record_take) String mTakeStr;
    @BindString(R.string.user_wallet_record_promo) String mPromoStr;

    /**
     * Title for the navigation bar.
     */
    @BindString(R.string.user_wallet_record) String mRecordStr;
    /**
     * Field captions that fillDetail picks according to the trade type.
     */
    @BindString(R.string.user_wallet_record_save_amount) String mAmountSaveStr;
    @BindString(R.string.user_wallet_record_take_amount) String mAmountTakeStr;
    @BindString(R.string.user_wallet_record_promo_amount) String mAmountPromoStr;
    @BindString(R.string.user_wallet_record_save_create) String mCreateSaveStr;
    @BindString(R.string.user_wallet_record_take_create) String mCreateTakeStr;
    @BindString(R.string.user_wallet_record_promo_create) String mCreatePromoStr;
    @BindString(R.string.user_wallet_record_save_method) String mMethodSaveStr;
    @BindString(R.string.user_wallet_record_take_method) String mMethodTakeStr;
    @BindString(R.string.user_wallet_record_promo_method) String mMethodPromoStr;

    // data
    private UserActivity userActivity;
    private ApiService walletService;
    private UserInfoVo userInfo;
    /**
     * Font loaded in initViews and applied only to the amount text.
     */
    private Typeface typeface;

    /**
     * The list record received through the arguments; it also supplies the fallback for empty
     * detail fields.
     */
    private WalletRecordMsgVo record;
    /**
     * Detail from the server; it is set on an io thread before fillDetail reads it on the main
     * thread.
     */
    private WalletRecordDetailMsgVo detail;

    @Override protected int getLayoutId() {
        return R.layout.fragment_wallet_record_detail_page;
    }

    @Override public void initViews(Bundle savedInstanceState, View parent) {
        userActivity = (UserActivity) getActivity();
        walletService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        typeface = ResourcesCompat.getFont(context, R.font.pingfang_sc_light);
        // The argument key is this class's simple name, the same key WalletPromoPage uses. Missing
        // arguments, a missing key (a null value in map throws) or an object of another type all
        // become a record with an empty trade type. The filter then drops it, so no navigation is
        // set up and no detail is loaded.
        Observable.just(WalletRecordDetailPage.class.getSimpleName())
                .subscribeOn(Schedulers.newThread())
                .map(this::getArgument)
                .map(WalletRecordDetailPage::castRecord)
                .onErrorReturn(WalletRecordDetailPage::permissionErrorToFalse)
                .filter(WalletRecordDetailPage::hasTradeType)
                .doOnNext(this::setRecord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordLoaded);
    }

    private Serializable getArgument(String key) throws Exception {
        // requireNonNull throws NullPointerException when no arguments were set.
        return Objects.requireNonNull(getArguments()).getSerializable(key);
    }

    private static WalletRecordMsgVo castRecord(Serializable serializable) throws Exception {
        return (WalletRecordMsgVo) serializable;
    }

    private static WalletRecordMsgVo permissionErrorToFalse(Throwable throwable) throws Exception {
        // The empty trade type makes hasTradeType reject this record.
        WalletRecordMsgVo record = new WalletRecordMsgVo();
        record.setTradeType("");
        return record;
    }

    private static boolean hasTradeType(WalletRecordMsgVo msgVo) throws Exception {
        return !TextUtils.isEmpty(msgVo.getTradeType());
    }

    private void setRecord(WalletRecordMsgVo record) throws Exception {
        // Runs on the worker thread, before observeOn moves on to the main thread.
        this.record = record;
    }

    private void onRecordLoaded(WalletRecordMsgVo msgVo) throws Exception {
        // The navigation is set up first, and then the detail request is started.
        setupNavigation();
        loadDetail();
    }

    /**
     * Like the Activity overload below, this keeps the host as a UserActivity; any other host
     * makes the cast throw.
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

    private void onBackClick(Object o) throws Exception {
        userActivity.onBackPressed();
    }

    private void setupNavigation() {
        clickEvents(mMainBack).subscribe(this::onBackClick);
        mMainMessage.setText(mRecordStr);
    }


    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    /////////////////////// 1.0 数据加载
    ////////////////////////////////////////////////////////////////////////////

    private void loadDetail() {
        // When checkNetwork fails, this returns before any request is sent or status call is made.
        if (!checkNetwork()) return;
        // showLoading runs on the main thread and the request on io. hideLoading and showResult
        // run on the main thread, filter and setDetail on io, and fillDetail on the main thread. A
        // non-zero result hides loading and reaches handleResponseCode, but leaves the views
        // unfilled.
        Observable.just(userInfo.getToken())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLoading)
                .observeOn(Schedulers.io())
                .flatMap(this::requestDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoading)
                .doOnNext(this::showResult)
                .observeOn(Schedulers.io())
                .filter(WalletRecordDetailPage::isSuccess)
                .doOnNext(this::setDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailLoaded, this::onDetailError);
    }

    private void showLoading(String token) throws Exception {
        // Calls applyStatusBarStyle on the activity; hideLoading is the matching call once the
        // response or an error arrives.
        userActivity.applyStatusBarStyle();
    }

    private ObservableSource<WalletRecordDetailVo> requestDetail(String token) throws Exception {
        // Sends the record's id, trade type and payment method; record is set before
        // onRecordLoaded calls loadDetail.
        return walletService.getWalletRecordDetail(token, record.getId(), record.getTradeType(), record.getPaymentMethod());
    }

    private void hideLoading(WalletRecordDetailVo walletRecordDetailVo) throws Exception {
        userActivity.hideLoading();
    }

    // 返回码处理
    private void showResult(WalletRecordDetailVo walletRecordDetailVo) throws Exception {
        handleResponseCode(walletRecordDetailVo.getResult(), walletRecordDetailVo.getMessage());
    }

    private static boolean isSuccess(WalletRecordDetailVo walletRecordDetailVo) throws Exception {
        // "0" is the only success code; a null result fails because equals is called on the
        // literal.
        return "0".equals(walletRecordDetailVo.getResult());
    }

    private void setDetail(WalletRecordDetailVo walletRecordDetailVo) throws Exception {
        this.detail = walletRecordDetailVo.getMsgVo();
    }

    private void onDetailLoaded(WalletRecordDetailVo walletRecordDetailVo) throws Exception {
        fillDetail();
    }

    private void onDetailError(Throwable throwable) throws Exception {
        // An error only hides loading; the views are left as they are.
        userActivity.hideLoading();
    }

    private void fillDetail() {
        // Each empty detail field takes the list record's value: an empty detail amount with a
        // record amount of "100" gives "100". The order id falls back to the record's id.
        detail.setAmount(firstNonEmpty(detail.getAmount(), record.getAmount()));
        detail.setTradeType(firstNonEmpty(detail.getTradeType(), record.getTradeType()));
        detail.setTradeStatus(firstNonEmpty(detail.getTradeStatus(), record.getTradeStatus()));
        detail.setCreatedBy(firstNonEmpty(detail.getCreatedBy(), record.getCreatedBy()));
        detail.setTradeMethod(firstNonEmpty(detail.getTradeMethod(), record.getPaymentMethod()));
        detail.setOrderId(firstNonEmpty(detail.getOrderId(), record.getId()));
        // 详情
        if (TextUtils.isEmpty(detail.getTradeType())) return;
        // An empty trade type returns before any view is written. Types other than "1", "2" and
        // "5" keep their current captions, but the values below are still written.
        switch (detail.getTradeType()) {
            case "1": // 存款
                mAmountStatus.setText(mAmountSaveStr);
                mCreateStatus.setText(mCreateSaveStr);
                mMethodStatus.setText(mMethodSaveStr);
                break;
            case "2": // 取款
                mAmountStatus.setText(mAmountTakeStr);
                mCreateStatus.setText(mCreateTakeStr);
                mMethodStatus.setText(mMethodTakeStr);
                break;
            case "5": // 优惠
                mAmountStatus.setText(mAmountPromoStr);
                mCreateStatus.setText(mCreatePromoStr);
                mMethodStatus.setText(mMethodPromoStr);
                break;
        }
        mAmount.setText(detail.getAmount());
        mAmount.setTypeface(typeface);
        // createdBy is shown through AppUtils.formatTime.
        mCreate.setText(AppUtils.formatTime(detail.getCreatedBy()));
        mMethod.setText(detail.getTradeMethod());
        mOrder.setText(detail.getOrderId());
        mRemark.setText(detail.getRemark());
        setTypeText(mType, detail.getTradeType());
        setStatusText(mStatus, detail.getTradeStatus());
        // The service link is subscribed each time the detail is filled.
        clickEvents(mMessage).subscribe(this::onMessageClick);
    }

    private void onMessageClick(Object o) throws Exception {
        openService();
    }

    private String firstNonEmpty(String data, String backup) {
        // Both null and "" count as empty and take the backup.
        return TextUtils.isEmpty(data) ? backup : data;
    }

    private void setTypeText(TextView t, String type) {
        // Any type other than "1", "2" or "5" leaves the view's text unchanged.
        switch (type) {
            case "1":
                t.setText(mSaveStr);
                break;

            case "2":
                t.setText(mTakeStr);
                break;

            case "5":
                t.setText(mPromoStr);
                break;
        }
    }

    private void setStatusText(TextView t, String status) {
        // Status "1", "2" and "3" set the success, warning and process label and colour; any other
        // value leaves both text and colour as they are.
        switch (status) {
            case "1":
                t.setText(mSuccessStr);
                t.setTextColor(mSuccessColor);
                break;
            case "2":
                t.setText(mWarningStr);
                t.setTextColor(mWarningColor);
                break;
            case "3":
                t.setText(mProcessStr);
                t.setTextColor(mProcessColor);
                break;
        }
    }

}
