/*
 * Hosts the user-area screens as fragments in one activity. It picks the first page from a launch
 * extra, and it maps the back button to a fixed parent page for each fragment tag. It also
 * connects a socket whose order messages are queued in pendingOrders. Each arrival triggers a
 * search request, and queued orders found in the results are shown in a dialog whose confirm
 * callback relaunches this activity on the search page. Showing and hiding the loading dialog,
 * clearing fragments and most callbacks run through RxJava chains that observe on the main thread,
 * and onRestart retries any orders still queued.
 */
package com.privivo.rayclient.mpresenter.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseActivity;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.OrderPageDialog;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.socket.SocketService;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.search.UserSearchGroupVo;
import com.privivo.rayclient.model.user.search.UserSearchMsgVo;
import com.privivo.rayclient.model.user.search.UserSearchVo;
import com.privivo.rayclient.mpresenter.user.move.MovePage;
import com.privivo.rayclient.mpresenter.user.notice.NoticePage;
import com.privivo.rayclient.mpresenter.user.notice.NoticeStatusPage;
import com.privivo.rayclient.mpresenter.user.search.SearchPage;
import com.privivo.rayclient.mpresenter.user.setting.SetMobilePage;
import com.privivo.rayclient.mpresenter.user.setting.SetPassWordPage;
import com.privivo.rayclient.mpresenter.user.setting.SettingPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletBankCardPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletBankPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPayContentPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPayPage;
import com.privivo.rayclient.mpresenter.user.wallet.record.WalletRecordDetailPage;
import com.privivo.rayclient.mpresenter.user.wallet.record.WalletRecordPage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserActivity extends BaseActivity {
    /**
     * Each tag is the simple name of a fragment class, compared in onBackPressed against
     * BaseActivity's current and previous fragment tags.
     */
    public static final String settingPageTag = SettingPage.class.getSimpleName();
    public static final String setMobilePageTag = SetMobilePage.class.getSimpleName();
    public static final String setPasswordPageTag = SetPassWordPage.class.getSimpleName();

    public static final String walletPageTag = WalletPage.class.getSimpleName();
    public static final String walletRecordPageTag = WalletRecordPage.class.getSimpleName();
    public static final String walletRecordDetailPageTag = WalletRecordDetailPage.class.getSimpleName();
    public static final String walletPayPageTag = WalletPayPage.class.getSimpleName();
    public static final String walletPayContentPageTag = WalletPayContentPage.class.getSimpleName();
    public static final String walletBankPageTag = WalletBankPage.class.getSimpleName();
    public static final String walletBankCardPageTag = WalletBankCardPage.class.getSimpleName();
    public static final String searchPageTag = SearchPage.class.getSimpleName();
    public static final String noticePageTag = NoticePage.class.getSimpleName();
    public static final String noticeStatusPageTag = NoticeStatusPage.class.getSimpleName();
    public static final String movePageTag = MovePage.class.getSimpleName();

    public static final String aboutRulesPageTag = AboutRulesPage.class.getSimpleName();
    public static final String aboutPageTag = AboutPage.class.getSimpleName();
    public static final String promotePageTag = PromotePage.class.getSimpleName();
    public static final String proxyPageTag = ProxyPage.class.getSimpleName();
    public static final String proxyMsgPageTag = ProxyMsgPage.class.getSimpleName();

    /**
     * Passed as the first argument when building the order dialog.
     */
    @BindString(R.string.gamble_order_content_cancel)
    String mCancelStr;
    @BindView(R.id.main_status)
    View mMainStatus;

    private UserInfoVo userInfo;

    /**
     * Orders received from the socket and not yet shown. The queue is cleared only after a dialog
     * is shown, so unmatched orders stay and are retried on restart or when the next order
     * arrives.
     */
    private List<SocketService.SocketOrder> pendingOrders;
    private SocketService socket;
    private ApiService searchApi;

    /**
     * Read and reset by onBackPressed: when true, pressing back on the promote page goes to
     * MovePage instead of UserPage.
     */
    public boolean promoteReturning = false;
    /**
     * Reset to 0 whenever back navigation returns from a wallet sub page to WalletPage.
     */
    public int walletTabIndex = 0;
    /**
     * Set when the activity starts on a shortcut page; back then finishes the activity instead of
     * walking the page hierarchy.
     */
    private boolean openedFromShortcut = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: userInfo must be loaded here before subscribeSocket and
        // processPendingOrders read its socket address, sport and token.
        searchApi = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        pendingOrders = new ArrayList<>();
        checkNetwork();
        applyStatusBarHeight(mMainStatus);

        // The string "odds" is the extra key, not a page; the extra's value picks the start page.
        // A missing extra makes getSerializableExtra return null, which RxJava 2 rejects inside
        // map, so onErrorReturn turns it into "" and UserPage opens. Transition animations are
        // cleared for every tag, so the first page never animates in.
        Observable.just("odds")
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::readExtraTag)
                .onErrorReturn(UserActivity::blankOnRouteError)
                .doOnNext(this::clearTransitionAnim)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openStartPage);

        // The socket starts only after pendingOrders exists, because its order callback adds to
        // that list.
        subscribeSocket();
    }

    private String readExtraTag(String tag) throws Exception {
        // Throws ClassCastException if the extra is not a String; the chain's error handler maps
        // that to the default page as well.
        return (String) getIntent().getSerializableExtra(tag);
    }

    private void clearTransitionAnim(String tag) throws Exception {
        enterAnim = R.anim.nothing;
        exitAnim = R.anim.nothing;
    }

    /**
     * Example: an extra "odds" set to "order" opens SearchPage and marks the launch as a shortcut;
     * any other value, including "", opens UserPage without the flag.
     */
    private void openStartPage(String tag) throws Exception {
        if ("odds".equals(tag)) {
            openedFromShortcut = true;
            switchFragment(new WalletPage());
        } else if ("order".equals(tag)) {
            openedFromShortcut = true;
            switchFragment(new SearchPage());
        } else if ("move".equals(tag)) {
            openedFromShortcut = true;
            switchFragment(new MovePage());
        } else {
            switchFragment(new UserPage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onDestroy() {
        // Closed before super; socket is assigned in initViews, so this relies on initViews having
        // run.
        socket.close();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Waits 600 ms before reprocessing the queued orders, then returns to the main thread
        // before calling reloadOrders.
        if (pendingOrders != null && pendingOrders.size() > 0) {
            Observable.just(pendingOrders)
                    .subscribeOn(Schedulers.newThread())
                    .delay(600, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::reloadOrders);
        }
    }

    /**
     * The list argument is ignored; processPendingOrders reads the field directly.
     */
    private void reloadOrders(List list) throws Exception {
        processPendingOrders();
    }

    // Shows the loading dialog on the main thread
    public void applyStatusBarStyle() {
        // Errors are replaced with an empty string, so a failure to show the dialog does not reach
        // RxJava's global error handler through the empty subscribe.
        Observable.just(UserActivity.class.getSimpleName())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLoadingDialog)
                .onErrorReturn(UserActivity::fallbackFragmentTag)
                .subscribe();
    }

    private void showLoadingDialog(String tag) throws Exception {
        // The isAdded guard keeps the same dialog fragment from being shown twice; showNow commits
        // synchronously.
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            loadingDialog.showNow(fragmentManager, "");
        }
    }

    public void hideLoading() {
        Observable.just(UserActivity.class.getSimpleName())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::dismissLoadingDialog)
                .onErrorReturn(UserActivity::emptyStringOnError)
                .subscribe();
    }

    private void dismissLoadingDialog(String tag) throws Exception {
        if (null != loadingDialog) {
            // Dismisses even after the activity state has been saved, for example when the search
            // reply arrives while the activity is in the background.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    public String getCurrentTag() {
        return fragmentTag;
    }

    public String getPreviousTag() {
        return lastFragmentTag;
    }

    /**
     * Forward navigation uses the push-start animations; onBackPressed sets the push-end pair
     * instead.
     */
    public void switchPage(Fragment fragment) {
        enterAnim = R.anim.push_start_enter;
        exitAnim = R.anim.push_start_out;
        switchFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A shortcut launch has no parent page inside this activity, so back simply closes it.
        if (openedFromShortcut) {
            finish();
        } else {
            enterAnim = R.anim.push_end_enter;
            exitAnim = R.anim.push_end_out;

            // A MovePage reached from PromotePage returns to PromotePage. This branch comes first
            // so the generic MovePage-to-UserPage rule below does not catch it.
            if (fragmentTag.equals(movePageTag) && lastFragmentTag.equals(promotePageTag)) {
                clearFragments();
                switchFragment(new PromotePage());
            } else if (fragmentTag.equals(promotePageTag) && promoteReturning) {
                clearFragments();
                promoteReturning = false;
                Observable.just("404")
                        .subscribeOn(Schedulers.newThread())
                        .delay(200, TimeUnit.MILLISECONDS)
                        .subscribe(this::setPreviousTag);
                switchFragment(new MovePage());
            } else if (fragmentTag.equals(settingPageTag) || fragmentTag.equals(walletPageTag)
                    || fragmentTag.equals(searchPageTag) || fragmentTag.equals(noticePageTag)
                    || fragmentTag.equals(movePageTag) || fragmentTag.equals(aboutRulesPageTag)
                    || fragmentTag.equals(aboutPageTag) || fragmentTag.equals(promotePageTag)
                    || fragmentTag.equals(proxyPageTag)) {
                // Top-level pages return to UserPage after every fragment is removed.
                clearFragments();
                switchFragment(new UserPage());
            } else if (fragmentTag.equals(walletRecordPageTag) || fragmentTag.equals(walletBankPageTag)
                    || fragmentTag.equals(walletPayPageTag) || fragmentTag.equals(walletPayContentPageTag)) {
                // Wallet sub pages return to WalletPage with its tab reset to the first.
                clearFragments();
                walletTabIndex = 0;
                switchFragment(new WalletPage());
            } else if (fragmentTag.equals(walletRecordDetailPageTag)) {
                clearFragments();
                switchFragment(new WalletRecordPage());
            } else if (fragmentTag.equals(walletBankCardPageTag)) {
                // Deeper pages go straight to their parent page without clearing fragments first.
                switchFragment(new WalletBankPage());
            } else if (fragmentTag.equals(noticeStatusPageTag)) {
                switchFragment(new NoticePage());
            } else if (fragmentTag.equals(setMobilePageTag) || fragmentTag.equals(setPasswordPageTag)) {
                switchFragment(new SettingPage());
            } else if (fragmentTag.equals(proxyMsgPageTag)) {
                switchFragment(new ProxyPage());
            } else {
                // Any other tag, including UserPage's own, uses the default back behavior with an
                // explicit transition.
                super.onBackPressed();
                overridePendingTransition(R.anim.push_start_enter, R.anim.push_start_out);
            }
        }
    }

    private void setPreviousTag(String tag) throws Exception {
        lastFragmentTag = tag;
    }

    @SuppressLint("CommitTransaction")
    public void clearFragments() {
        // Builds one transaction that removes every fragment the manager holds when the doOnNext
        // runs on the main thread, then commits it allowing state loss.
        Observable.just(fragmentManager.beginTransaction())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::removeAllFragments)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FragmentTransaction::commitAllowingStateLoss);
    }

    private void removeAllFragments(FragmentTransaction fragmentTransaction) throws Exception {
        Observable.fromIterable(fragmentManager.getFragments())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragmentTransaction::remove);
    }

    /**
     * Socket logic
     */
    private void subscribeSocket() {
        // Each order message from the socket goes to onOrderReceived; the returned service is kept
        // so onDestroy can close it.
        socket = SocketService.connect(userInfo.getBaseSocket(), context)
                .setOrderListener(this::onOrderReceived);
    }

    private void onOrderReceived(final SocketService.SocketOrder order) throws Exception {
        // Every arrival rechecks the whole queue, not just the new order.
        pendingOrders.add(order);
        processPendingOrders();
    }

    private void processPendingOrders() {
        // An empty or null queue is reset to a fresh list and no request is made.
        if (null == pendingOrders || pendingOrders.size() < 1) {
            pendingOrders = new ArrayList<>();
            return;
        }
        // The search token is the base sport plus "order". Loading shows before the request and
        // hides on the reply or an error. Only "200" results go on, and a message is kept if any
        // of its groups has the orderId of a queued order. The kept messages reach the dialog only
        // when at least one matched, and any error becomes an empty list so the subscription ends
        // quietly.
        Observable.just(userInfo.getBaseSport() + "order")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::startLoading)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::setFragmentTag)
                .doOnError(e -> hideLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::finishLoading)
                .subscribeOn(Schedulers.newThread())
                .filter(UserActivity::isSuccessResult)
                .flatMap(UserActivity::flattenMsgs)
                .filter(this::hasMatchingOrder)
                .toList()
                .filter((Predicate<List>) UserActivity::isNotEmpty)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<List>) this::showOrderDialog)
                .onErrorReturn(UserActivity::permissionErrorToFalse)
                .subscribe();
    }

    private void startLoading(String token) throws Exception {
        applyStatusBarStyle();
    }

    private ObservableSource<UserSearchVo> setFragmentTag(String token) throws Exception {
        // The fixed arguments "1" and "" are passed with the user's JWT.
        return searchApi.searchOrders(token, userInfo.getJwtToken(), "1", "");
    }

    private void finishLoading(UserSearchVo userSearchVo) throws Exception {
        hideLoading();
    }

    private static boolean isSuccessResult(UserSearchVo userSearchVo) throws Exception {
        return "200".equals(userSearchVo.getResult());
    }

    private static ObservableSource<UserSearchMsgVo> flattenMsgs(UserSearchVo userSearchVo) throws Exception {
        // Emits each message of the reply separately so they can be filtered one by one.
        return Observable.fromIterable(userSearchVo.getMsgVos());
    }

    private boolean hasMatchingOrder(UserSearchMsgVo userSearchMsgVo) throws Exception {
        // A message without groups cannot match any order.
        if (null == userSearchMsgVo.getGroupVos()) {
            return false;
        } else {
            // Blocks until the check finishes. Example: for queued orders A and B and groups C and
            // B, the pair B and B matches, so the message is kept.
            return Observable.fromIterable(pendingOrders)
                    .subscribeOn(Schedulers.newThread())
                    .map(e -> matchesGroup(userSearchMsgVo, e))
                    .contains(true)
                    .blockingGet();
        }
    }

    private static Boolean matchesGroup(final UserSearchMsgVo userSearchMsgVo, final SocketService.SocketOrder e) throws Exception {
        return Observable.fromIterable(userSearchMsgVo.getGroupVos())
                .subscribeOn(Schedulers.newThread())
                .map(vo -> sameOrder(e, vo))
                .contains(true)
                .blockingGet();
    }

    private static Boolean sameOrder(SocketService.SocketOrder e, UserSearchGroupVo vo) throws Exception {
        return e.orderId.equals(vo.getOrderId());
    }

    private static boolean isNotEmpty(List userSearchMsgVos) throws Exception {
        return userSearchMsgVos.size() > 0;
    }

    private void showOrderDialog(List<UserSearchMsgVo> userSearchMsgVos) throws Exception {
        // The subtitle comes from the first queued order whichever orders matched. Clearing
        // afterwards empties the queue, so onRestart has nothing to retry.
        OrderPageDialog dialog = OrderPageDialog.createWithSubtitle(mCancelStr, userSearchMsgVos, pendingOrders.get(0).subtitle);
        dialog.setCallback(this::dismissDialog)
                .show(getSupportFragmentManager(), "");
        pendingOrders.clear();
    }

    private void dismissDialog(OrderPageDialog.OrderPageArgs appVersionArgs) throws Exception {
        // Confirming relaunches this activity with the extra "odds" set to "order", which
        // openStartPage turns into a shortcut launch of SearchPage.
        appVersionArgs.dialog.dismiss();

        Intent intent = new Intent();
        intent.setClass(context, UserActivity.class);
        intent.putExtra("odds", "order");
        startActivity(intent);
    }

    /**
     * Replaces any error in the order chain with an empty list.
     */
    private static List permissionErrorToFalse(Throwable throwable) throws Exception {
        return new ArrayList();
    }

    private static String emptyStringOnError(Throwable throwable) throws Exception {
        return "";
    }

    private static String fallbackFragmentTag(Throwable throwable) throws Exception {
        return "";
    }

    /**
     * The default route tag on error, which leads openStartPage to UserPage.
     */
    private static String blankOnRouteError(Throwable throwable) throws Exception {
        return "";
    }
}
