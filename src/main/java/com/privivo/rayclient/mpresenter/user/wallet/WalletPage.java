/*
 * Shows the user's wallet: a balance refreshed from the server, a grid of payment types, and a
 * withdrawal button whose target depends on stored bank cards. initViews starts three independent
 * RxJava pipelines, each calling ApiService off the main thread and touching views back on the
 * main thread. The balance is cached in UserInfo and the cards in UserBankStore, both persisted
 * through their subscribe(context, value) calls, so the cached balance shows while the request is
 * pending. Taps on a pay-type cell open a WalletPayPage carrying that pay type, and the header
 * goes back or opens WalletRecordPage, all through the host UserActivity.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardMsgVo;
import com.privivo.rayclient.model.user.wallet.UserBankCardVo;
import com.privivo.rayclient.model.user.wallet.UserBankStore;
import com.privivo.rayclient.model.user.wallet.UserBankStoreVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeMsgVo;
import com.privivo.rayclient.model.user.wallet.UserPayTypeVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mpresenter.user.wallet.record.WalletRecordPage;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletPage extends BaseFragment {

    @BindView(R.id.main_back)
    View mMainBack;

    @BindView(R.id.main_settings)
    View mMainSettings;

    @BindView(R.id.navigation_message)
    TextView mMainMessage;

    @BindView(R.id.user_balance)
    TextView mUserBalance;

    @BindView(R.id.button_withdrawal)
    Button mWithdrawalBtn;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindString(R.string.user_wallet)
    String mWalletStr;

    @BindBitmap(R.mipmap.user_store_recharge)
    Bitmap mRechargeBp;

    @BindBitmap(R.mipmap.user_store_alipay)
    Bitmap mAlipayBp;

    @BindBitmap(R.mipmap.user_store_bank)
    Bitmap mBankBp;

    @BindBitmap(R.mipmap.user_store_jingdong)
    Bitmap mJingDongBp;

    @BindBitmap(R.mipmap.user_store_tencent)
    Bitmap mTencentBp;

    @BindBitmap(R.mipmap.user_store_unionpay)
    Bitmap mUnionPayBp;

    @BindBitmap(R.mipmap.user_store_wechatpay)
    Bitmap mWeChatPayBp;

    /**
     * Host activity, set in onAttach and again in initViews; every page switch and loading call
     * goes through it, so the host must be a UserActivity or the casts throw ClassCastException.
     */
    private UserActivity userActivity;
    private ApiService apiService;
    /**
     * Pay types from the last successful reply; storePayTypes replaces the reference wholesale and
     * the adapter reads it at bind time.
     */
    private List<UserPayTypeMsgVo> payTypes;
    /**
     * The server's card list from the latest merge, with bank names filled in; it is cleared and
     * refilled on each merge and is not persisted itself.
     */
    private List<UserBankCardMsgVo> bankCards;
    private RecyclerViewAdapter adapter;
    /**
     * Cached user loaded in initViews; its balance is shown first, then overwritten and persisted
     * once the server reply arrives.
     */
    private UserInfoVo userInfo;
    /**
     * Persisted card store; its list is made non-null in initViews, and in the code shown it only
     * grows, through appendBankCard.
     */
    private UserBankStoreVo bankStore;
    /**
     * Light font applied to the balance text in showBalanceText.
     */
    private Typeface typeface;

    /**
     * Runs once the root view is bound: loads the cached user and card store, starts the balance
     * request, wires the header, then starts the card and pay-type requests. The three requests
     * run independently, so their results may arrive in any order.
     */
    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        userActivity = (UserActivity) getActivity();
        apiService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        bankStore = UserBankStore.subscribe(context);
        // A fresh store may have no list; giving it an empty one lets the merge,
        // addBankCardIfAbsent and onWithdrawalClick iterate, add and call size() on it.
        if (bankStore.getMsgVos() == null) {
            List<UserBankCardMsgVo> msgVos = new ArrayList<>();
            bankStore.setMsgVos(msgVos);
        }

        typeface = ResourcesCompat.getFont(context, R.font.pingfang_sc_light);

        // Both lists start empty, so the adapter and merge code have a list before the first
        // replies arrive.
        bankCards = new ArrayList<>();
        payTypes = new ArrayList<>();

        /**********
         * 请求用户余额
         **********/
        Observable.just(userInfo.getBaseSport() + "user")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showBalanceText)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestBalance)
                .subscribeOn(Schedulers.newThread())
                .filter(WalletPage::isSuccessResult)
                .map(SportInfoVo::getBalance)
                .onErrorReturn(this::currentBalance)
                .map(this::saveBalance)
                .onErrorReturn(this::emptyStringOnError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBalance);


        /**********
         * 设置TopBar
         **********/
        setupHeader();

        /**********
         * 加载银行卡
         **********/
        loadBankCards();

        /**********
         * 加载支付类型
         **********/
        loadPayTypes();
    }

    //显示余额文字
    private void showBalanceText(String sport) throws Exception{
        // First step of the balance pipeline, run on the main thread after observeOn: shows the
        // cached balance at once, before the request for baseSport + "user" is made; the sport
        // argument itself is not read here.
        mUserBalance.setText(userInfo.getBalance());
        mUserBalance.setTypeface(typeface);
    }

    //获取账户余额列表
    private ObservableSource<SportInfoVo> requestBalance(String sport) throws Exception{
        // Flat-mapped on the emitted sport name; this call is authorized with the JWT token,
        // whereas the card and pay-type requests send the plain token.
        return apiService.getSportInfo(sport, userInfo.getJwtToken());
    }

    //判断sport余额列表过滤的结果
    private static boolean isSuccessResult(SportInfoVo sportInfo) throws Exception{
        // Only a result of "200" passes; any other result is dropped, so the pipeline completes
        // without calling saveBalance or showBalance and the cached text stays. The card and
        // pay-type replies use "0" for success instead.
        return "200".equals(sportInfo.getResult());
    }

    //出错时返回当前余额
    private String currentBalance(Throwable throwable) throws Exception {
        // Turns a failed request or a failed getBalance mapping into the cached balance, so the
        // pipeline still flows into saveBalance, which stores that same value again.
        return userInfo.getBalance();
    }

    //保存该用户余额
    private String saveBalance(String amount) throws Exception{

        //更新用户余额
        userInfo.setBalance(amount);
        // Persists the whole user object so the new balance is shown first on the next visit. The
        // value returned is read back from userInfo: a reply balance of "12.50" is set, saved,
        // returned as "12.50" and then shown.
        UserInfo.subscribe(context, userInfo);

        return userInfo.getBalance();
    }

    //出错时返回当前余额
    private String emptyStringOnError(Throwable throwable) throws Exception{
        // Catches a failure in saveBalance, such as the persist call throwing, and returns the
        // balance held in userInfo, which already holds the new amount if setBalance ran before
        // the failure.
        return userInfo.getBalance();
    }

    //显示修改后余额文字
    private void showBalance(String amount) throws Exception {
        // Final step on the main thread; it receives either the saved server balance or the cached
        // fallback.
        mUserBalance.setText(amount);
    }

    /**
     * Either overload may be the one the platform invokes, so both set userActivity and the
     * inherited context; the cast requires the host to be a UserActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.userActivity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.userActivity = (UserActivity) activity;
        this.context = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_wallet_page;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the adapter and list view; mRecyclerView is null afterwards, which
        // setupPayTypeList checks for when the pay-type reply arrives late.
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    /***********************************************
     * 点击TopBar
     ***********************************************/
    //返回上一页
    private void goBack(Object object) throws Exception{
        // Delegates to the host's back handling; the click value is ignored.
        userActivity.onBackPressed();
    }

    //设置头部
    private void setupHeader() {
        // Back closes this page and the settings icon opens the transaction records; both handlers
        // ignore the emitted click value.
        clickEvents(mMainBack).subscribe(this::goBack);
        clickEvents(mMainSettings).subscribe(this::openRecords);

        // The header title comes from the bound user_wallet string.
        mMainMessage.setText(mWalletStr);
    }

    /***********************************************
     * 点击存款记录
     ***********************************************/
    private void openRecords(Object object) throws Exception{
        //打开交易记录
        userActivity.switchPage(new WalletRecordPage());
    }

    /**
     * Fetches the bound cards off the main thread, passes the result code to handleResponseCode on
     * the main thread, and merges cards only when the result is "0". The merged store then wires
     * the withdrawal button, so with no network, a non-"0" result, or an error (taken by the empty
     * error handler) the button gets no click handler on this visit.
     */
    private void loadBankCards() {

        if (!checkNetwork())
            return;

        /***********
         * 获取绑定银行卡卡号
         ***********/
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestBankCards)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleBankCardResult)
                .subscribeOn(Schedulers.newThread())
                .filter(WalletPage::isBankCardSuccess)
                .map(this::mergeBankCards)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBankStoreLoaded, throwable -> {});
    }

    //请求银行卡信息
    private ObservableSource<UserBankCardVo> requestBankCards(String token) throws Exception{
        // Sends the plain token from userInfo, which is what loadBankCards emits.
        return apiService.getBankCards(token);
    }

    //响应请求处理结果
    private void handleBankCardResult(UserBankCardVo bankCardVo) throws Exception{
        // Called for every reply, successful or not, so the shared response handling sees error
        // codes before isBankCardSuccess drops them.
        handleResponseCode(bankCardVo.getResult(), bankCardVo.getMessage());
    }

    //判断是否查找到银行卡列表
    private static boolean isBankCardSuccess(UserBankCardVo bankCardVo) throws Exception{
        return "0".equals(bankCardVo.getResult());
    }

    //获取银行卡信息
    private UserBankStoreVo mergeBankCards(UserBankCardVo bankCardVo) throws Exception{
        // An empty server list leaves both bankCards and the store untouched and skips persisting.
        if (bankCardVo.getMsgVos().size() < 1) {
            return bankStore;
        }
        // The inner pipeline is waited for with blockingGet: it fills bank names on each server
        // card, replaces bankCards with the filled list, streams bankCards again, appends each
        // card missing from the store, then persists the store once and returns it. Example: the
        // store holds card A and the server returns A and B; only B is appended and the saved
        // store is A, B. Cards in the store but not in the reply are kept.
        return Observable.fromIterable(bankCardVo.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(this::fillBankInfo)
                .toList()
                .map(this::replaceBankCards)
                .flatMapObservable((Function<List, ObservableSource<UserBankCardMsgVo>>) this::streamBankCards)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(this::addBankCardIfAbsent)
                .toList()
                .map(this::persistBankStore)
                .blockingGet();
    }

    //根据返回的bankCardVo，刷新本地的银行卡列表信息
    private List replaceBankCards(List msgVos) throws Exception{
        // Clearing first makes bankCards mirror exactly the latest reply rather than accumulate
        // across calls.
        bankCards.clear();
        bankCards.addAll(msgVos);

        return bankCards;
    }

    //处理bankCards
    private ObservableSource<UserBankCardMsgVo> streamBankCards(List msgVos) throws Exception{
        // Streams the field rather than its argument; replaceBankCards has just filled the field
        // with the same contents.
        return Observable.fromIterable(bankCards);
    }

    //本地不存在该卡号时，增加银行卡信息
    private void addBankCardIfAbsent(UserBankCardMsgVo item) throws Exception{
        // contains(true) asks whether any stored card has the same number; the filter keeps that
        // answer only when it is false, and blockingGet on the resulting Maybe returns null when
        // it was dropped. So absent is non-null, holding false, exactly when the card is new. With
        // an empty store contains yields false, so every card is added.
        Boolean absent = Observable.fromIterable(bankStore.getMsgVos())
                .subscribeOn(Schedulers.newThread())
                .map(it -> WalletPage.isSameCard(item, it))
                .contains(true)
                .filter(WalletPage::onPermissionResult)
                .blockingGet();
        if (absent != null) {
            appendBankCard(item, absent);
        }
    }

    private static Boolean isSameCard(UserBankCardMsgVo item, UserBankCardMsgVo it) throws Exception{
        // Cards are matched by card number alone; bank id and the other fields are not compared.
        return it.getBankCardNumber().equals(item.getBankCardNumber());
    }

    //卡号不存在时通过
    private static boolean onPermissionResult(Boolean permissionResult) throws Exception{
        // Inverts the membership test so that only cards with no match pass.
        return !permissionResult;
    }

    private void appendBankCard(UserBankCardMsgVo item, Boolean absent) throws Exception{
        // Appends the server's card object itself to the store's list in memory; it is written out
        // later by persistBankStore.
        bankStore.getMsgVos().add(item);
    }

    private UserBankStoreVo persistBankStore(List msgVos) throws Exception{
        // Saves the bankStore field once, after every card has been processed, whatever list
        // toList passes in.
        UserBankStore.subscribe(context, bankStore);
        return bankStore;
    }

    private void onBankStoreLoaded(UserBankStoreVo bankStoreVo) throws Exception{
        // Reached only after a "0" reply; the click handler reads the bankStore field, not this
        // value.
        bindWithdrawal();
    }

    //用户点击取款
    private void bindWithdrawal() {

        /***********
         * 判断银行卡是否存在
         ***********/
        clickEvents(mWithdrawalBtn).subscribe(this::onWithdrawalClick);
    }

    /**
     * Routes by the stored card count at click time: with no cards it opens WalletBankCardPage,
     * with one or more it opens WalletBankPage. initViews guarantees the list is non-null.
     */
    private void onWithdrawalClick(Object ob) throws Exception{
        if (bankStore.getMsgVos().size() < 1) {
            userActivity.switchPage(new WalletBankCardPage());
        } else {
            userActivity.switchPage(new WalletBankPage());
        }
    }

    /***********************************************
     * 加载账户可用支付方式
     ***********************************************/
    private void loadPayTypes() {

        // Without network this is skipped, and the grid stays empty because payTypes starts as an
        // empty list.
        if (!checkNetwork())
            return;

        // A main-thread step runs before the request, the request runs on a new thread, and all
        // handling runs on the main thread. Only a "0" reply stores and shows the types.
        // onErrorReturn comes last, so any failure, from the network or from the view steps,
        // becomes one empty UserPayTypeVo that reaches subscribe() and triggers nothing further.
        Observable.just(userInfo.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenReceived)
                .observeOn(Schedulers.newThread())
                .flatMap(this::requestPayTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::finishPayTypesLoad)
                .doOnNext(this::handlePayTypeResult)
                .filter(WalletPage::isPayTypeSuccess)
                .doOnNext(this::storePayTypes)
                .doOnNext(this::setupPayTypeList)
                .onErrorReturn(WalletPage::permissionErrorToFalse)
                .subscribe();
    }

    //显示加载提示
    private void onTokenReceived(String token) throws Exception {
        // Runs on the main thread before the request is made; the token is not read.
        userActivity.applyStatusBarStyle();
    }

    //请求获取支付类型
    private ObservableSource<UserPayTypeVo> requestPayTypes(String token) throws Exception {
        return apiService.getPayTypes(token);
    }

    //隐藏加载提示
    private void finishPayTypesLoad(UserPayTypeVo payType) throws Exception {
        // Hides the loading indicator as soon as any reply arrives, before its result code is
        // checked.
        userActivity.hideLoading();
    }

    //处理根据返回的结果码处理错误
    private void handlePayTypeResult(UserPayTypeVo payType) throws Exception {
        // Every reply goes through the shared response handling first, as in handleBankCardResult.
        handleResponseCode(payType.getResult(),payType.getMessage());
    }

    //判断返回的数据是否返回了支付类型
    private static boolean isPayTypeSuccess(UserPayTypeVo payType) throws Exception {
        return "0".equals(payType.getResult());
    }

    //保存PayTypes
    private void storePayTypes(UserPayTypeVo payType) throws Exception {
        // Replaces the reference rather than copying; a null list in the reply makes the adapter
        // report zero items.
        payTypes = payType.getMsgVos();
    }

    //显示PayTypes
    private void setupPayTypeList(UserPayTypeVo payType) throws Exception {
        // Configures a three-column grid, then creates a fresh adapter for each successful reply,
        // provided onDetach has not already cleared the view.
        setupGridRecyclerView(mRecyclerView, 3);
        if (mRecyclerView != null) {
            adapter = new RecyclerViewAdapter();
            mRecyclerView.setAdapter(adapter);
        }
    }

    //出错时返回空结果
    private static UserPayTypeVo permissionErrorToFalse(Throwable throwable) throws Exception {
        // The empty value stands in for the error, so the subscription never receives onError.
        return new UserPayTypeVo();
    }

    /***********************************************
     * 点击对应的支付种类
     ***********************************************/
    private void onPayTypeClick(android.view.View view) {

        // The row's tag is the UserPayTypeMsgVo set in onBindViewHolder, so the cast holds for any
        // bound row. The page is created on a new thread and switched to on the main thread.
        Observable.just((UserPayTypeMsgVo) view.getTag())
                .subscribeOn(Schedulers.newThread())
                .map(item -> WalletPage.createPayPage(item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openPayPage);
    }

    //创建新的Page
    private static WalletPayPage createPayPage(UserPayTypeMsgVo payType) throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        // The pay type travels as a Serializable argument keyed by the simple class name of
        // WalletPayPage.
        args.putSerializable(WalletPayPage.class.getSimpleName(), payType);
        WalletPayPage fragment = new WalletPayPage();
        fragment.setArguments(args);

        return fragment;
    }

    //打开新的Page
    private void openPayPage(WalletPayPage page) throws Exception {
        userActivity.switchPage(page);
    }

    /***********************************************
     * RecyclerViewAdapter
     ***********************************************/
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            // Reads the outer payTypes on each call, so a null list counts as empty.
            return payTypes == null ? 0 : payTypes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Tagging the row with its pay type lets click handling recover it from the view
            // alone.
            UserPayTypeMsgVo payTypeMsgVo = payTypes.get(i);
            viewHolder.name.setText(payTypeMsgVo.getName());
            viewHolder.name.setTextColor(Color.WHITE);
            viewHolder.itemView.setTag(payTypeMsgVo);

            //显示icon
            bindPayTypeIcon(viewHolder);

            //点击事件
            clickEvents(viewHolder.image).subscribe(viewHolder::onIconClick);
            // Taps on the icon, the name or the whole row all call onPayTypeClick with the row
            // view, so each opens the same page.
            clickEvents(viewHolder.name).subscribe(viewHolder::onNameClick);
            clickEvents(viewHolder.itemView).subscribe(viewHolder::onItemClick);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_wallet_page_item, parent, false);
            return new ViewHolder(view);
        }

        //显示icon
        private void bindPayTypeIcon(ViewHolder viewHolder) {
            // The icon is chosen by the text just set on the name view, so a name must match one
            // of these labels exactly; names not listed leave the image unchanged. Several label
            // variants share one icon.
            switch (readText(viewHolder.name)) {
                case "支付宝":
                case "支付转卡":
                case "支付宝转卡":
                case "定额支付宝":
                    viewHolder.image.setImageBitmap(mAlipayBp);
                    break;
                case "微信支付":
                case "定额微信":
                case "微信定额":
                case "微信":
                    viewHolder.image.setImageBitmap(mWeChatPayBp);
                    break;
                case "银联支付":
                    viewHolder.image.setImageBitmap(mUnionPayBp);
                    break;
                case "网银支付":
                    viewHolder.image.setImageBitmap(mBankBp);
                    break;
                case "京东钱包":
                    viewHolder.image.setImageBitmap(mJingDongBp);
                    break;
                case "充值卡":
                    viewHolder.image.setImageBitmap(mRechargeBp);
                    break;
                case "QQ钱包":
                    viewHolder.image.setImageBitmap(mTencentBp);
                    break;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * The same row view that the base class holds, stored again here by the constructor.
             */
            View itemView;

            @BindView(R.id.image_logo)
            ImageView image;

            @BindView(R.id.match_name)
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills image and name from the row through the generated binding.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }

            /**
             * All three handlers pass the row view, whose tag carries the pay type.
             */
            private void onIconClick(Object object) throws Exception {
                WalletPage.this.onPayTypeClick(this.itemView);
            }

            private void onNameClick(Object object) throws Exception {
                WalletPage.this.onPayTypeClick(this.itemView);
            }

            private void onItemClick(Object object) throws Exception {
                WalletPage.this.onPayTypeClick(this.itemView);
            }
        }
    }

    /**
     * Fills bank name and abbreviation from the numeric bank id parsed by AppUtils.toInt, changing
     * the card object in place and returning it. Ids 29 to 54 and 60 are covered; any other id
     * leaves the existing name and abbreviation as they were. Example: bank id "29" gets
     * abbreviation ICBC.
     */
    private UserBankCardMsgVo fillBankInfo(UserBankCardMsgVo msgVo) {
        switch (AppUtils.toInt(msgVo.getBankId())) {
            case 29:
                msgVo.setBankName("工商银行");
                msgVo.setBankAbbr("ICBC");
                break;
            case 30:
                msgVo.setBankName("建设银行");
                msgVo.setBankAbbr("CCB");
                break;
            case 31:
                msgVo.setBankName("农业银行");
                msgVo.setBankAbbr("ABC");
                break;
            case 32:
                msgVo.setBankName("招商银行");
                msgVo.setBankAbbr("CMB");
                break;
            case 33:
                msgVo.setBankName("民生银行");
                msgVo.setBankAbbr("CMBC");
                break;
            case 34:
                msgVo.setBankName("交通银行");
                msgVo.setBankAbbr("BOCO");
                break;
            case 35:
                msgVo.setBankName("邮政银行");
                msgVo.setBankAbbr("PSBC");
                break;
            case 36:
                msgVo.setBankName("中国银行");
                msgVo.setBankAbbr("BOC");
                break;
            case 37:
                msgVo.setBankName("兴业银行");
                msgVo.setBankAbbr("CIB");
                break;
            case 38:
                msgVo.setBankName("光大银行");
                msgVo.setBankAbbr("CEB");
                break;
            case 39:
                msgVo.setBankName("平安银行");
                msgVo.setBankAbbr("PAB");
                break;
            case 40:
                msgVo.setBankName("北京银行");
                msgVo.setBankAbbr("BOB");
                break;
            case 41:
                msgVo.setBankName("中信银行");
                msgVo.setBankAbbr("ECITIC");
                break;
            case 42:
                msgVo.setBankName("广发银行");
                msgVo.setBankAbbr("CGB");
                break;
            case 43:
                msgVo.setBankName("浦发银行");
                msgVo.setBankAbbr("SPDB");
                break;
            case 44:
                msgVo.setBankName("上海银行");
                msgVo.setBankAbbr("BOS");
                break;
            case 45:
                msgVo.setBankName("宁波银行");
                msgVo.setBankAbbr("NBCB");
                break;
            case 46:
                msgVo.setBankName("东亚银行");
                msgVo.setBankAbbr("HKBEA");
                break;
            case 47:
                msgVo.setBankName("绵阳市商业银行");
                msgVo.setBankAbbr("MCCB");
                break;
            case 48:
                msgVo.setBankName("渤海银行");
                msgVo.setBankAbbr("CBHB");
                break;
            case 49:
                msgVo.setBankName("南京银行");
                msgVo.setBankAbbr("NJCB");
                break;
            case 50:
                msgVo.setBankName("北京农商银行");
                msgVo.setBankAbbr("BRCB");
                break;
            case 51:
                msgVo.setBankName("杭州银行");
                msgVo.setBankAbbr("HCCB");
                break;
            case 52:
                msgVo.setBankName("上海农商银行");
                msgVo.setBankAbbr("SRCB");
                break;
            case 53:
                msgVo.setBankName("华夏银行");
                msgVo.setBankAbbr("HXB");
                break;
            case 54:
                msgVo.setBankName("长沙银行");
                msgVo.setBankAbbr("CSCB");
                break;
            case 60:
                msgVo.setBankName("徽商银行");
                msgVo.setBankAbbr("HSB");
                break;
        }
        return msgVo;
    }

}
