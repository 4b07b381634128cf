/*
 * Shows one category of user notices, system, game or winning, chosen by the string "0", "1" or
 * "2" stored under the fragment's simple class name. initViews reads that argument, records it in
 * noticeType and starts the matching loader. Each loader checks the network, requests its notices
 * with RxJava, keeps only successful responses, converts every message into a NoticePageVo and
 * appends it to the shared systemMsgs list. System notices go straight into SystemViewAdapter, one
 * row per message. Game and winning notices are grouped into distinct date keys by
 * rebuildItemList, and RecyclerViewAdapter shows one row per date whose container loadItemsForDate
 * fills lazily.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.BaseApplication;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.notice.NoticeMsgVo;
import com.privivo.rayclient.model.sport.notice.NoticeVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.notice.NoticePageVo;
import com.privivo.rayclient.model.user.notice.UserSystemMsgVo;
import com.privivo.rayclient.model.user.notice.UserSystemVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.privivo.rayclient.mservice.SportEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息通知
 */
public class NoticeStatusPage extends BaseFragment {
    /**
     * Filled by NoticeStatusPage_ViewBinding, which throws if a view id is missing from the
     * layout; onDetach later sets mRecyclerView back to null.
     */
    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Labels are read once from resources at bind time. mGameStr doubles as the status text of
     * every game notice, and mAmountStr, mOrderStr and mTimeStr are prefixes added in
     * createItemView.
     */
    @BindString(R.string.user_notice_system)
    String mSystemStr;
    @BindString(R.string.user_notice_game)
    String mGameStr;
    @BindString(R.string.user_notice_winning)
    String mWinningStr;
    @BindString(R.string.user_notice_winning_message)
    String mWinningMsg;
    @BindString(R.string.user_notice_refund)
    String mRefundStr;
    @BindString(R.string.user_notice_winning_amount)
    String mAmountStr;
    @BindString(R.string.user_notice_winning_order)
    String mOrderStr;
    @BindString(R.string.user_notice_create_time)
    String mTimeStr;
    /**
     * Holds the dispatched argument: "0", "1", "2" or the empty fallback. createItemView compares
     * it with "2" to decide whether to add the amount and order prefixes.
     */
    private String noticeType;
    //存储每一项信息
    private List<NoticePageVo> systemMsgs;
    /**
     * One entry per RecyclerViewAdapter row. setDateKeys clears and refills it in place, so the
     * adapter keeps reading the same list object.
     */
    private List<String> dateKeys;
    private SystemViewAdapter systemAdapter;
    private RecyclerViewAdapter recyclerAdapter;
    /**
     * Shared layout params for every item view added to a date row's container: full width,
     * wrapped height, aligned to the parent bottom.
     */
    private RelativeLayout.LayoutParams containerParams;
    /**
     * Set in both onAttach overloads and again in initViews. Every loader uses it to style and
     * hide loading state, and the back button calls its onBackPressed.
     */
    private UserActivity userActivity;
    private ApiService noticeService;
    /**
     * Supplies the JWT for every request and the base sport used to build the game and winning
     * request key; onSportChanged updates it.
     */
    private UserInfoVo userInfo;
    /**
     * Subscription to the application event stream, disposed in onDetach so a detached fragment
     * stops receiving events.
     */
    private Disposable sportDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_notice_status_page;
    }

    @Override
    public void initViews(Bundle args, View view) {
        // The host must be a UserActivity; any other activity fails this cast.
        userActivity = (UserActivity) getActivity();
        //请求api
        noticeService = ApiService.getInstance();
        //用户信息
        userInfo = UserInfo.subscribe(context);
        containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //容器在最下面
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //存储每一项信息
        systemMsgs = new ArrayList<>();
        //存储日期信息
        dateKeys = new ArrayList<>();

        //判断加载什么
        Observable.just(NoticeStatusPage.class.getSimpleName())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::getArgument)
                .onErrorReturn(NoticeStatusPage::emptyStringOnError)
                .doOnNext(this::setNoticeType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNoticeType);

        //点击返回回到上级页面
        clickEvents(mMainBack)
                .subscribe(this::onBackClick);
        //接收事件
        sportDisposable = ((BaseApplication) userActivity.getApplication())
                .getService()
                .toObservable()
                .subscribe(this::onSportChanged);
    }

    /**
     * Reads the argument stored under key, which initViews passes as the class's simple name. If
     * there are no arguments, requireNonNull throws. If the key is missing, the null result is
     * rejected by RxJava's map as an error. In both cases emptyStringOnError turns the error into
     * "".
     */
    private String getArgument(String key) throws Exception {
        return Objects.requireNonNull(getArguments()).getString(key);
    }

    /**
     * Runs before showNoticeType, so createItemView later knows which category is loaded.
     */
    private void setNoticeType(String noticeType) throws Exception {
        this.noticeType = noticeType;
    }

    /**
     * Each case sets its own title and fills systemMsgs. Any other value, such as the "" fallback,
     * matches no case and leaves the page empty.
     */
    private void showNoticeType(String type) throws Exception {
        switch (type) {
            case "0":
                //系统通知
                loadSystemNotices();
                break;
            case "1":
                //游戏通知
                loadGameNotices();
                break;
            case "2":
                //中奖通知
                loadWinningNotices();
                break;
        }
    }

    /**
     * Back clicks are forwarded to the host activity, which decides how to leave the page.
     */
    private void onBackClick(Object e) throws Exception {
        userActivity.onBackPressed();
    }

    /**
     * Only base-sport changes are handled. The current base sport is copied into userInfo, so
     * later game and winning requests build their key from it; other events are ignored.
     */
    private void onSportChanged(Object e) throws Exception {
        if (e instanceof SportEvent.BaseSportChanged) {
            userInfo.setBaseSport(BaseSportHolder.getBaseSport());
        }
    }

    /**
     * Both onAttach overloads point userActivity and context at the host; the cast fails unless
     * the host is a UserActivity.
     */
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

    /**
     * Disposes the event subscription and drops both adapters. mRecyclerView becomes null here,
     * which is why createSystemAdapter and createItemAdapter check it before use.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (sportDisposable != null) sportDisposable.dispose();
        systemAdapter = null;
        recyclerAdapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    //是否有网络
    //提示:消息列表
    //开始加载
    //请求系统消息
    //加载完成关闭加载栏
    //展示错误信息
    //判断请求是否成功
    //拆分
    //转换
    //添加到集合
    //加载完成
    private void loadSystemNotices() {
        // The title is set before the network check, so the page shows its category even when it
        // returns early.
        mMainMessage.setText(mSystemStr);
        if (!checkNetwork()) return;
        // The token goes to the request. On the main thread the loading bar is hidden and
        // handleResponseCode shows the server result. Responses whose result isn't "0" are
        // dropped, and every remaining message becomes a NoticePageVo appended to systemMsgs.
        // toList still emits when everything was filtered out, so the adapter is created over
        // whatever systemMsgs holds. Any error only hides the loading bar.
        Observable.just(userInfo.getJwtToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showSystemLoading)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestSystemNotices)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideSystemLoading)
                .doOnNext(this::showSystemResult)
                .subscribeOn(Schedulers.newThread())
                .filter(NoticeStatusPage::isSuccessSystem)
                .flatMap(NoticeStatusPage::flattenSystemMsgs)
                .map(NoticeStatusPage::toSystemPageVo)
                .toList()
                .doOnSuccess(this::addSystemMsgs)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onSystemListLoaded)
                .subscribe(this::createSystemAdapter, this::onNoticesError);
    }

    //开始加载
    private void showSystemLoading(String token) throws Exception {
        // Runs on the main thread for the token item, before the request is made; the token itself
        // is not used here.
        userActivity.applyStatusBarStyle();
    }

    //请求系统消息
    private ObservableSource<UserSystemVo> requestSystemNotices(String token) throws Exception {
        // Returns the service's observable for this token; flatMap subscribes to it and passes
        // each response on.
        return noticeService.getUserSystemNotices(token);
    }

    //加载完成关闭加载栏
    private void hideSystemLoading(UserSystemVo userSystemVo) throws Exception {
        // Hides the loading bar for each response, before its result code is checked.
        userActivity.hideLoading();
    }

    //加载失败关闭加载栏
    private void onNoticesError(Throwable throwable) throws Exception {
        // Shared error handler of all three loaders. It only hides the loading bar, so a failed
        // load leaves the list as it was.
        userActivity.hideLoading();
    }

    //展示错误信息
    private void showSystemResult(UserSystemVo userSystemVo) throws Exception {
        // Every response reaches handleResponseCode, successful or not, before isSuccessSystem
        // filters it.
        handleResponseCode(userSystemVo.getResult(), userSystemVo.getMessage());
    }

    //判断请求是否成功
    private static boolean isSuccessSystem(UserSystemVo vo) throws Exception {
        // System notices count as successful only with result "0", while game and winning notices
        // need "200"; a null result fails the check.
        return "0".equals(vo.getResult());
    }

    //拆分
    private static ObservableSource<UserSystemMsgVo> flattenSystemMsgs(UserSystemVo vo) throws Exception {
        // Splits one response into its messages, so each is converted separately.
        return Observable.fromIterable(vo.getMsgVos());
    }

    //转换
    private static NoticePageVo toSystemPageVo(UserSystemMsgVo vo) throws Exception {
        // System messages carry only a title and a body. Comment, amount and creation time are set
        // to "", so the comment view would stay hidden.
        NoticePageVo pageVe = new NoticePageVo();
        pageVe.setStatus(vo.getTitle());
        pageVe.setComment("");
        pageVe.setAmount("");
        pageVe.setContent(vo.getContent());
        pageVe.setCreateTime("");
        return pageVe;
    }

    //添加到集合
    private void addSystemMsgs(List list) throws Exception {
        // Appends rather than replaces, so systemMsgs keeps everything added by earlier loads.
        systemMsgs.addAll(list);
    }

    //加载完成
    private void onSystemListLoaded(List list) throws Exception {
        // Runs on the main thread after the list is stored, preparing the RecyclerView before the
        // adapter is attached.
        setupRecyclerView(mRecyclerView);
    }

    //创建系统消息的Adpter
    private void createSystemAdapter(List list) throws Exception {
        // mRecyclerView is null after onDetach, so a load that finishes later attaches no adapter.
        if (mRecyclerView != null) {
            systemAdapter = new SystemViewAdapter();
            mRecyclerView.setAdapter(systemAdapter);
        }
    }

    //是否有网络
    //提示:消息列表
    //开始加载
    //请求游戏消息
    //加载完成关闭加载栏
    //判断请求是否成功
    //拆分
    //转换
    //添加到集合
    //加载完成
    private void loadGameNotices() {
        mMainMessage.setText(mGameStr);
        if (!checkNetwork()) return;
        // The request key is the user's base sport followed by "notice"; the JWT is sent
        // separately. Unlike the system loader, no result message is shown, success requires
        // "200", and the results are grouped by date.
        Observable.just(userInfo.getBaseSport() + "notice")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showGameLoading)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestGameNotices)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideGameLoading)
                .subscribeOn(Schedulers.newThread())
                .filter(NoticeStatusPage::isGameOk)
                .flatMap(NoticeStatusPage::flattenGameMsgs)
                .map(this::toGamePageVo)
                .toList()
                .doOnSuccess(this::addGameMsgs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGameListLoaded, this::onNoticesError);
    }

    //开始加载
    private void showGameLoading(String token) throws Exception {
        userActivity.applyStatusBarStyle();
    }

    //请求游戏消息
    private ObservableSource<NoticeVo> requestGameNotices(String token) throws Exception {
        // Category "1" selects game notices; the winning loader sends "2" through the same call.
        return noticeService.getNotices(token, userInfo.getJwtToken(), "1");
    }

    //加载完成关闭加载栏
    private void hideGameLoading(NoticeVo vo) throws Exception {
        userActivity.hideLoading();
    }

    //判断请求是否成功
    private static boolean isGameOk(NoticeVo vo) throws Exception {
        return "200".equals(vo.getResult());
    }

    //拆分
    private static ObservableSource<NoticeMsgVo> flattenGameMsgs(NoticeVo vo) throws Exception {
        return Observable.fromIterable(vo.getMsgVos());
    }

    //转换
    private NoticePageVo toGamePageVo(NoticeMsgVo vo) throws Exception {
        NoticePageVo pageVe = new NoticePageVo();
        // Every game notice shows the same game label as its status. The group's title fills the
        // amount slot and its body fills the content slot.
        pageVe.setStatus(mGameStr);
        pageVe.setComment(vo.getGroup().getComment());
        pageVe.setAmount(vo.getGroup().getTitle());
        pageVe.setContent(vo.getGroup().getBody());
        // The raw creation time is kept here and cut to 19 characters later in rebuildItemList.
        pageVe.setCreateTime(vo.getCreateTime());
        return pageVe;
    }

    //添加到集合
    private void addGameMsgs(List list) throws Exception {
        // Same shared list as the system loader; rebuildItemList reads it next.
        systemMsgs.addAll(list);
    }

    //加载完成
    private void onGameListLoaded(List list) throws Exception {
        // Game notices are shown grouped by date rather than one row per message.
        rebuildItemList();
    }

    //是否有网络
    //提示:消息列表
    //开始加载
    //请求中奖消息
    //加载完成关闭加载栏
    //判断请求是否成功
    //拆分
    //转换
    //添加到集合
    //加载完成
    private void loadWinningNotices() {
        mMainMessage.setText(mWinningStr);
        if (!checkNetwork()) return;
        // Same key and flow as loadGameNotices but with category "2"; the difference lies in
        // toWinningPageVo.
        Observable.just(userInfo.getBaseSport() + "notice")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showWinningLoading)
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::requestWinningNotices)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideWinningLoading)
                .subscribeOn(Schedulers.newThread())
                .filter(NoticeStatusPage::isWinningOk)
                .flatMap(NoticeStatusPage::flattenWinningMsgs)
                .map(this::toWinningPageVo)
                .toList()
                .doOnSuccess(this::addWinningMsgs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWinningListLoaded, this::onNoticesError);
    }

    //开始加载
    private void showWinningLoading(String token) throws Exception {
        userActivity.applyStatusBarStyle();
    }

    //请求中奖消息
    private ObservableSource<NoticeVo> requestWinningNotices(String token) throws Exception {
        return noticeService.getNotices(token, userInfo.getJwtToken(), "2");
    }

    //加载完成关闭加载栏
    private void hideWinningLoading(NoticeVo vo) throws Exception {
        userActivity.hideLoading();
    }

    //判断请求是否成功
    private static boolean isWinningOk(NoticeVo vo) throws Exception {
        return "200".equals(vo.getResult());
    }

    //拆分
    private static ObservableSource<NoticeMsgVo> flattenWinningMsgs(NoticeVo vo) throws Exception {
        return Observable.fromIterable(vo.getMsgVos());
    }

    //转换
    private NoticePageVo toWinningPageVo(NoticeMsgVo vo) throws Exception {
        NoticePageVo pageVe = new NoticePageVo();
        // Action "guess.win" shows the winning message; any other action, including null, is shown
        // as a refund.
        pageVe.setStatus("guess.win".equals(vo.getAction()) ? mWinningMsg : mRefundStr);
        pageVe.setComment(vo.getGroup().getComment());
        // Amount and order id are stored bare; createItemView adds their labels because noticeType
        // is "2".
        pageVe.setAmount(vo.getGroup().getAmount());
        pageVe.setContent(vo.getGroup().getOrderId());
        pageVe.setCreateTime(vo.getCreateTime());
        return pageVe;
    }

    //添加到集合
    private void addWinningMsgs(List list) throws Exception {
        systemMsgs.addAll(list);
    }

    //加载完成
    private void onWinningListLoaded(List list) throws Exception {
        rebuildItemList();
    }

    //重新创建子项列表
    //格式化时间
    //直接取出每一项信息
    //转换为日期
    //保存日期
    //加载完成
    //创建子项列表
    private void rebuildItemList() {
        // First trims every creation time in systemMsgs in place, then walks systemMsgs again, so
        // the second pass sees the trimmed values. Each time becomes a date key. A formatting
        // error is replaced by "" and ends the stream there, empty keys are dropped, and distinct
        // keeps the first occurrence of each date. For messages on days A, A, B the keys are [A,
        // B], giving two rows.
        Observable.fromIterable(systemMsgs)
                .subscribeOn(Schedulers.newThread())
                .map(NoticeStatusPage::formatCreateTime)
                .toList()
                .flatMapObservable(this::getNoticeItems)
                .subscribeOn(Schedulers.newThread())
                .map(NoticeStatusPage::toDateKey)
                .onErrorReturn(NoticeStatusPage::emptyKeyOnError)
                .filter(NoticeStatusPage::isNotEmpty)
                .distinct()
                .toList()
                .doOnSuccess(this::setDateKeys)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::onDateKeysReady)
                .subscribe(this::createItemAdapter);
    }

    //格式化时间,只保留前19位
    private static NoticePageVo formatCreateTime(NoticePageVo vo) throws Exception {
        // Keeps only characters 0 to 18; a 23-character time loses its last four. Empty or null
        // times are left unchanged.
        String createTime = vo.getCreateTime();
        if (!TextUtils.isEmpty(createTime)) {
            vo.setCreateTime(createTime.substring(0, 19));
        }
        return vo;
    }

    /**
     * 直接取出每一项信息
     *
     * @param list 列表
     * @return 每个对象
     */
    private ObservableSource<NoticePageVo> getNoticeItems(List list) throws Exception {
        // The list argument is ignored. The same systemMsgs objects are emitted again, already
        // changed in place by formatCreateTime.
        return Observable.fromIterable(systemMsgs);
    }

    /**
     * 转换为日期
     *
     * @param vo 消息
     * @return 日期
     */
    private static String toDateKey(NoticePageVo vo) throws Exception {
        // The key is whatever AppUtils.formatDate returns for the trimmed time; isSameDate uses
        // the same call, so rows and their items agree.
        return AppUtils.formatDate(vo.getCreateTime());
    }

    //判断是否为空
    private static boolean isNotEmpty(String s) throws Exception {
        return !TextUtils.isEmpty(s);
    }

    //保存日期
    private void setDateKeys(List list) throws Exception {
        // Cleared before refilling so repeated rebuilds don't duplicate rows.
        dateKeys.clear();
        dateKeys.addAll(list);
    }

    //加载完成
    private void onDateKeysReady(List list) throws Exception {
        setupRecyclerView(mRecyclerView);
    }

    //创建子项列表
    private void createItemAdapter(List list) throws Exception {
        // Same null guard as createSystemAdapter.
        if (mRecyclerView != null) {
            recyclerAdapter = new RecyclerViewAdapter();
            mRecyclerView.setAdapter(recyclerAdapter);
        }
    }

    //过滤出时间一样的消息
    //创建子项并设置内容
    //添加到对应的位置上
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void loadItemsForDate(RecyclerViewAdapter.ViewHolder holder, String date) {
        // A fresh token marks this load on the container. If the holder is bound again before the
        // views arrive, its tag changes and these stale views are dropped.
        Object token = new Object();
        holder.container.setTag(token);
        // Scans all of systemMsgs for messages whose formatted date equals this row's key and
        // builds one item view per match. Each view is added on the main thread, in list order.
        Observable.fromIterable(systemMsgs)
                .subscribeOn(Schedulers.newThread())
                .filter(vo -> isSameDate(date, vo))
                .subscribeOn(Schedulers.newThread())
                .map(this::createItemView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> {
                    if (holder.container.getTag() == token) addItemView(holder, view);
                });
    }

    //判断时间是否一样
    private static boolean isSameDate(String date, NoticePageVo vo) throws Exception {
        // Formats the same way as toDateKey, so each message lands in the row whose key it
        // produced.
        return date.equals(AppUtils.formatDate(vo.getCreateTime()));
    }

    //创建子项并设置内容
    private View createItemView(NoticePageVo vo) throws Exception {
        // Inflated without a parent; addItemView later attaches it with containerParams.
        View view = getLayoutInflater().inflate(R.layout.fragment_user_notice_status_page_container, null);
        TextView status = view.findViewById(R.id.status);
        TextView comment = view.findViewById(R.id.comment);
        TextView amount = view.findViewById(R.id.amount);
        TextView content = view.findViewById(R.id.content);
        TextView createTime = view.findViewById(R.id.create_time);
        status.setText(vo.getStatus());
        amount.setText(vo.getAmount());
        content.setText(vo.getContent());
        // For winning notices the amount and order id get their labels, replacing the bare text
        // set just above.
        if ("2".equals(noticeType)) {
            amount.setText(mAmountStr + vo.getAmount());
            content.setText(mOrderStr + vo.getContent());
        }
        // An empty comment, as on every system item, hides the comment view entirely.
        if (TextUtils.isEmpty(vo.getComment())) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            comment.setText(vo.getComment());
        }
        // The time label is filled asynchronously. AppUtils.formatTime runs on a background thread
        // and falls back to the raw time on failure. The result is prefixed with mTimeStr and set
        // on the main thread, possibly after the view has already been added.
        Observable.just(vo.getCreateTime())
                .subscribeOn(Schedulers.newThread())
                .map(AppUtils::formatTime)
                .onErrorReturn(e -> NoticeStatusPage.fallbackCreateTime(vo, e))
                .map(this::formatTimeLabel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createTime::setText);

        return view;
    }

    //转换失败时使用原时间
    private static String fallbackCreateTime(NoticePageVo vo, Throwable throwable) throws Exception {
        // Used only when formatTime fails, so the label still shows the stored time.
        return vo.getCreateTime();
    }

    private String formatTimeLabel(String date) throws Exception {
        // The label text comes first, then the formatted time, with nothing between them.
        return mTimeStr + date;
    }

    //添加到对应的位置上
    private void addItemView(RecyclerViewAdapter.ViewHolder holder, View view) throws Exception {
        // Every item uses the shared containerParams, so all items in a row are full width.
        holder.container.addView(view, containerParams);
    }


    /**
     * 转换日期失败时返回空字符串
     *
     * @return "" 字符串
     */
    private static String emptyKeyOnError(Throwable throwable) throws Exception {
        // Lets one unparsable time end the date stream with a key that isNotEmpty then drops,
        // instead of failing the whole rebuild.
        return "";
    }

    /**
     * 避免错误字符串为空
     *
     * @return "" 字符串
     */
    private static String emptyStringOnError(Throwable e) throws Exception {
        // Fallback for a missing argument; "" matches no notice type in showNoticeType.
        return "";
    }



    //系统消息Adapter
    class SystemViewAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Delegates to createHolder so the holder is built with its typed fields.
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_notice_status_page_system_item, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }


        @SuppressLint("SetTextI18n")
        public void bindHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes systemMsgs directly: one row per message, in the order it was
            // added.
            NoticePageVo vo = systemMsgs.get(position);
            holder.status.setText(vo.getStatus());
            holder.content.setText(vo.getContent());
        }

        @Override
        public int getItemCount() {
            // Reports zero while the list is null.
            return systemMsgs == null ? 0 : systemMsgs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.content)
            TextView content;
            View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                // Binds status and content through the matching ViewHolder_ViewBinding; a missing
                // id in the layout throws here.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

    }


    //按日期分组的消息Adapter
    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_notice_status_page_item, parent, false);
            return new ViewHolder(view);
        }

        @SuppressLint({"SetTextI18n"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }


        @SuppressLint("SetTextI18n")
        public void bindHolder(@NonNull ViewHolder holder, int i) {
            // Each row shows one date key as its header; its items are loaded separately.
            String date = dateKeys.get(i);
            holder.createTime.setText(date);
            // Only an empty container is filled, so binding the same holder again without
            // recycling adds no duplicates; onViewRecycled empties it before reuse.
            if (holder.container.getChildCount() < 1) {
                loadItemsForDate(holder, date);
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Cleared so a reused holder is filled again for its new date.
            ((ViewHolder) holder).container.removeAllViews();
        }

        @Override
        public int getItemCount() {
            // The row count follows dateKeys, one row per distinct date.
            return dateKeys == null ? 0 : dateKeys.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.create_time)
            TextView createTime;
            @BindView(R.id.container)
            LinearLayout container;
            View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                // Binds createTime and container; a missing id throws.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }

    }
}
