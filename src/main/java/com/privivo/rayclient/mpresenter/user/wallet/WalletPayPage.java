/*
 * Shows one wallet payment method and builds the request that starts a payment with it. initViews
 * reads the method object from the fragment arguments, and setupGroups then looks at its groups by
 * type and reveals the matching inputs: amount, payer name, preset amount grid, bank picker and
 * card picker. Each input writes its value back into the group of the same name through
 * setGroupValue, and refreshConfirmState or the card checks decide whether the confirm button is
 * enabled. On confirm, every group with a value plus a return URL is sent as Base64 JSON to
 * createPay, and the reply's style picks a browser redirect, a detail page or an error dialog.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.BankPageDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserCreatePayVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeGroupVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeMsgVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Holds the state that the inputs share. payType and its group list are where entered values live
 * until confirm, the min and max amounts come from its limits, and selectedIndex and gameNames
 * drive the preset-amount grid. The host must be a UserActivity, because both onAttach overloads
 * and initViews cast to it.
 */
public class WalletPayPage extends BaseFragment {

    private UserActivity userActivity;

    private ApiService payApiService;

    @BindView(R.id.main_page)
    View mMainPage;

    @BindView(R.id.main_back)
    View mMainBack;

    @BindView(R.id.navigation_message)
    TextView mMainMessage;

    @BindView(R.id.content)
    View mContent;

    @BindView(R.id.input_amount_page)
    View mInputAmountPage;

    @BindView(R.id.amount_page)
    View mAmountPage;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.bank_page)
    View mBankPage;

    @BindView(R.id.bank_bank)
    EditText mBankBank;

    @BindView(R.id.bank_image)
    ImageView mBankImage;

    @BindView(R.id.bank_line)
    View mBankLine;

    @BindView(R.id.card_page)
    View mCardPage;

    @BindView(R.id.card_card)
    EditText mCardCard;

    @BindView(R.id.card_image)
    ImageView mCardImage;

    @BindView(R.id.card_line)
    View mCardLine;

    @BindView(R.id.card_password)
    EditText mCardPassword;

    @BindView(R.id.card_password_line)
    View mCardPassLine;

    @BindView(R.id.card_password_message)
    TextView mCardPassMsg;

    @BindView(R.id.card_number)
    EditText mCardNumber;

    @BindView(R.id.card_number_line)
    View mCardNumberLine;

    @BindView(R.id.card_number_message)
    TextView mCardNumberMsg;

    @BindView(R.id.input_payername_page)
    View mInputPayerNamePage;

    @BindView(R.id.input_payername)
    EditText mInputPayerName;

    @BindView(R.id.input_payername_line)
    View mInputPayerNameLine;

    @BindView(R.id.input_payername_message)
    TextView mInputPayerNameMsg;

    @BindView(R.id.input_amount)
    EditText mInputAmount;

    @BindView(R.id.input_amount_line)
    View mInputAmountLine;

    @BindView(R.id.input_amount_message)
    TextView mInputAmountMsg;

    @BindView(R.id.input_amount_prompt)
    TextView mInputAmountPrompt;

    @BindView(R.id.button_confirm)
    Button mConfirmBtn;

    @BindString(R.string.user_wallet_pay_bank_hint)
    String mBankStr;

    @BindString(R.string.user_wallet_pay_card_hint)
    String mCardStr;

    @BindString(R.string.user_wallet_pay_prompt)
    String mPayPromptStr;

    @BindString(R.string.user_wallet_pay_card)
    String mPayCardStr;

    @BindString(R.string.user_wallet_pay_card_success)
    String mSuccessStr;

    @BindString(R.string.user_wallet_pay_card_failure)
    String mFailureStr;

    @BindString(R.string.back)
    String mBackStr;

    @BindDrawable(R.drawable.content_game)
    Drawable mGameStyle;

    @BindDrawable(R.drawable.content_game_choose)
    Drawable mGameChooseStyle;

    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle;

    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle;

    @BindDrawable(R.drawable.content_line)
    Drawable mLineStyle;

    @BindColor(R.color.color_odds)
    int mPlayColor;

    @BindColor(R.color.color_text)
    int mTextColor;

    @BindColor(R.color.color_text_highlight)
    int mHighColor;

    @BindColor(R.color.color_white_hint)
    int mHintColor;

    @BindColor(R.color.color_process)
    int mProcessColor;

    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor;

    private UserPayTypeGroupVo inputGroup;

    /**
     * Group of type amount-select whose options fill the preset grid; cacheAmountSelectGroup sets
     * it in the same stream, just before showGameOptions reads it.
     */
    private UserPayTypeGroupVo amountSelectGroup;

    /**
     * Scratch layout params reused by layoutItem for each grid cell; every call overwrites them.
     */
    private GridLayoutManager.LayoutParams itemLayoutParams;

    private LinearLayout.LayoutParams lineLayoutParams;

    private RecyclerViewAdapter gameAdapter;

    /**
     * Taken from the confirm button in initViews so that showGameOptions can change its side
     * margins and apply them again.
     */
    private LinearLayout.LayoutParams confirmLayoutParams;

    private UserInfoVo userInfoVo;

    /**
     * Starts at the default range of 50 to 3000 from initViews; setupGroups then replaces both
     * values from the pay type's limits.
     */
    private BigDecimal maxAmount;

    private BigDecimal minAmount;

    /**
     * Formats with no decimal places; refreshConfirmState uses it to write the maximum back into
     * the amount field, so 3000 becomes "3000".
     */
    private DecimalFormat amountFormat;

    private ColorDrawable defaultBackground;

    private int defaultLineColor;

    private Typeface typeface;

    /**
     * Payment method from the arguments. It stays null unless the load in initViews passes the
     * name filter, and every setup and submit step reads it.
     */
    private UserPayTypeMsgVo payType;

    /**
     * Request parameters for the current confirm. putReturnUrl replaces the map on each confirm,
     * so values from an earlier attempt are not sent again.
     */
    private HashMap<String,String> returnParams = new HashMap<>();

    /**
     * Preset amount labels, one grid cell each; getItemCount returns 0 while this is null.
     */
    private List<String> gameNames = new ArrayList<>();

    /**
     * Bank choices parsed from the bank-select options. showBankSelector fills the list only while
     * it is empty, so showing the picker again does not duplicate entries.
     */
    private List<UserBankCardMsgVo> bankCards = new ArrayList<>();

    /**
     * Card type choices, filled once from the card-select options in the same way as bankCards.
     */
    private List<UserBankCardMsgVo> cardOptions = new ArrayList<>();

    /**
     * Position of the chosen preset amount, or -1 when none is chosen; bindItem highlights only
     * the cell at this position.
     */
    private int selectedIndex = -1;

    /**
     * Sets defaults that the loaded pay type may later override and makes taps on the content or
     * the page hide the keyboard. It then reads the argument stored under this class's simple name
     * and casts it. If the argument bundle is missing or the value has another type, the error
     * becomes an empty-named method, which the name filter drops, so no setup runs. Otherwise
     * setupHeader, setupGroups and a disabled confirm button follow on the main thread.
     */
    @Override
    public void initViews(Bundle savedInstanceState, View content) {
        this.userActivity = (UserActivity) getActivity();
        this.payApiService = ApiService.getInstance();
        this.userInfoVo = UserInfo.subscribe(context);
        this.maxAmount = AppUtils.toDecimal("3000");
        this.minAmount = AppUtils.toDecimal("50");
        this.amountFormat = new DecimalFormat("#");
        this.amountFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        this.confirmLayoutParams = (LinearLayout.LayoutParams) this.mConfirmBtn.getLayoutParams();
        this.defaultBackground = new ColorDrawable(Color.parseColor("#232D42"));
        this.defaultLineColor = Color.parseColor("#252F44");
        this.typeface = ResourcesCompat.getFont(this.context,R.font.pingfang_sc_light);
        this.mContent.setOnClickListener(this::onContentClick);
        this.mMainPage.setOnClickListener(this::onMainPageClick);
        Observable.just(WalletPayPage.class.getSimpleName())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map(this::getSerializableArg)
            .map(WalletPayPage::toPayType)
            .onErrorReturn(WalletPayPage::emptyPayTypeOnError)
            .filter(WalletPayPage::hasName)
            .doOnNext(this::setPayType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPayTypeLoaded);
    }

    private void onContentClick(View v) {

        AppUtils.hideKeyboard(this.userActivity,this.mContent);
    }

    private void onMainPageClick(View ignore) {

        AppUtils.hideKeyboard(this.userActivity,this.mMainPage);
    }

    private Serializable getSerializableArg(String key) throws Exception {

        return Objects.requireNonNull(getArguments()).getSerializable(key);
    }

    private static UserPayTypeMsgVo toPayType(Serializable s) throws Exception {

        return ((UserPayTypeMsgVo) s);
    }

    /**
     * Returns an empty-named method on any load error, so hasName drops it and the page is left
     * unset instead of the stream failing.
     */
    private static UserPayTypeMsgVo emptyPayTypeOnError(Throwable ignore) throws Exception {

        UserPayTypeMsgVo msgVo = new UserPayTypeMsgVo();
        msgVo.setName("");
        return msgVo;
    }

    private static boolean hasName(UserPayTypeMsgVo v) throws Exception {

        return !TextUtils.isEmpty(v.getName());
    }

    private void setPayType(UserPayTypeMsgVo v) throws Exception {

        this.payType = v;
    }

    /**
     * Runs only for a pay type with a name. The literal false selects the primitive overload of
     * onPermissionResult, so the confirm button starts out disabled.
     */
    private void onPayTypeLoaded(UserPayTypeMsgVo ignore) throws Exception {

        setupHeader();
        setupGroups();
        onPermissionResult(false);
    }

    /**
     * Both attach overloads store the host as the UserActivity and as the context; a host of any
     * other type fails the cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.userActivity = (UserActivity)context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.userActivity = (UserActivity)activity;
        this.context = activity;
    }

    /**
     * The back arrow goes through the activity's onBackPressed, and the title shows the pay type's
     * name.
     */
    private void setupHeader() {

        clickEvents(this.mMainBack).subscribe(this::onBackClicked);
        this.mMainMessage.setText(this.payType.getName());
    }

    private void onBackClicked(Object ignore) throws Exception {

        this.userActivity.onBackPressed();
    }

    /**
     * Sets the amount range, then scans the pay type's groups in four separate streams, one per
     * group type, and each stream reveals its input on the main thread. When the limits split into
     * two parts, the first is the minimum and the second the maximum; with a single part, both
     * equal it, so a single part of 100 allows only 100. The bank and card streams reduce the
     * groups to one true or false with contains, so each picker is shown at most once no matter
     * how many groups match.
     */
    private void setupGroups() {

        final String[] limits = AppUtils.splitLimits(String.valueOf(this.payType.getLimits()));
        this.maxAmount = AppUtils.toDecimal(limits.length > 1 ? limits[1] : limits[0]);
        this.minAmount = AppUtils.toDecimal(limits[0]);
        final String secondLimit = limits.length > 1 ? limits[1] : limits[0];
        this.mInputAmountPrompt.setText(String.format(this.mPayPromptStr, AppUtils.formatAmount(limits[0]), AppUtils.formatAmount(secondLimit)));
        // applyGroupValue reveals a field only for input groups named amount or payerName; input
        // groups with any other name change nothing on screen.
        Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .filter(WalletPayPage::isInputGroup)
            .doOnNext(this::cacheInputGroup)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::applyGroupValue);

        Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .filter(WalletPayPage::isAmountSelectGroup)
            .doOnNext(this::cacheAmountSelectGroup)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAmountSelectLoaded);

        Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .map(WalletPayPage::isBankSelectFlag)
            .contains(true)
            .filter(WalletPayPage::isTrue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onBankSelectFound);

        // The subscribe with onPermissionResult resolves to the Boolean overload, not the
        // primitive one, so a true result shows the card picker instead of enabling the button.
        Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .map(WalletPayPage::isCardSelectFlag)
            .contains(true)
            .filter(WalletPayPage::isTrueFlag)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onPermissionResult);

        // When the method's name equals the card pay string, the amount group is preset to the
        // lower limit; setGroupValue applies this on a background thread.
        if (this.mPayCardStr.equals(this.payType.getName())) {

            final String[] limit = AppUtils.splitLimits(String.valueOf(this.payType.getLimits()));
            setGroupValue("amount",limit[0]);
        }

        this.mConfirmBtn.setOnClickListener(this::onConfirmClick);
    }

    private static boolean isInputGroup(UserPayTypeGroupVo v) throws Exception {

        return "input".equals(v.getType());
    }

    private void cacheInputGroup(UserPayTypeGroupVo group) throws Exception {

        this.inputGroup = group;
    }

    /**
     * A payerName group that has a value prefills the field; an empty or null value shows the
     * field blank.
     */
    private void applyGroupValue(UserPayTypeGroupVo v) throws Exception {

        switch (v.getName()) {

            case "amount":
                showAmountInput();
                break;

            case "payerName":
                showPayerName(!TextUtils.isEmpty(v.getValue()) ? v.getValue() : "");
                break;
        }
    }

    private static boolean isAmountSelectGroup(UserPayTypeGroupVo v) throws Exception {

        return "amount-select".equals(v.getType());
    }

    private void cacheAmountSelectGroup(UserPayTypeGroupVo group) throws Exception {

        this.amountSelectGroup = group;
    }

    private void onAmountSelectLoaded(UserPayTypeGroupVo group) throws Exception {

        showGameOptions();
    }

    private static Boolean isBankSelectFlag(UserPayTypeGroupVo v) throws Exception {

        return "bank-select".equals(v.getType());
    }

    private static boolean isTrue(Boolean v) throws Exception {

        return v;
    }

    private void onBankSelectFound(Boolean ignore) throws Exception {

        showBankSelector();
    }

    private static Boolean isCardSelectFlag(UserPayTypeGroupVo v) throws Exception {

        return "card-select".equals(v.getType());
    }

    private static boolean isTrueFlag(Boolean v) throws Exception {

        return v;
    }

    /**
     * Ignores its argument and only shows the card picker; the filter before it has already
     * dropped false.
     */
    private void onPermissionResult(Boolean ignore) throws Exception {

        showCardSelector();
    }

    /**
     * On confirm, calls the activity's applyStatusBarStyle, starts a fresh parameter map with the
     * return URL, copies in every group that has a value, serializes the map to JSON and
     * Base64-encodes it. Any failure along the way becomes an empty payload passed to submitPay.
     * subscribeOn only moves the emission of the name; the observeOn right after it runs all later
     * steps on the main thread.
     */
    private void onConfirmClick(View ignore) {

        Observable.just(this.payType.getName())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::showPayLoading)
            .subscribeOn(Schedulers.newThread())
            .doOnNext(this::putReturnUrl)
            .map(this::buildPayParams)
            .map(ApiService.gson::toJson)
            .map(WalletPayPage::base64Encode)
            .onErrorReturn(WalletPayPage::emptyStringOnErrorAlt)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::submitPay);
    }

    private void showPayLoading(String ignore) throws Exception {

        this.userActivity.applyStatusBarStyle();
    }

    private void putReturnUrl(String ignore) throws Exception {

        returnParams = new HashMap<>();
        returnParams.put("return_url","rb://wallet");
    }

    /**
     * Adds each group with a non-empty value under its own name, waits for all of them with
     * blockingGet, and returns the shared map. For example, groups amount=100 and payerName with
     * no value give a map with only return_url and amount. A group named return_url would
     * overwrite the URL.
     */
    private HashMap buildPayParams(String ignore) throws Exception {

        return Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .filter(WalletPayPage::hasValue)
            .doOnNext(this::putParam)
            .toList()
            .map(this::returnParams)
            .blockingGet();
    }

    private static boolean hasValue(UserPayTypeGroupVo v) throws Exception {

        return !TextUtils.isEmpty(v.getValue());
    }

    private void putParam(UserPayTypeGroupVo v) throws Exception {

        returnParams.put(v.getName(),v.getValue());
    }

    private HashMap returnParams(List ignore) throws Exception {

        return returnParams;
    }

    /**
     * Base64.DEFAULT wraps its output with line breaks and ends it with a newline, so the payload
     * is not a single-line string.
     */
    private static String base64Encode(String str) throws Exception {

        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
    }

    /**
     * Sends nothing when checkNetwork returns false. On a reply it hides the loading state, prints
     * the reply as JSON, passes the result code and description to handleResponseCode, and then
     * routes by style. On an error it only hides the loading state.
     */
    private void submitPay(String p) {

        if (!checkNetwork()) {
            return;
        }
        payApiService
            .createPay(userInfoVo.getToken(),p,userInfoVo.getDevice())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onPaySubmitted)
            .doOnNext(WalletPayPage::logPayResponse)
            .doOnNext(this::handlePayResult)
            .subscribe(this::handlePayStyle, t -> this.userActivity.hideLoading());
    }

    private void onPaySubmitted(UserCreatePayVo ignore) throws Exception {

        this.userActivity.hideLoading();
    }

    private static void logPayResponse(UserCreatePayVo v) throws Exception {

        System.out.println(ApiService.gson.toJson(v));
    }

    private void handlePayResult(UserCreatePayVo scheduler) throws Exception {

        handleResponseCode(scheduler.getResult(),scheduler.getDesc());
    }

    /**
     * The wap style opens the first URL in res in an outside app and leaves this page; a missing
     * or empty list or a blank URL does nothing. The qrcode and info styles hand the reply, tagged
     * with the method name, to WalletPayContentPage. Any other style shows its description in a
     * dialog with a back button.
     */
    private void handlePayStyle(UserCreatePayVo payVo) {

        switch (payVo.getStyle()) {

            case "wap":

                if (payVo.getRes() == null || payVo.getRes().size() < 1) {
                    return;
                }
                String site = payVo.getRes().get(0);
                if (TextUtils.isEmpty(site)) {
                    return;
                }
                if (site.contains("HTTPS:") || site.contains("HTTP:")) {
                    site = site.substring(0,5).toLowerCase() + site.substring(5);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
                this.userActivity.startActivity(intent);
                this.userActivity.onBackPressed();
                break;

            case "qrcode":
            case "info":

                if ("wap".equals(payVo.getStyle())) {
                    payVo.setBalance(readText(this.mInputAmount));
                }
                payVo.setName(this.payType.getName());
                Bundle arguments = new Bundle();
                arguments.putSerializable(WalletPayContentPage.class.getSimpleName(),payVo);
                WalletPayContentPage contentPage = new WalletPayContentPage();
                contentPage.setArguments(arguments);
                this.userActivity.switchPage(contentPage);
                break;

            default:

                showErrorDialog(payVo.getDesc(),this.mBackStr);
                break;
        }
    }

    /**
     * Assigns the value to every group with the given name; a name that no group has changes
     * nothing. The work runs on a new thread, so a group may not hold the value yet when this call
     * returns.
     */
    private void setGroupValue(String name, String value) {

        Observable.fromIterable(this.payType.getGroupVos())
            .subscribeOn(Schedulers.newThread())
            .filter(group -> name.equals(group.getName()))
            .subscribe(group -> group.setValue(value));
    }

    /**
     * Enables the confirm button with the choose style and white text, or disables it with the
     * broken style and hint-colored text.
     */
    private void onPermissionResult(boolean flag) {

        if (flag) {
            AppUtils.setEnabled(true,this.mConfirmBtn);
            AppUtils.setBackground(this.mChooseStyle,this.mConfirmBtn);
            this.mConfirmBtn.setTextColor(Color.WHITE);
        } else {
            AppUtils.setEnabled(false,this.mConfirmBtn);
            AppUtils.setBackground(this.mBrokenStyle,this.mConfirmBtn);
            this.mConfirmBtn.setTextColor(this.mHintColor);
        }
    }

    /**
     * Decides whether confirm is allowed from the amount field, the payer name and the bank field.
     * With a range of 50 to 3000, an amount of 30 disables it. An amount of 5000 rewrites the
     * field to 3000 and allows confirm unless a shown payer name is empty. An amount of 200 then
     * needs a shown payer name and a shown bank field both filled. Rounding comes first, so 49.6
     * counts as 50 and passes.
     */
    private void refreshConfirmState() {

        final String amountStr = readText(this.mInputAmount);
        final String name = readText(this.mInputPayerName);
        final BigDecimal amount = parseAmount(amountStr);
        if (amount.compareTo(this.minAmount) < 0) {

            onPermissionResult(false);
            return;
        }
        if (amount.compareTo(this.maxAmount) > 0) {

            this.mInputAmount.setText(this.amountFormat.format(this.maxAmount.doubleValue()));
            // A shown payer name must still be filled.
            if (this.mInputPayerNamePage.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) {

                onPermissionResult(false);
                return;
            }
            onPermissionResult(true);
            return;
        }
        if (this.mInputPayerNamePage.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) {

            onPermissionResult(false);
            return;
        }
        String myBankStr = readText(this.mBankBank);
        if (this.mBankPage.getVisibility() == View.VISIBLE && TextUtils.isEmpty(myBankStr)) {

            onPermissionResult(false);
            return;
        }
        onPermissionResult(true);
    }

    /**
     * Shows the payer name field prefilled with fromName, focuses it with the keyboard, and copies
     * later edits into the payerName group. The tag keeps the last text this code wrote, so an
     * emission equal to it is skipped. Each accepted edit rechecks confirm when the amount field
     * is visible, then writes the text back with the cursor at the end.
     */
    private void showPayerName(String fromName) {

        this.mInputPayerNamePage.setVisibility(View.VISIBLE);
        this.mInputPayerName.setTypeface(this.typeface);
        this.mInputPayerName.setText(fromName);
        this.mInputPayerName.setTag(fromName);
        this.mInputPayerName.setSelection(fromName.length());
        this.mInputPayerName.setOnFocusChangeListener(this::onPayerNameFocus);
        AppUtils.showKeyboard(this.context,this.mInputPayerName);

        textChanges(this.mInputPayerName)
            .subscribeOn(Schedulers.newThread())
            .filter(this::payerNameChanged)
            .map(this::readPayerName)
            .doOnNext(this::savePayerName)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::restorePayerName);
    }

    /**
     * A focused field gets the process text color and the highlighted underline, and losing focus
     * restores the default colors; the amount and card fields follow the same pattern.
     */
    private void onPayerNameFocus(View ignore,boolean focus) {

        if (focus) {

            this.mInputPayerNameMsg.setTextColor(this.mProcessColor);
            this.mInputPayerNameLine.setBackgroundColor(this.mCalculatorColor);
        } else {

            this.mInputPayerNameMsg.setTextColor(this.mTextColor);
            this.mInputPayerNameLine.setBackgroundColor(this.defaultLineColor);
        }
    }

    private boolean payerNameChanged(String text) throws Exception {

        return !this.mInputPayerName.getTag().equals(text);
    }

    private String readPayerName(String ignore) throws Exception {

        return readText(this.mInputPayerName);
    }

    private void savePayerName(String v) throws Exception {

        setGroupValue("payerName",v);
    }

    private void restorePayerName(String v) throws Exception {

        if (this.mInputAmount.getVisibility() == View.VISIBLE) {
            refreshConfirmState();
        }

        this.mInputPayerName.setText(v);
        this.mInputPayerName.setTag(v);
        this.mInputPayerName.setSelection(this.mInputPayerName.getText().length());
    }

    /**
     * Shows the amount field with an empty tag. It takes the keyboard only when no payer name
     * field is shown, so that field keeps the keyboard when present. Each changed text is parsed,
     * checked by refreshConfirmState, saved unrounded into the amount group and written back, with
     * a lone 0 shown as an empty field. For example, typing 0 stores "0" in the group and clears
     * the field.
     */
    private void showAmountInput() {

        this.mInputAmountPage.setVisibility(View.VISIBLE);
        this.mInputAmount.setTypeface(this.typeface);
        this.mInputAmount.setTag("");
        this.mInputAmount.setOnFocusChangeListener(this::onAmountFocus);

        if (this.mInputPayerNamePage.getVisibility() == View.GONE) {
            AppUtils.showKeyboard(this.context,this.mInputAmount);
        }

        textChanges(this.mInputAmount)
            .subscribeOn(Schedulers.newThread())
            .filter(this::amountChanged)
            .map(this::parseAmount)
            .doOnNext(this::onAmountValidated)
            .map(this::readAmount)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::saveAmount)
            .map(WalletPayPage::zeroToEmpty)
            .subscribe(this::restoreAmount);
    }

    private void onAmountFocus(View ignore,boolean focus) {

        if (focus) {

            this.mInputAmountMsg.setTextColor(this.mProcessColor);
            this.mInputAmountLine.setBackgroundColor(this.mCalculatorColor);
        } else {

            this.mInputAmountMsg.setTextColor(this.mTextColor);
            this.mInputAmountLine.setBackgroundColor(this.defaultLineColor);
        }
    }

    private boolean amountChanged(String text) throws Exception {

        return !this.mInputAmount.getTag().equals(text);
    }

    private void onAmountValidated(BigDecimal amount) throws Exception {

        refreshConfirmState();
    }

    private String readAmount(BigDecimal ignore) throws Exception {

        return readText(this.mInputAmount);
    }

    private void saveAmount(String v) throws Exception {

        setGroupValue("amount",v);
    }

    private static String zeroToEmpty(String s) throws Exception {

        return "0".equals(s) ? "" : s;
    }

    private void restoreAmount(String v) throws Exception {

        this.mInputAmount.setText(v);
        this.mInputAmount.setTag(v);
        this.mInputAmount.setSelection(this.mInputAmount.getText().length());
    }

    /**
     * Empty text gives 0. Other text is rounded half up to a whole number, so 49.5 gives 50 and
     * 49.4 gives 49. Text that BigDecimal cannot parse, such as abc, also gives 0. blockingSingle
     * makes the caller wait for the value from the new thread.
     */
    private BigDecimal parseAmount(String amountText) {

        if(TextUtils.isEmpty(amountText)) {
            return new BigDecimal("0");
        }
        return Observable.just(amountText)
            .subscribeOn(Schedulers.newThread())
            .map(BigDecimal::new)
            .map(WalletPayPage::roundToInteger)
            .onErrorReturn(WalletPayPage::emptyStringOnError)
            .blockingSingle();
    }

    private static BigDecimal roundToInteger(BigDecimal i) throws Exception {

        return i.setScale(0, RoundingMode.HALF_UP);
    }

    private static BigDecimal emptyStringOnError(Throwable t) throws Exception {

        return new BigDecimal("0");
    }

    /**
     * Turns the amount-select options into grid labels. It clears the page background, shows the
     * grid area and gives the confirm button 32dp side margins. The label of each option is kept,
     * empty labels are dropped, and the list becomes gameNames before a three-column grid and its
     * adapter are set on the main thread.
     */
    private void showGameOptions() {

        AppUtils.setBackground(null,this.mMainPage);
        this.mAmountPage.setVisibility(View.VISIBLE);
        this.confirmLayoutParams.leftMargin = (int) AppUtils.dpToPx(this.context,32);
        this.confirmLayoutParams.rightMargin = (int) AppUtils.dpToPx(this.context,32);
        this.mConfirmBtn.setLayoutParams(this.confirmLayoutParams);
        Observable.fromIterable(this.amountSelectGroup.getOptions())
            .subscribeOn(Schedulers.newThread())
            .map(String::valueOf)
            .map(WalletPayPage::optionLabel)
            .onErrorReturn(WalletPayPage::permissionErrorToFalse)
            .filter(WalletPayPage::isNotEmpty)
            .toList()
            .doOnSuccess(this::setGameNames)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(this::setupRecycler)
            .subscribe(this::createAdapter);
    }

    // Options are rendered as "{label=value}": strip the braces and keep the label.
    private static String optionLabel(String s) throws Exception {

        // For example, the option {a=b} gives a; an option with no = keeps its whole text once the
        // outer characters are removed.
        return s.substring(1,s.length() - 1).split("=")[0];
    }

    /**
     * A failing option becomes an empty label, which isNotEmpty then drops; onErrorReturn also
     * ends the stream at that point.
     */
    private static String permissionErrorToFalse(Throwable t) throws Exception {

        return "";
    }

    private static boolean isNotEmpty(String text) throws Exception {

        return !TextUtils.isEmpty(text);
    }

    private void setGameNames(List names) throws Exception {

        this.gameNames = names;
    }

    private void setupRecycler(List ignore) throws Exception {

        setupGridRecyclerView(this.mRecyclerView, 3);
    }

    private void createAdapter(List ignore) throws Exception {

        if (this.mRecyclerView != null) {

            this.gameAdapter = new RecyclerViewAdapter();
            this.gameAdapter.setHasStableIds(true);
            this.mRecyclerView.setAdapter(this.gameAdapter);
        }
    }

    /**
     * Shows the bank field and fills bankCards from the options of every bank-select group unless
     * the list is already filled. For example, the option {a=b} becomes bank name a with code b,
     * while {a} gives a for both. A tap on the field or on its icon opens the chooser.
     */
    private void showBankSelector() {

        this.mBankPage.setVisibility(View.VISIBLE);
        if (this.bankCards.size() < 1) {
            Observable.fromIterable(this.payType.getGroupVos())
                .subscribeOn(Schedulers.newThread())
                .filter(WalletPayPage::isBankSelect)
                .flatMapIterable(UserPayTypeGroupVo::getOptions)
                .map(String::valueOf)
                .map(WalletPayPage::splitBankOption)
                .map(WalletPayPage::toBankCard)
                .toList()
                .subscribe(this::addBankCards);
        }
        clickEvents(this.mBankBank).subscribe(this::onBankFieldClick);
        clickEvents(this.mBankImage).subscribe(this::onBankImageClick);
    }

    private static boolean isBankSelect(UserPayTypeGroupVo v) throws Exception {

        return "bank-select".equals(v.getType());
    }

    private static String[] splitBankOption(String o) throws Exception {

        return o.substring(1,o.length() - 1).split("=");
    }

    private static UserBankCardMsgVo toBankCard(String[] parts) throws Exception {

        UserBankCardMsgVo cardMsgVo = new UserBankCardMsgVo();
        cardMsgVo.setBankName(parts[0]);
        cardMsgVo.setBankAbbr(parts.length > 1 ? parts[1] : parts[0]);
        return cardMsgVo;
    }

    private void addBankCards(List v) throws Exception {

        this.bankCards.addAll(v);
    }

    private void onBankFieldClick(Object ignore) throws Exception {

        openBankDialog();
    }

    private void onBankImageClick(Object ignore) throws Exception {

        openBankDialog();
    }

    private void openBankDialog() {

        BankPageDialog.newInstance(this.mBankStr,this.bankCards)
            .setSelectAction(this::onBankPicked)
            .show(getFragmentManager(),"");
    }

    /**
     * Shows the chosen bank's name but stores its code in the bankCode group, then rechecks
     * whether confirm is allowed.
     */
    private void onBankPicked(BankPageDialog.BankPageData data) throws Exception {

        data.dialog.dismiss();
        this.mBankBank.setText(data.selectedCard.getBankName());
        setGroupValue("bankCode",data.selectedCard.getBankAbbr());
        refreshConfirmState();
    }

    /**
     * Shows the card type, number and password fields. It focuses the number field with the
     * keyboard only when neither the amount field nor the payer name field is shown. Card types
     * are parsed once from the card-select options in the same name and code form as banks. Edits
     * to the number and password go to the serialNumber and password groups.
     */
    private void showCardSelector() {

        this.mCardPage.setVisibility(View.VISIBLE);
        if (this.mInputAmountPage.getVisibility() == View.GONE && this.mInputPayerNamePage.getVisibility() == View.GONE) {

            this.mCardNumberMsg.setTextColor(this.mProcessColor);
            this.mCardNumberLine.setBackgroundColor(this.mCalculatorColor);
            AppUtils.showKeyboard(this.context,this.mCardNumber);
        }
        if (this.cardOptions.size() < 1) {
            Observable.fromIterable(this.payType.getGroupVos())
                .subscribeOn(Schedulers.newThread())
                .filter(WalletPayPage::isCardSelect)
                .flatMapIterable(UserPayTypeGroupVo::getOptions)
                .map(String::valueOf)
                .map(WalletPayPage::splitCardOption)
                .map(WalletPayPage::toCardOption)
                .toList()
                .subscribe(this::addCardOptions);
        }
        clickEvents(this.mCardCard).subscribe(this::onCardFieldClick);
        clickEvents(this.mCardImage).subscribe(this::onCardImageClick);
        this.mCardNumber.setOnFocusChangeListener(this::onCardNumberFocus);
        textChanges(this.mCardNumber).subscribe(this::onCardNumberChanged);
        this.mCardPassword.setOnFocusChangeListener(this::onCardPassFocus);
        textChanges(this.mCardPassword).subscribe(this::onCardPassChanged);
    }

    private static boolean isCardSelect(UserPayTypeGroupVo v) throws Exception {

        return "card-select".equals(v.getType());
    }

    private static String[] splitCardOption(String s) throws Exception {

        return s.substring(1,s.length() - 1).split("=");
    }

    private static UserBankCardMsgVo toCardOption(String[] parts) throws Exception {

        UserBankCardMsgVo cardMsgVo = new UserBankCardMsgVo();
        cardMsgVo.setBankName(parts[0]);
        cardMsgVo.setBankAbbr(parts.length > 1 ? parts[1] : parts[0]);
        return cardMsgVo;
    }

    private void addCardOptions(List v) throws Exception {

        this.cardOptions.addAll(v);
    }

    private void onCardFieldClick(Object ignore) throws Exception {

        openCardDialog();
    }

    private void onCardImageClick(Object ignore) throws Exception {

        openCardDialog();
    }

    private void onCardNumberFocus(View ignore,boolean flag) {

        if (flag) {
            this.mCardLine.setBackgroundColor(this.defaultLineColor);
            this.mCardNumberMsg.setTextColor(this.mProcessColor);
            this.mCardNumberLine.setBackgroundColor(this.mCalculatorColor);
        } else {
            this.mCardNumberMsg.setTextColor(this.mTextColor);
            this.mCardNumberLine.setBackgroundColor(this.defaultLineColor);
        }
    }

    /**
     * Confirm is allowed only when the card type, number and password are all non-empty; the
     * amount and payer name checks of refreshConfirmState are not part of this rule.
     */
    private void onCardNumberChanged(String v) throws Exception {

        setGroupValue("serialNumber",v);
        onPermissionResult(!TextUtils.isEmpty(readText(this.mCardCard))
            && !TextUtils.isEmpty(readText(this.mCardNumber))
            && !TextUtils.isEmpty(readText(this.mCardPassword)));
    }

    private void onCardPassFocus(View ignore,boolean flag) {

        if (flag) {
            this.mCardLine.setBackgroundColor(this.defaultLineColor);
            this.mCardPassMsg.setTextColor(this.mProcessColor);
            this.mCardPassLine.setBackgroundColor(this.mCalculatorColor);
        } else {
            this.mCardPassMsg.setTextColor(this.mTextColor);
            this.mCardPassLine.setBackgroundColor(this.defaultLineColor);
        }
    }

    /**
     * Applies the same three-field rule as onCardNumberChanged, after storing the password.
     */
    private void onCardPassChanged(String v) throws Exception {

        setGroupValue("password",v);
        onPermissionResult(!TextUtils.isEmpty(readText(this.mCardCard))
            && !TextUtils.isEmpty(readText(this.mCardNumber))
            && !TextUtils.isEmpty(readText(this.mCardPassword)));
    }

    /**
     * Highlights the card type underline and resets the number and password styling before the
     * chooser opens; both choosing and dismissing move focus to the number field.
     */
    private void openCardDialog() {

        this.mCardLine.setBackgroundColor(this.mCalculatorColor);
        this.mCardNumberMsg.setTextColor(this.mTextColor);
        this.mCardNumberLine.setBackgroundColor(this.defaultLineColor);
        this.mCardPassMsg.setTextColor(this.mTextColor);
        this.mCardPassLine.setBackgroundColor(this.defaultLineColor);

        BankPageDialog.newInstance(this.mCardStr,this.cardOptions)
            .setSelectAction(this::onCardPicked)
            .setDismissAction(this::dismissDialog)
            .show(getFragmentManager(),"");
    }

    /**
     * Shows the type's name but stores its code in the type group.
     */
    private void onCardPicked(BankPageDialog.BankPageData data) throws Exception {

        data.dialog.dismiss();
        this.mCardCard.setText(data.selectedCard.getBankName());
        setGroupValue("type",data.selectedCard.getBankAbbr());
        focusCardNumber();
    }

    private void dismissDialog(BankPageDialog.BankPageData ignore) throws Exception {

        focusCardNumber();
    }

    /**
     * Moves focus and the keyboard to the number field, restyles it, and reruns the three-field
     * confirm check, since choosing a type may complete it.
     */
    private void focusCardNumber() {

        this.mCardNumber.requestFocus();
        this.mCardLine.setBackgroundColor(this.defaultLineColor);
        this.mCardNumberMsg.setTextColor(this.mProcessColor);
        this.mCardNumberLine.setBackgroundColor(this.mCalculatorColor);
        AppUtils.showKeyboard(this.context,this.mCardNumber);
        onPermissionResult(!TextUtils.isEmpty(readText(this.mCardCard))
            && !TextUtils.isEmpty(readText(this.mCardNumber))
            && !TextUtils.isEmpty(readText(this.mCardPassword)));
    }

    /**
     * Posting delays the sizing until the cell has been laid out, when its measured width is
     * known.
     */
    private void scheduleItemLayout(RecyclerViewAdapter.ViewHolder holder) {

        holder.content.post(() -> layoutItem(holder));
    }

    /**
     * Makes each cell square by setting its height to its measured width, so a cell 120px wide
     * becomes 120px tall, and gives its underline an 8dp bottom margin.
     */
    private void layoutItem(RecyclerViewAdapter.ViewHolder holder) {

        this.itemLayoutParams = null;
        this.itemLayoutParams = (GridLayoutManager.LayoutParams) holder.content.getLayoutParams();
        this.itemLayoutParams.height = holder.content.getMeasuredWidth();
        holder.content.setLayoutParams(this.itemLayoutParams);

        this.lineLayoutParams = null;
        this.lineLayoutParams = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
        this.lineLayoutParams.bottomMargin = (int) AppUtils.dpToPx(this.context, 8);
        holder.line.setLayoutParams(this.lineLayoutParams);
    }

    /**
     * The name's tag holds the cell position and the item view's tag holds its label; bindItem
     * sets both. The position becomes selectedIndex and the whole grid is rebound to move the
     * highlight. Confirm is then enabled without a limit check, and the label becomes the value of
     * the amount group.
     */
    private void onItemClick(RecyclerViewAdapter.ViewHolder holder) {

        Observable.just((int) holder.name.getTag())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::setSelectedIndex)
            .doOnNext(this::refreshGrid)
            .map(index -> readItemTag(holder,index))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(this::onItemTagRead)
            .subscribe(this::onItemSelected);
    }

    private void setSelectedIndex(Integer v) throws Exception {

        this.selectedIndex = v;
    }

    private void refreshGrid(Integer ignore) throws Exception {

        this.gameAdapter.notifyDataSetChanged();
    }

    private static String readItemTag(RecyclerViewAdapter.ViewHolder holder,Integer ignore) throws Exception {

        return (String) holder.itemView.getTag();
    }

    private void onItemTagRead(String ignore) throws Exception {

        onPermissionResult(true);
    }

    private void onItemSelected(String v) throws Exception {

        setGroupValue("amount",v);
    }

    /**
     * Turns any failure while building the payload into an empty string, so submitPay still runs.
     */
    private static String emptyStringOnErrorAlt(Throwable t) throws Exception {

        return "";
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_user_wallet_pay_page;
    }

    /**
     * Shows gameNames in the preset grid. Every bind restyles a cell from selectedIndex, so
     * calling notifyDataSetChanged is what moves the highlight.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            this.bindItem((ViewHolder)holder,position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return this.createItemView(parent,viewType);
        }

        @NonNull
        public ViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_games_page_item, parent,false);
            return new ViewHolder(itemView);
        }

        /**
         * Sets the tags that onItemClick reads back: the name's tag is the position and the item
         * view's tag is the label text. Taps on the name and on the whole cell both go to
         * onItemClick.
         */
        @SuppressLint("SetTextI18n")
        public void bindItem(@NonNull ViewHolder holder, int position) {

            holder.page.setVisibility(View.GONE);
            holder.name.setText(gameNames.get(position));
            holder.name.setTextSize(24);
            holder.name.setTypeface(typeface);
            holder.name.setTag(position);
            holder.text.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.itemView.setTag(readText(holder.name));
            scheduleItemLayout(holder);
            AppUtils.setBackground(selectedIndex == position ? mGameChooseStyle : mGameStyle,holder.content);
            AppUtils.setBackground(selectedIndex == position ? mLineStyle : defaultBackground,holder.line);
            holder.name.setTextColor(selectedIndex == position ? mPlayColor : mTextColor);
            holder.text.setTextColor(selectedIndex == position ? mPlayColor : mTextColor);

            clickEvents(holder.name).subscribe(o -> onNameClicked(holder,o));
            clickEvents(holder.itemView).subscribe(o -> onLinkClicked(holder,o));
        }

        private void onNameClicked(ViewHolder holder,Object ignore) throws Exception {

            onItemClick(holder);
        }

        private void onLinkClicked(ViewHolder holder,Object ignore) throws Exception {

            onItemClick(holder);
        }

        @Override
        public long getItemId(int position) {

            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {

            return gameNames == null ? 0 : gameNames.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content)
            View content;

            @BindView(R.id.image_page)
            View page;

            @BindView(R.id.match_name)
            TextView name;

            @BindView(R.id.text)
            TextView text;

            @BindView(R.id.line)
            View line;

            /**
             * Holds the same view passed to the constructor, assigned after ButterKnife.bind has
             * filled the annotated fields.
             */
            View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                this.itemView = itemView;
            }
        }
    }
}
