/*
 * Lets the user withdraw wallet balance to a saved bank card. initViews reads the user info and
 * the cached bank card store, shows the balance, then wires the navigation, card row, amount field
 * and confirm button, preselecting the most recently stored card. Every change to the amount or to
 * the chosen card runs refreshConfirmState, which enables confirm only when a real card is shown
 * and the amount is above zero. Confirming checks the amount against the balance, then sends the
 * withdrawal off the main thread. On success it shows a message and goes back after two seconds if
 * the page is still current.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.BankPageDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankStore;
import com.privivo.rayclient.model.user.wallet.UserBankStoreVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 钱包提现
 * WalletBankPage
 */
public class WalletBankPage extends BaseFragment {
    @BindView(R.id.content)
    View mContent; //全局父布局
    @BindView(R.id.main_back)
    View mMainBack; //返回键
    @BindView(R.id.navigation_message)
    TextView mMainMessage; //导航栏消息
    @BindView(R.id.main_page)
    View mMainPage; //主体页面
    @BindView(R.id.bank_card_page)
    View mBankCardPage; //银行卡
    @BindView(R.id.bank_card)
    TextView mBankCard; //银行卡名称
    @BindView(R.id.bank_message)
    TextView mBankMsg; //银行卡提醒
    @BindView(R.id.bank_amount)
    EditText mBankAmount; //银行卡提现输入框
    @BindView(R.id.bank_line)
    View mBankLine; //银行卡提现线段
    @BindView(R.id.bank_balance)
    TextView mBankBalance; //银行卡余额
    @BindView(R.id.bank_withdrawal)
    TextView mBankWithdrawal; //银行卡全部提现
    @BindView(R.id.button_confirm)
    Button mConfirmBtn; //提现按钮
    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle; //选择样式
    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle; //禁用样式
    @BindColor(R.color.color_text)
    int mTextColor; //文字颜色
    @BindColor(R.color.color_white_hint)
    int mHintColor; //提示颜色
    @BindColor(R.color.color_process)
    int mProcessColor; //处理中颜色
    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor; //计算器颜色
    @BindString(R.string.user_wallet_withdrawal)
    String mWithdrawalStr; //提现
    @BindString(R.string.user_wallet_balance)
    String mBalanceStr; //余额
    @BindString(R.string.user_wallet_bank_card)
    String mBankCardStr; //银行卡
    @BindString(R.string.symbol_renminbi)
    String mRenminbiStr; //人民币
    @BindString(R.string.back)
    String mBackStr; //后退
    @BindString(R.string.user_wallet_bank_success)
    String mSuccessStr; //提现成功
    @BindString(R.string.gamble_order_balance)
    String mErrorStr; //余额不足

    /**
     * Set in initViews and again in both onAttach overloads. Each cast fails if the host is not a
     * UserActivity.
     */
    private UserActivity activity;
    private ApiService service; //网络服务
    /**
     * Underline color restored when the amount field loses focus.
     */
    private int defaultLineColor; //默认线段颜色
    /**
     * Reused list handed to the card picker. It is rebuilt on every opening from the stored cards
     * plus one trailing add-card entry.
     */
    private List<UserBankCardMsgVo> bankCardList; //银行卡列表
    /**
     * Starts as an empty object so later reads never see null. It is replaced by the last stored
     * card or by a choice made in the picker.
     */
    private UserBankCardMsgVo selectedBankCard; //选择银行卡
    private UserBankStoreVo bankStore; //用户银行卡缓存
    private UserInfoVo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_wallet_bank_page;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews(Bundle savedInstanceState, View containerView) {
        //基础服务
        activity = (UserActivity) getActivity();
        service = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        defaultLineColor = Color.parseColor("#252F44");

        //银行卡缓存
        bankCardList = new ArrayList<>();
        selectedBankCard = new UserBankCardMsgVo();
        bankStore = UserBankStore.subscribe(context);
        // A store without a list gets an empty one, so the size() and get() calls below need no
        // null checks.
        if (bankStore.getMsgVos() == null) {
            bankStore.setMsgVos(new ArrayList<>());
        }

        //余额额度
        mBankBalance.setText(mBalanceStr + " " + mRenminbiStr + userInfo.getBalance() + ", ");

        //点击事件
        mContent.setOnClickListener(this::onContentClick);
        mMainPage.setOnClickListener(this::onMainPageClick);

        //初始化
        setupNavigation();
        // setupBankCard must come after the store setup above because it reads bankStore's list.
        setupBankCard();
    }

    //隐藏键盘
    private void onContentClick(View view) {
        AppUtils.hideKeyboard(activity, mContent);
    }

    //隐藏键盘
    private void onMainPageClick(View view) {
        AppUtils.hideKeyboard(activity, mMainPage);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads store the host, so activity and context are set whichever one the
        // platform calls.
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (UserActivity) activity;
        this.context = activity;
    }

    //后退事件
    private void onBackClick(Object unit) throws Exception {
        activity.onBackPressed();
    }

    //导航栏初始化
    private void setupNavigation() {
        // Each click on the back view is forwarded to the activity's back handling.
        clickEvents(mMainBack)
                .subscribe(this::onBackClick);

        mMainMessage.setText(mWithdrawalStr);
    }

    //输入框初始化
    private void setupAmountInput() {
        mBankAmount.setOnFocusChangeListener(this::onAmountFocusChanged);
        // The keyboard is opened at once so the amount field is ready for typing when the page
        // appears.
        AppUtils.showKeyboard(context, mBankAmount);
    }

    //焦点变动事件 改变提醒文字和下划线颜色
    private void onAmountFocusChanged(View view, boolean focused) {
        // While focused, the message takes the process color and the underline the calculator
        // color. On focus loss both revert to their normal colors.
        if (focused) {
            mBankMsg.setTextColor(mProcessColor);
            mBankLine.setBackgroundColor(mCalculatorColor);
        } else {
            mBankMsg.setTextColor(mTextColor);
            mBankLine.setBackgroundColor(defaultLineColor);
        }
    }

    //提现按钮更新
    private void updateConfirmButton(boolean condition) {
        // Enabled state, background and text color always change together, so the button never
        // looks active while disabled.
        if (condition) {
            AppUtils.setEnabled(true, mConfirmBtn);
            AppUtils.setBackground(mChooseStyle, mConfirmBtn);
            mConfirmBtn.setTextColor(Color.WHITE);
        } else {
            AppUtils.setEnabled(false, mConfirmBtn);
            AppUtils.setBackground(mBrokenStyle, mConfirmBtn);
            mConfirmBtn.setTextColor(mHintColor);
        }
    }

    //初始化 银行卡相关
    @SuppressLint("SetTextI18n")
    private void setupBankCard() {
        //判断银行卡数量
        if (bankStore.getMsgVos().size() < 1) {
            // With no stored card the label keeps mBankCardStr, the same text refreshConfirmState
            // treats as "no card chosen".
            mBankCard.setText(mBankCardStr);
        } else {
            // The last list entry is the default card. Example: for number "1234567890", which is
            // longer than four characters, the label shows the bank name followed by " (7890)". A
            // number of four characters or fewer is shown whole.
            selectedBankCard = bankStore.getMsgVos().get(bankStore.getMsgVos().size() - 1);
            String lastCardNumber = selectedBankCard.getBankCardNumber();
            String lastFour;
            if (lastCardNumber.length() > 4) {
                lastFour = lastCardNumber.substring(selectedBankCard.getBankCardNumber().length() - 4);
            } else {
                lastFour = lastCardNumber;
            }
            mBankCard.setText(selectedBankCard.getBankName() + " (" + lastFour + ")");
        }

        //点击按钮事件
        clickEvents(mBankCardPage).map(this::hasBankCards).subscribe(this::onPermissionResult);
        clickEvents(mBankWithdrawal).subscribe(this::onWithdrawAllClick);
        textChanges(mBankAmount).subscribe(this::onAmountChanged);

        //并对金额输入框监听
        updateConfirmButton(false);
        setupAmountInput();

        //提现按钮事件
        clickEvents(mConfirmBtn).subscribe(this::onConfirmClick);
    }

    //查询缓存是否有银行卡
    private Boolean hasBankCards(Object unit) throws Exception {
        return bankStore.getMsgVos().size() > 0;
    }

    //银行卡无有效数据失败 跳转专有页面
    private void onPermissionResult(Boolean valid) throws Exception {
        if (valid) {
            showBankCardDialog();
        } else {
            activity.switchPage(new WalletBankCardPage());
        }
    }

    //全部提现
    private void onWithdrawAllClick(Object unit) throws Exception {
        // Fills the field with the balance rounded down. For example, "123.75" is parsed, floored
        // to 123.0 and turned into "123.0" before AppUtils.formatAmount, and the result is set on
        // the main thread. onErrorReturn sits before formatAmount, so a balance that fails to
        // parse still flows on as an empty string.
        Observable.just(userInfo.getBalance())
                .subscribeOn(Schedulers.newThread())
                .map(WalletBankPage::toFloorAmount)
                .map(String::valueOf)
                .onErrorReturn(WalletBankPage::permissionErrorToFalse)
                .map(AppUtils::formatAmount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::fillAmount);
    }

    //小数变为整数
    private static Double toFloorAmount(String amount) throws Exception {
        // For example, "99.9" gives 99.0. Non-numeric text throws NumberFormatException, which the
        // chain's onErrorReturn handles.
        return Math.floor(Double.parseDouble(amount));
    }

    //填充金额一
    private void fillAmount(String subscribe) throws Exception {
        mBankAmount.setText(subscribe);
        // Moves the cursor to the end of the filled text.
        mBankAmount.setSelection(mBankAmount.length());
    }

    //金额接收
    private void onAmountChanged(String s1) throws Exception {
        refreshConfirmState();
    }

    //提现按钮事件
    private void onConfirmClick(Object unit) throws Exception {
        AppUtils.hideKeyboard(activity, mConfirmBtn);
        // Both sides go through AppUtils.toDecimal before comparing. An amount of "150" against a
        // balance of "123.75" is greater and shows the insufficient-balance dialog. An amount
        // equal to the balance goes through.
        if (AppUtils.toDecimal(readText(mBankAmount)).compareTo(AppUtils.toDecimal(userInfo.getBalance())) > 0) {
            showErrorDialog(mErrorStr, mBackStr);
        } else {
            submitWithdraw();
        }
    }

    //银行卡反选框
    @SuppressLint("SetTextI18n")
    private void showBankCardDialog() {
        //添加添加银行卡跳转按钮
        UserBankCardMsgVo bankCard = new UserBankCardMsgVo();
        // The appended entry is a marker whose bank name equals mBankCardStr. dismissDialog
        // recognizes it by that name and opens the add-card page instead of selecting it.
        bankCard.setBankName(mBankCardStr);
        bankCard.setBankAbbr("404");

        // Clearing first keeps repeated openings from piling up duplicate cards and markers.
        bankCardList.clear();
        bankCardList.addAll(bankStore.getMsgVos());
        bankCardList.add(bankCard);

        BankPageDialog
                .newInstance(mBankCardStr, bankCardList)
                .setSelectAction(this::dismissDialog)
                .show(Objects.requireNonNull(getFragmentManager()), "");
    }

    //反选框拓展事件
    private void dismissDialog(BankPageDialog.BankPageData data) throws Exception {
        data.dialog.dismiss();
        //反选绑定银行卡
        if (mBankCardStr.equals(data.selectedCard.getBankName())) {
            activity.switchPage(new WalletBankCardPage());
        } else { //选择银行卡
            selectedBankCard = data.selectedCard;
            String lastCardNumber = selectedBankCard.getBankCardNumber();
            String lastFour;
            if (lastCardNumber.length() > 4) {
                lastFour = lastCardNumber.substring(selectedBankCard.getBankCardNumber().length() - 4);
            } else {
                lastFour = lastCardNumber;
            }
            mBankCard.setText(selectedBankCard.getBankName() + " (" + lastFour + ")");

            //并判断是否按钮启用
            refreshConfirmState();
        }
    }

    //提现按钮启用判断
    private void refreshConfirmState() {
        String cardText = readText(mBankCard);
        boolean conditionOne = !mBankCardStr.equals(cardText);
        // The button turns on only if the card label differs from the placeholder and the
        // formatted amount, parsed as an int, is above zero. Example: a label such as "Bank
        // (7890)" with amount "100" enables it. The placeholder label or an amount formatting to
        // "0" keeps it disabled.
        updateConfirmButton(conditionOne && Integer.valueOf(AppUtils.formatAmount(readText(mBankAmount))).intValue() > 0);
    }

    //提交提现
    private void submitWithdraw() {
        // Stops without sending anything when checkNetwork returns false.
        if (!checkNetwork()) {
            return;
        }
        AppUtils.hideKeyboard(activity, mConfirmBtn);

        // The token only seeds the chain. The loading step runs on the main thread and the request
        // on a new thread, then loading is hidden and the response handled on the main thread. An
        // error at any step only hides the loading indicator.
        Observable.just(userInfo.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLoading)
                .observeOn(Schedulers.newThread())
                .flatMap(this::requestWithdraw)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoading)
                .subscribe(this::onWithdrawResponse, throwable -> activity.hideLoading());
    }

    //显示加载动画
    private void showLoading(String token) throws Exception {
        activity.applyStatusBarStyle();
    }

    //发起提现请求
    private ObservableSource<ApiService.ApiResponse> requestWithdraw(String token) throws Exception {
        // Sends the amount as typed, the selected card's bank id and number, and the user's
        // device.
        return service.withdraw(token, readText(mBankAmount), selectedBankCard.getBankId(),
                selectedBankCard.getBankCardNumber(), userInfo.getDevice());
    }

    //隐藏加载动画
    private void hideLoading(ApiService.ApiResponse response) throws Exception {
        activity.hideLoading();
    }

    //提现响应事件
    private void onWithdrawResponse(ApiService.ApiResponse response) throws Exception {
        // Only a code of "0" counts as success. Any other code shows the server's message in an
        // error dialog.
        String errorCode = "0";
        if (!errorCode.equals(response.code)) {
            showErrorDialog(response.message, mBackStr);
        } else {
            Class<WalletBankPage> pageClass = WalletBankPage.class;
            // The class's simple name serves as the tag. After the success message, a 2000 ms wait
            // on the io scheduler is followed by a check that the activity's current tag still
            // equals it. If the user has left the page during the wait, no back navigation
            // happens.
            Observable.just(pageClass.getSimpleName())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::showSuccessMessage)
                    .observeOn(Schedulers.io())
                    .delay(2000, TimeUnit.MILLISECONDS)
                    .filter(this::isCurrentPage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onWithdrawFinished);
        }
    }

    //弹出全局消息
    private void showSuccessMessage(String tag) throws Exception {
        showContentDialog(mSuccessStr);
    }

    //判断是否仍在当前页面
    private boolean isCurrentPage(String tag) throws Exception {
        return tag.equals(activity.getCurrentTag());
    }

    //提现后退一页
    private void onWithdrawFinished(String tag) throws Exception {
        activity.onBackPressed();
    }

    //出错时返回空字符串
    private static String permissionErrorToFalse(Throwable throwable) throws Exception {
        // Used by onErrorReturn in onWithdrawAllClick. Whatever the error, an empty string
        // continues down the chain.
        return "";
    }
}
