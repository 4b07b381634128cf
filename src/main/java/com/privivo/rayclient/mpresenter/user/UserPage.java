/*
 * Builds the user-center screen. It fills in the name, balance, a greeting chosen by the hour and
 * a version label from userInfo. It then starts chains that refresh the balance, run three notice
 * requests one after another to decide the notice dot, and count active tasks for the task dot. A
 * separate subscription copies base-sport changes into userInfo. Each row, label and icon gets a
 * click stream that opens a page through UserActivity.switchPage, so the host must be a
 * UserActivity.
 */
package com.privivo.rayclient.mpresenter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.f2prateek.rx.preferences2.Preference;
import com.privivo.rayclient.BaseApplication;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.sport.notice.NoticeMsgVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.move.UserTaskMsgVo;
import com.privivo.rayclient.model.user.move.UserTaskVo;
import com.privivo.rayclient.model.user.notice.NoticePageVo;
import com.privivo.rayclient.model.user.notice.UserSystemMsgVo;
import com.privivo.rayclient.model.user.notice.UserSystemVo;
import com.privivo.rayclient.mpresenter.user.move.MovePage;
import com.privivo.rayclient.mpresenter.user.notice.NoticePage;
import com.privivo.rayclient.mpresenter.user.search.SearchPage;
import com.privivo.rayclient.mpresenter.user.setting.SettingPage;
import com.privivo.rayclient.mpresenter.user.wallet.WalletPage;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.privivo.rayclient.mservice.DeviceIdStore;
import com.privivo.rayclient.mservice.SportEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc: 用户中心主页面
 */
public class UserPage extends BaseFragment {

    @BindView(R.id.main_back)//导航左箭头
            View mMainBack;
    @BindView(R.id.main_settings)//导航右齿轮
            View mMainSettings;
    @BindView(R.id.navigation_message)//导航上方文字
            TextView mMainMessage;
    @BindView(R.id.greeting_message)//用户欢迎文字
            TextView mGreeting;
    @BindView(R.id.user_name)//用户名
            TextView mUserName;
    @BindView(R.id.user_balance)//用户余额
            TextView mUserBalance;
    @BindView(R.id.image_balance)
    ImageView mImageBalance;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.image_notice)
    ImageView mImageNotice;
    @BindView(R.id.image_move)
    ImageView mImageMove;
    @BindView(R.id.image_rules)
    ImageView mImageRules;
    @BindView(R.id.image_about)
    ImageView mImageAbout;

    @BindView(R.id.user_version)
    TextView mVersion;

    @BindView(R.id.user_search)
    TextView mSearch;
    @BindView(R.id.user_notice)
    TextView mNotice;
    @BindView(R.id.user_move)
    TextView mMove;
    @BindView(R.id.user_rules)
    TextView mRules;
    @BindView(R.id.user_about)
    TextView mAbout;

    @BindView(R.id.page_balance)
    View mPageBalance;
    @BindView(R.id.page_search)
    View mPageSearch;
    @BindView(R.id.page_notice)
    View mPageNotice;
    /**
     * Dot set by showNoticeDot from the result of hasUnreadNotice; it is switched to INVISIBLE
     * rather than GONE, so the row keeps its layout space.
     */
    @BindView(R.id.page_notice_has_new)
    View mPageNoticeHasNew;
    @BindView(R.id.page_move)
    View mPageMove;
    /**
     * Dot set by onPermissionResult from the active-task count, visible only when at least one
     * task passes isActiveTask.
     */
    @BindView(R.id.page_move_has_new)
    View mPageMoveHasNew;
    @BindView(R.id.page_rules)
    View mPageRules;
    @BindView(R.id.page_about)
    View mPageAbout;

    /**
     * Hidden in bindData when agentStatus is "pass"; that status reaches PromotePage through the
     * proxy row instead.
     */
    @BindView(R.id.page_promote)//中奖推广
            View mPromotePage;
    @BindView(R.id.page_proxy)//我的代理
            View mProxyPage;
    @BindView(R.id.page_service)//在线客服
            View mServicePage;

    /**
     * Cast to GradientDrawable in initViews, so this resource must inflate to that type or the
     * cast throws.
     */
    @BindDrawable(R.drawable.button_border)//按钮边框
            Drawable mBorderStyle;

    @BindString(R.string.user_navigation)
            String mUserStr;
    @BindString(R.string.symbol_renminbi)
            String mRenminbiStr;
    @BindString(R.string.user_proxy_verifying)
            String mVerifyingStr;
    @BindString(R.string.back)
            String mBackStr;
    /**
     * Picked by greetingByTime: hours 6 to 11 give morningStr, 12 to 17 give afternoonStr, all
     * other hours give eveningStr.
     */
    @BindString(R.string.user_welcome_0)
            String morningStr;
    @BindString(R.string.user_welcome_1)
            String afternoonStr;
    @BindString(R.string.user_welcome_2)
            String eveningStr;
    

    private ApiService apiService;
    private UserActivity activity;
    private UserInfoVo userInfo;
    /**
     * Read by hasUnreadNotice as a JSON array string of objects with "status" and "content", where
     * content is an int hash of a notice's content; this class only reads it and never writes it.
     */
    private Preference noticeCache;//通告信息缓存 --日期|状态类型
    /**
     * Set by storeTasks and read back by flattenTasks; holds the message list of the last task
     * response whose result was "0".
     */
    private List<UserTaskMsgVo> taskMsgs;//任务列表
    private GradientDrawable strokeDrawable;//描边图
    /**
     * Disposed in onDestroyView because initViews subscribes again each time the view is created.
     */
    private Disposable sportDisposable;//体育切换流订阅

    /**
     * Filled in request order by the notice chain: a status "0" system entry, then status "1",
     * then status "2". Each entry is added only when its response succeeds and has at least one
     * message.
     */
    private List<NoticePageVo> noticeList = new ArrayList<>();

    /**
     * Counted down once per response at five points: sport info, system notices, type "1" notices,
     * type "2" notices and tasks.
     */
    private CountDownLatch loadLatch = new CountDownLatch(5);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        activity = (UserActivity) getActivity();
        apiService = ApiService.getInstance();
        // Loaded before bindData, which reads the name, balance, both tokens, base sport and agent
        // status from it.
        userInfo = UserInfo.subscribe(context);
        noticeCache = DeviceIdStore.getPreference(context, "notice");
        // setStroke changes this drawable object itself and sets a width of 1 pixel; bindData then
        // gives the same object to three rows, so they share this border.
        strokeDrawable = (GradientDrawable) mBorderStyle;
        strokeDrawable.setStroke(1, Color.parseColor("#192030"));//描边宽,颜色
        //导航
        initNavigation();
        //显示用户信息
        bindData();
        //体育切换流
        sportDisposable = ((BaseApplication) activity.getApplication())
                .getService().toObservable()
                .subscribe(this::onSportUpdated);
    }

    @Override
    public void onDestroyView() {
        // Only the base-sport subscription is disposed here; the next initViews creates a fresh
        // one.
        if (sportDisposable != null && !sportDisposable.isDisposed())
            sportDisposable.dispose();
        super.onDestroyView();
    }

    //体育切换成功
    private void onSportUpdated(Object rx) throws Exception {
        // Other event types on the shared stream are ignored. The new value is read from
        // BaseSportHolder, not from the event, and request keys built later from
        // userInfo.getBaseSport() use it.
        if (rx instanceof SportEvent.BaseSportChanged) {
            userInfo.setBaseSport(BaseSportHolder.getBaseSport());//球类id
        }
    }

    /**
     * Both onAttach overloads store the host as UserActivity and as context; any other host makes
     * the cast throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (UserActivity) activity;
        this.context = activity;
    }

    //固定导航
    private void initNavigation() {
        mMainMessage.setText(mUserStr);
        //返回
        clickEvents(mMainBack).subscribe(this::onBackClicked);
        //设置
        clickEvents(mMainSettings).subscribe(this::onSettingsClicked);
    }

    private void onBackClicked(Object any) throws Exception {
        activity.onBackPressed();
    }

    private void onSettingsClicked(Object any) throws Exception {
        activity.switchPage(new SettingPage());
    }

    /**
     * Sets the static text, then starts four chains that do not wait on each other: the greeting
     * on Schedulers.single(), the balance refresh, the three-step notice chain and the task count.
     * After that it sets the row backgrounds and wires click streams, where the row, label and
     * icon of one entry lead to the same page.
     */
    @SuppressLint("SetTextI18n")
    private void bindData() {
        //显示用户名、余额
        mUserName.setText(userInfo.getUsername());
        // Shows the stored balance at once; updateBalance replaces it when the sport-info response
        // passes isSuccess.
        mUserBalance.setText(mRenminbiStr + userInfo.getBalance());
        mVersion.setText("v 2.0.14(54)");

        //问候信息
        Observable.just("")
                .subscribeOn(Schedulers.single())
                .map(this::greetingByTime)
                .onErrorReturn(this::fallbackGreeting)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGreeting);
        //余额
        Observable.just(userInfo.getBaseSport() + "user")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::openNavigation)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestSportInfo)
                .doOnNext(this::countSportDone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSportLoaded)
                .filter(UserPage::isSuccess)
                .map(SportInfoVo::getBalance)
                .onErrorReturn(this::emptyStringOnError)
                .subscribe(this::updateBalance);
        //系统消息与通知
        Observable.just(userInfo.getJwtToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestUserInfo)
                .doOnNext(this::countSystemDone)
                .doOnNext(this::addSystemNotice)
                .map(this::systemNoticeKey)
                .flatMap(this::requestSystemNotices)
                .doOnNext(this::countNoticeDone1)
                .doOnNext(this::addStatusOneNotice)
                .map(this::noticeKey1)
                .flatMap(this::requestNoticeType2)
                .doOnNext(this::countNoticeDone2)
                .doOnNext(this::addStatusTwoNotice)
                .map(this::hasUnreadNotice)
                .onErrorReturn(UserPage::permissionErrorToFalse)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showNoticeDot)
                .subscribe();
        //任务
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestTasks)
                .doOnNext(this::countTaskDone)
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .filter(UserPage::isTaskSuccess)
                .doOnNext(this::storeTasks)
                .flatMap(this::flattenTasks)
                .filter(UserPage::isActiveTask)
                .count()
                .map(UserPage::isPositive)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess((Consumer<Boolean>) this::onPermissionResult)
                .subscribe(hasNew -> { }, e -> { });
        //背景
        mPromotePage.setBackground(strokeDrawable);
        // All three rows get the same drawable object.
        mProxyPage.setBackground(strokeDrawable);
        mServicePage.setBackground(strokeDrawable);
        //若是代理
        if ("pass".equals(userInfo.getAgentStatus()))
            mPromotePage.setVisibility(View.GONE);

        // Label, row and icon subscribe separately; the TextViews are passed to clickEvents as
        // View.
        clickEvents(mPageBalance).subscribe(this::onBalanceRowClick);
        clickEvents((View) mUserBalance).subscribe(this::onBalanceTextClick);
        clickEvents(mImageBalance).subscribe(this::onBalanceImageClick);
        clickEvents((View) mSearch).subscribe(this::onSearchTextClick);
        clickEvents(mPageSearch).subscribe(this::onSearchPageClick);
        clickEvents(mImageSearch).subscribe(this::onSearchImageClick);
        clickEvents((View) mNotice).subscribe(this::onNoticeTextClick);
        clickEvents(mPageNotice).subscribe(this::onNoticePageClick);
        clickEvents(mImageNotice).subscribe(this::onNoticeImageClick);
        clickEvents((View) mMove).subscribe(this::onMoveTextClick);
        clickEvents(mPageMove).subscribe(this::onMovePageClick);
        clickEvents(mImageMove).subscribe(this::onMoveImageClick);
        clickEvents((View) mRules).subscribe(this::onRulesTextClick);
        clickEvents(mPageRules).subscribe(this::onRulesPageClick);
        clickEvents(mImageRules).subscribe(this::onRulesImageClick);
        clickEvents((View) mAbout).subscribe(this::onAboutTextClick);
        clickEvents(mPageAbout).subscribe(this::onAboutPageClick);
        clickEvents(mImageAbout).subscribe(this::onAboutImageClick);

        // mProxyPage goes through openAgentPage, whose target depends on agentStatus.
        clickEvents(mPromotePage).subscribe(this::onPromoteClick);
        clickEvents(mProxyPage).subscribe(this::onProxyClick);
        clickEvents(mServicePage).subscribe(this::onServiceClick);
    }

    //问候
    private String greetingByTime(String any) throws Exception {
        // Formats the current hour of the default time zone as two digits and parses it. For
        // example, 14 gives afternoonStr, while both 5 and 20 fall to eveningStr. The argument is
        // ignored.
        Date d = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.getDefault());
        int h = Integer.parseInt(simpleDateFormat.format(d));
        if (h >= 6 && h < 12) {
            //早
            return morningStr;
        } else if (h >= 12 && h < 18) {
            //中
            return afternoonStr;
        } else {
            //晚
            return eveningStr;
        }
    }

    /**
     * Used by onErrorReturn when reading or parsing the hour fails, so the failure still yields
     * greeting text.
     */
    private String fallbackGreeting(Throwable e) throws Exception {
        return afternoonStr;
    }

    /**
     * Runs on the main thread because the chain switches with observeOn before subscribe.
     */
    private void showGreeting(String text) throws Exception {
        mGreeting.setText(text);
    }

    //*******************更新余额*******************
    private void openNavigation(String any) throws Exception {
        // First step of the balance chain. It follows observeOn(mainThread), so the activity's
        // status-bar call runs on the UI thread; its argument, the sport-info key, is ignored.
        activity.applyStatusBarStyle();
    }

    /**
     * The key is the base sport with "user" appended; the request also carries the JWT token.
     */
    private ObservableSource<SportInfoVo> requestSportInfo(String key) throws Exception {
        return apiService.getSportInfo(key, userInfo.getJwtToken());
    }

    /**
     * Counts every sport-info response before the result is checked, whether or not it succeeds.
     */
    private void countSportDone(SportInfoVo info) throws Exception {
        loadLatch.countDown();
    }

    /**
     * Hides the loading indicator for any response, including one that isSuccess then rejects.
     */
    private void onSportLoaded(SportInfoVo info) throws Exception {
        activity.hideLoading();
    }

    /**
     * Only result "200" lets the balance through. For any other result, nothing reaches
     * updateBalance, so the label and stored balance stay as they were.
     */
    private static boolean isSuccess(SportInfoVo info) throws Exception {
        return "200".equals(info.getResult());
    }

    /**
     * On any error in the balance chain, this emits the balance already stored, so updateBalance
     * writes and saves the same value again.
     */
    private String emptyStringOnError(Throwable e) throws Exception {
        return userInfo.getBalance();
    }

    /**
     * Updates the label and the in-memory userInfo, then passes the changed userInfo to the
     * two-argument UserInfo.subscribe with the context.
     */
    private void updateBalance(String balance) throws Exception {
        mUserBalance.setText(mRenminbiStr + balance);
        userInfo.setBalance(balance);
        UserInfo.subscribe(context, userInfo);
    }

    //*******************获取各种通知*****************
    private ObservableSource<UserSystemVo> requestUserInfo(String token) throws Exception {
        // First of three requests run in sequence. The next one starts after this one emits,
        // whatever its result; an error skips straight to permissionErrorToFalse.
        return apiService.getUserSystemNotices(token);
    }

    private void countSystemDone(UserSystemVo userSystemVo) throws Exception {
        loadLatch.countDown();
    }

    /**
     * Success here means result "0", unlike "200" for the notice requests. Only the first message
     * is kept, as a status "0" entry whose content is the message text.
     */
    private void addSystemNotice(UserSystemVo userSystemVo) throws Exception {
        if ("0".equals(userSystemVo.getResult())
                && userSystemVo.getMsgVos().size() > 0) {
            //取一个账号消息，其他通知分别记录状态类型
            UserSystemMsgVo userSystemMsgVo = userSystemVo.getMsgVos().get(0);
            NoticePageVo systemMsg = new NoticePageVo();
            systemMsg.setStatus("0");
            systemMsg.setContent(userSystemMsgVo.getContent());
            noticeList.add(systemMsg);
        }
    }

    /**
     * Ignores the response and builds the next request's key from the current base sport, so a
     * failed system result does not stop the notice requests.
     */
    private String systemNoticeKey(UserSystemVo userSystemVo) throws Exception {
        return userInfo.getBaseSport() + "notice";
    }

    /**
     * Requests type "1" notices; the third argument is the only difference from
     * requestNoticeType2.
     */
    private ObservableSource<NoticeVo> requestSystemNotices(String notice) throws Exception {
        return apiService.getNotices(notice, userInfo.getJwtToken(), "1");
    }

    private void countNoticeDone1(NoticeVo noticeVo) throws Exception {
        loadLatch.countDown();
    }

    /**
     * Stores the first notice's createTime, not its text, as the content of a status "1" entry. A
     * changed createTime is what hasUnreadNotice detects.
     */
    private void addStatusOneNotice(NoticeVo noticeVo) throws Exception {
        if ("200".equals(noticeVo.getResult())
                && noticeVo.getMsgVos().size() > 0) {
            NoticeMsgVo noticeMsgVo = noticeVo.getMsgVos().get(0);
            NoticePageVo noticeMsg = new NoticePageVo();
            noticeMsg.setStatus("1");
            noticeMsg.setContent(noticeMsgVo.getCreateTime());
            noticeList.add(noticeMsg);
        }
    }

    /**
     * Builds the same key as systemNoticeKey, read again from userInfo, so a base-sport change
     * between the two steps is used.
     */
    private String noticeKey1(NoticeVo noticeVo) throws Exception {
        return userInfo.getBaseSport() + "notice";
    }

    private ObservableSource<NoticeVo> requestNoticeType2(String notice) throws Exception {
        return apiService.getNotices(notice, userInfo.getJwtToken(), "2");
    }

    private void countNoticeDone2(NoticeVo noticeVo) throws Exception {
        loadLatch.countDown();
    }

    /**
     * Same rule as addStatusOneNotice, with status "2" and the first notice's createTime as
     * content.
     */
    private void addStatusTwoNotice(NoticeVo noticeVo) throws Exception {
        if ("200".equals(noticeVo.getResult())
                && noticeVo.getMsgVos().size() > 0) {
            //添加通知入队尾
            NoticeMsgVo noticeMsgVo = noticeVo.getMsgVos().get(0);
            NoticePageVo noticeMsg = new NoticePageVo();
            noticeMsg.setStatus("2");
            noticeMsg.setContent(noticeMsgVo.getCreateTime());
            noticeList.add(noticeMsg);
        }
    }

    /**
     * Compares noticeList with the cached array to decide the notice dot. Example: if noticeList
     * holds statuses 0, 1 and 2 and the cache holds two entries, then 3 > 2 returns true. If the
     * cache also holds three entries, a status "1" entry whose createTime hash differs from the
     * cached content for "1" returns true. A cached string that fails to parse throws, and
     * onErrorReturn turns that into true.
     */
    private Boolean hasUnreadNotice(NoticeVo noticeVo) throws Exception {
        //无缓存--有新就提示
        if (!noticeCache.isSet() && noticeList.size() > 0)
            return true;
        //首次
        JSONArray buffer = new JSONArray((String) noticeCache.get());
        if (buffer.length() == 0
                && noticeList.size() > 0)
            return true;
        //有新--要么数量对不上, 要么属性对不上
        if (noticeList.size() > buffer.length())
            return true;
        // Each entry is checked against every cached entry with the same status. A status missing
        // from the cache never matches here, so only the count check above can catch it.
        for (NoticePageVo msg : noticeList) {
            for (int i = 0; i < buffer.length(); i++) {
                JSONObject cache = buffer.getJSONObject(i);
                String status = cache.optString("status");
                // optInt gives 0 when content is missing or not a number, so such an entry counts
                // as changed unless the new content's hash is 0.
                int content = cache.optInt("content");
                if (msg.getStatus().equals(status)
                        && msg.getContent().hashCode() != content)
                    return true;
            }
        }
        return false;
    }

    /**
     * Covers errors from any of the three requests and from hasUnreadNotice.
     */
    private static Boolean permissionErrorToFalse(Throwable e) throws Exception {
        //出错时按有新通知处理
        return true;
    }

    private void showNoticeDot(Boolean hasNew) throws Exception {
        mPageNoticeHasNew.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
    }

    //*******************获取任务*********************
    private ObservableSource<UserTaskVo> requestTasks(String token) throws Exception {
        // Runs independently of the notice chain and uses userInfo.getToken() rather than the JWT
        // token.
        return apiService.getUserTasks(token);
    }

    /**
     * Counts every task response before isTaskSuccess checks it.
     */
    private void countTaskDone(UserTaskVo userTaskVo) throws Exception {
        loadLatch.countDown();
    }

    /**
     * Only result "0" continues. Otherwise count() sees no items, isPositive gives false, and the
     * task dot is hidden.
     */
    private static boolean isTaskSuccess(UserTaskVo userTaskVo) throws Exception {
        return "0".equals(userTaskVo.getResult());
    }

    /**
     * Saved in a field and read back by flattenTasks, which ignores its own argument.
     */
    private void storeTasks(UserTaskVo userTaskVo) throws Exception {
        taskMsgs = userTaskVo.getMsgVos();
    }

    private ObservableSource<UserTaskMsgVo> flattenTasks(UserTaskVo userTaskVo) throws Exception {
        return Observable.fromIterable(taskMsgs);
    }

    /**
     * Active means a non-empty category and status "1". For example, three tasks of which one has
     * a category and status "1" count as 1, and the dot is shown.
     */
    private static boolean isActiveTask(UserTaskMsgVo task) throws Exception {
        return !TextUtils.isEmpty(task.getCategory())
                && task.getStatus().equals("1");
    }

    private static Boolean isPositive(Long taskCount) throws Exception {
        return taskCount > 0;
    }

    /**
     * Errors in the task chain go to the empty error consumer, so the dot keeps whatever
     * visibility it had.
     */
    private void onPermissionResult(Boolean taskCount) throws Exception {
        mPageMoveHasNew.setVisibility(taskCount ? View.VISIBLE : View.INVISIBLE);
    }

    //********************跳到别的页面*****************
    private void onBalanceRowClick(Object o) throws Exception {
        openWalletPage();
    }
    private void onBalanceTextClick(Object o) throws Exception {
        openWalletPage();
    }
    private void onBalanceImageClick(Object o) throws Exception {
        openWalletPage();
    }
    private void onSearchTextClick(Object o) throws Exception {
        openSearchPage();
    }
    private void onSearchPageClick(Object o) throws Exception {
        openSearchPage();
    }
    private void onSearchImageClick(Object o) throws Exception {
        openSearchPage();
    }
    private void onNoticeTextClick(Object o) throws Exception {
        openNoticePage();
    }
    private void onNoticePageClick(Object o) throws Exception {
        openNoticePage();
    }
    private void onNoticeImageClick(Object o) throws Exception {
        openNoticePage();
    }
    private void onMoveTextClick(Object o) throws Exception {
        openMovePage();
    }
    private void onMovePageClick(Object o) throws Exception {
        openMovePage();
    }
    private void onMoveImageClick(Object o) throws Exception {
        openMovePage();
    }
    private void onRulesTextClick(Object o) throws Exception {
        openRulesPage();
    }
    private void onRulesPageClick(Object o) throws Exception {
        openRulesPage();
    }
    private void onRulesImageClick(Object o) throws Exception {
        openRulesPage();
    }
    private void onAboutTextClick(Object o) throws Exception {
        openAboutPage();
    }
    private void onAboutPageClick(Object o) throws Exception {
        openAboutPage();
    }
    private void onAboutImageClick(Object o) throws Exception {
        openAboutPage();
    }

    private void onPromoteClick(Object any) throws Exception {
        openPromotePage();
    }
    private void onProxyClick(Object any) throws Exception {
        openAgentPage();
    }
    private void onServiceClick(Object any) throws Exception {
        openService();
    }

    private void openWalletPage() {
        activity.switchPage(new WalletPage());
    }
    private void openSearchPage() {
        activity.switchPage(new SearchPage());
    }
    private void openNoticePage(){
        activity.switchPage(new NoticePage());
    }
    private void openMovePage() {
        activity.switchPage(new MovePage());
    }
    private void openRulesPage() {
        activity.switchPage(new AboutRulesPage());
    }
    private void openAboutPage() {
        activity.switchPage(new AboutPage());
    }

    private void openPromotePage() {
        activity.switchPage(new PromotePage());
    }
    /**
     * "normal" opens ProxyPage and "pass" opens PromotePage. Any other status, including null,
     * shows the verifying dialog with a back button.
     */
    private void openAgentPage() {
        //判断agent状态
        if ("normal".equals(userInfo.getAgentStatus()))
            activity.switchPage(new ProxyPage());
        else if ("pass".equals(userInfo.getAgentStatus()))
            activity.switchPage(new PromotePage());
        else
            showErrorDialog(mVerifyingStr, mBackStr);
    }

}
