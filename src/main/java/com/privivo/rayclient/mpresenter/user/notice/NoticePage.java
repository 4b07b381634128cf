/*
 * Shows the user's notices: setup fires three independent requests (system, game and winning
 * notices), turns the first message of each successful, non-empty reply into one NoticePageVo,
 * appends it to the shared noticeItems list off the main thread and redraws on the main thread.
 * The inner adapter binds rows, formats each time off the main thread and opens a NoticeStatusPage
 * for the tapped row. The status string set by the converters ("0", "1" or "2") later picks the
 * icon, the stored hash and the detail page argument. On detach a hashed snapshot of the list is
 * written to a preference and view references are dropped, so every refresh checks the adapter for
 * null.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences2.Preference;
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
import com.privivo.rayclient.mservice.DeviceIdStore;
import com.privivo.rayclient.mservice.SportEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户公告页面
 */
public class NoticePage extends BaseFragment {
    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;//当前标题
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//recyclerView
    @BindBitmap(R.mipmap.main_notice)
    Bitmap mSystemBp;
    @BindBitmap(R.mipmap.main_games)
    Bitmap mGamesBp;
    @BindBitmap(R.mipmap.main_winning)
    Bitmap mWinningBp;
    @BindString(R.string.user_notice)
    String mNoticeStr;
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

    private UserActivity userActivity;
    private ApiService noticeService;//api service
    private UserInfoVo userInfo;//用户信息
    /**
     * Copy-on-write, because items are added on worker threads while the adapter reads on the main
     * thread and onDetach iterates it; each accepted reply adds one item, in arrival order rather
     * than category order.
     */
    private List<NoticePageVo> noticeItems;//列表数据
    private RecyclerViewAdapter adapter;//适配器
    /**
     * Preference obtained under the name "notice"; onDetach overwrites it with the JSON snapshot
     * of noticeItems.
     */
    private Preference<String> logSubject;
    /**
     * App-wide event subscription, disposed in onDetach.
     */
    private Disposable eventDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_notice_page;
    }

    @Override
    public void initViews(Bundle savedInstance, View v) {
        userActivity = (UserActivity) getActivity();
        noticeService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        logSubject = DeviceIdStore.getPreference(context, "notice");
        noticeItems = new CopyOnWriteArrayList<>();
        setupRecyclerView(mRecyclerView);//初始化recyclerView
        // The adapter is set before loadNotices so the refresh callbacks find it non-null.
        adapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(adapter);
        initHeader();//初始化头部
        loadNotices();
        // Only base-sport changes are acted on; other events are ignored.
        eventDisposable = ((BaseApplication) userActivity.getApplication())
                .getService()
                .toObservable()
                .subscribe(o -> onEvent(o));
    }

    /**
     * Keeps userInfo's base sport current for later use; notice requests already sent with the old
     * value are not repeated.
     */
    private void onEvent(Object o) throws Exception {
        if (o instanceof SportEvent.BaseSportChanged) {
            userInfo.setBaseSport(BaseSportHolder.getBaseSport());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userActivity = (UserActivity) context;
        this.context = context;
    }

    /**
     * Older platform versions call only this Activity overload, so it repeats the same
     * assignments.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity) activity;
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        // The buffer is filled by doOnNext on the io thread; toList emits only after all items
        // pass, so keepLogger receives a complete buffer and ignores the list.
        JSONArray buffer = new JSONArray();
        Observable
                .fromIterable(noticeItems)
                .subscribeOn(Schedulers.io())
                .map(vo -> toParamMap(vo))
                .doOnNext(buffer::put)
                .toList()
                .map(list -> keepLogger(buffer, list))
                .subscribe(result -> dismissDialog(result));
        // Clearing adapter makes late refresh callbacks skip notifyDataSetChanged.
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    /**
     * Reduces an item to its status plus a hash code: system items ("0") carry no createTime, so
     * their content is hashed, while game and winning items are hashed by createTime. No notice
     * text reaches the stored log.
     */
    private static JSONObject toParamMap(NoticePageVo vo) throws Exception {
        JSONObject paramMap = new JSONObject();
        paramMap.put("status", vo.getStatus());
        if (vo.getStatus().equals("0")) {
            paramMap.put("content", vo.getContent().hashCode());
        }
        else {
            paramMap.put("content", vo.getCreateTime().hashCode());
        }
        return paramMap;
    }

    /**
     * Returns the buffer untouched; the list only marks that every item has been converted.
     */
    private static JSONArray keepLogger(JSONArray buffer, List list) throws Exception {
        return buffer;
    }

    /**
     * Replaces the stored snapshot with the JSON array text.
     */
    private void dismissDialog(JSONArray buffer) throws Exception {
        logSubject.set(buffer.toString());
    }

    private void onBackClicked(Object o) throws Exception {
        userActivity.onBackPressed();
    }

    private void initHeader() {
        clickEvents(mMainBack)
                .subscribe(o -> onBackClicked(o));
        mMainMessage.setText(mNoticeStr);
    }

    /**
     * 加载公告信息
     */
    private void loadNotices() {
        // Without a network none of the three requests is made and the list stays empty.
        if (!checkNetwork()) return;//检查网络
        // System chain: observeOn(mainThread) governs showLoading and the flatMap below it, while
        // subscribeOn only chooses where just is subscribed. hideLoading and handleResponseCode
        // run on the main thread for every reply, success or not, before the filters move to a new
        // thread.
        Observable.just(userInfo.getJwtToken())//初始化jwt
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> showLoading(s))
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> requestSystemNotices(s))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> hideLoading(s))
                .doOnNext(s -> showSystemResult(s))
                .observeOn(Schedulers.newThread())
                .filter(s -> isSystemSuccess(s))//查询系统公告
                .filter(s -> hasSystemMessages(s))
                .map(s->toSystemPage(s))
                .doOnNext(s -> addSystemNotice(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> refreshSystemList(s), e -> onSystemError(e));
        // Game chain, keyed by base sport plus "notice". Only the first subscribeOn applies. Later
        // steps run on whatever thread the service's observable emits, until observeOn delivers to
        // the main thread.
        Observable.just(userInfo.getBaseSport() + "notice")//初始化
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> requestGameNotices(s))
                .subscribeOn(Schedulers.newThread())
                .filter(s -> isGameSuccess(s))//调用游戏推送公告
                .filter(s -> hasGameMessages(s))
                .map(s->toGamePage(s))
                .doOnNext(s -> addGameNotice(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> refreshGameList(s), e -> onNoticeError(e));
        // Winning chain: same key and shape as the game chain, differing only in the request type
        // and the converter.
        Observable.just(userInfo.getBaseSport() + "notice")//初始化
                .subscribeOn(Schedulers.newThread())
                .flatMap(s -> requestWinningNotices(s))
                .subscribeOn(Schedulers.newThread())
                .filter(s -> isWinningSuccess(s))//调用中奖公告
                .filter(s -> hasWinningMessages(s))
                .map(s->toWinningPage(s))
                .doOnNext(s -> addWinningNotice(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> refreshWinningList(s), e -> onNoticeError(e));
    }

    /**
     * Runs on the main thread before the system request and only applies the activity's status bar
     * style.
     */
    private void showLoading(String s) throws Exception {
        userActivity.applyStatusBarStyle();
    }

    private ObservableSource<UserSystemVo> requestSystemNotices(String s) throws Exception {
        return noticeService.getUserSystemNotices(s);
    }

    private void hideLoading(UserSystemVo s) throws Exception {
        userActivity.hideLoading();
    }

    /**
     * Hides loading here too, since an error before the reply skips the hideLoading step.
     */
    private void onSystemError(Throwable e) throws Exception {
        userActivity.hideLoading();
    }

    /**
     * Game and winning failures are swallowed. That row is simply absent, and RxJava does not
     * route the error to its global handler.
     */
    private void onNoticeError(Throwable e) throws Exception {
    }

    private void showSystemResult(UserSystemVo s) throws Exception {
        // Every system reply, including failures, passes its code and message to the shared
        // response handling.
        handleResponseCode(s.getResult(), s.getMessage());
    }

    private static boolean isSystemSuccess(UserSystemVo s) throws Exception {
        return "0".equals(s.getResult());
    }

    private static boolean hasSystemMessages(UserSystemVo s) throws Exception {
        // toSystemPage's get(0) relies on this filter having dropped empty replies.
        return s.getMsgVos().size() > 0;
    }

    /**
     * Only the first message is used. The amount field carries the category label, and createTime
     * is blank, which bindItem passes through and toParamMap avoids.
     */
    private NoticePageVo toSystemPage(UserSystemVo s) throws Exception {
        UserSystemMsgVo msgVo = s.getMsgVos().get(0);
        NoticePageVo pageVo = new NoticePageVo();
        pageVo.setStatus("0");
        pageVo.setAmount(mSystemStr);
        pageVo.setContent(msgVo.getContent());
        pageVo.setCreateTime("");
        return pageVo;
    }

    private void addSystemNotice(NoticePageVo s) throws Exception {
        noticeItems.add(s);
    }

    private void refreshSystemList(NoticePageVo s) throws Exception {
        // the page may already be detached when the result arrives
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private ObservableSource<NoticeVo> requestGameNotices(String s) throws Exception {
        return noticeService.getNotices(s, userInfo.getJwtToken(),"1");
    }

    private static boolean isGameSuccess(NoticeVo s) throws Exception {
        // Game and winning replies count as successful on "200", unlike the system reply's "0".
        return "200".equals(s.getResult());
    }

    private static boolean hasGameMessages(NoticeVo s) throws Exception {
        return s.getMsgVos().size() > 0;
    }

    /**
     * Label in amount, message body in content, plus the message's createTime.
     */
    private NoticePageVo toGamePage(NoticeVo s) throws Exception {
        NoticeMsgVo msgVo = s.getMsgVos().get(0);
        NoticePageVo pageVo = new NoticePageVo();
        pageVo.setStatus("1");
        pageVo.setAmount(mGameStr);
        pageVo.setContent(msgVo.getGroup().getBody());
        pageVo.setCreateTime(msgVo.getCreateTime());
        return pageVo;
    }

    private void addGameNotice(NoticePageVo s) throws Exception {
        noticeItems.add(s);
    }

    private void refreshGameList(NoticePageVo s) throws Exception {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private ObservableSource<NoticeVo> requestWinningNotices(String s) throws Exception {
        // Same endpoint as game notices, distinguished only by type "2" instead of "1".
        return noticeService.getNotices(s, userInfo.getJwtToken(),"2");
    }

    private static boolean isWinningSuccess(NoticeVo s) throws Exception {
        return "200".equals(s.getResult());
    }

    private static boolean hasWinningMessages(NoticeVo s) throws Exception {
        return s.getMsgVos().size() > 0;
    }

    private NoticePageVo toWinningPage(NoticeVo s) throws Exception {
        NoticeMsgVo msgVo = s.getMsgVos().get(0);
        NoticePageVo pageVo = new NoticePageVo();
        pageVo.setStatus("2");
        // Action "guess.win" yields the winning message. Any other action, including null, yields
        // the refund label.
        pageVo.setAmount("guess.win".equals(msgVo.getAction())?mWinningMsg:mRefundStr);
        // For winning rows the content view shows the group amount rather than a message body.
        pageVo.setContent(msgVo.getGroup().getAmount());
        pageVo.setCreateTime(msgVo.getCreateTime());
        return pageVo;
    }

    private void addWinningNotice(NoticePageVo s) throws Exception {
        noticeItems.add(s);
    }

    private void refreshWinningList(NoticePageVo s) throws Exception {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Untyped adapter, so both overrides cast to the inner ViewHolder.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter {
        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View root = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.fragment_user_notice_page_item, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        public void bindItem(@NonNull ViewHolder holder, int position) {
            NoticePageVo vo = noticeItems.get(position);
            holder.amount.setText(vo.getAmount());
            holder.content.setText(vo.getContent());
            // The tag holds the bound item so a click reads the item the holder shows at click
            // time, not a stale position.
            holder.itemView.setTag(vo);
            // Time text is produced off the main thread: trim to 19 characters, then format. If
            // trimming fails, the raw createTime is formatted instead. If formatting fails, the
            // raw createTime is shown.
            Observable.just(vo.getCreateTime())
                    .subscribeOn(Schedulers.newThread())
                    .map(s -> trimToDate(s))
                    .onErrorReturn(e -> onCreateTimeError(vo, e))
                    .map(AppUtils::formatTime)
                    .onErrorReturn(e -> fallbackCreateTime(vo, e))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> setCreateTime(holder, s));
            bindStatusIcon(holder, vo);
            // Tapping a row opens a NoticeStatusPage for that row's status through the activity.
            clickEvents(holder.itemView)
                    .map(o -> getStatusOf(holder, o))
                    .map(status -> newStatusPage(status))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(page -> openStatusPage(page));
        }

        private String trimToDate(String s) throws Exception {
            // A string of 23 characters keeps its first 19. A non-empty string shorter than 19
            // makes substring throw, which the first onErrorReturn catches. Empty input passes
            // through unchanged.
            return !TextUtils.isEmpty(s) ? s.substring(0, 19) : s;
        }

        private String onCreateTimeError(NoticePageVo vo, Throwable e) throws Exception {
            return vo.getCreateTime();
        }

        private String fallbackCreateTime(NoticePageVo vo, Throwable e) throws Exception {
            return vo.getCreateTime();
        }

        private void setCreateTime(ViewHolder holder, String s) throws Exception {
            holder.createTime.setText(s);
        }

        private String getStatusOf(ViewHolder holder, Object o) throws Exception {
            NoticePageVo vo = (NoticePageVo) holder.itemView.getTag();
            return vo.getStatus();
        }

        private NoticeStatusPage newStatusPage(String status) throws Exception {
            // The status is stored under NoticeStatusPage's own simple class name as the argument
            // key.
            Bundle bundle = new Bundle();
            bundle.putString(NoticeStatusPage.class.getSimpleName(), status);
            NoticeStatusPage p = new NoticeStatusPage();
            p.setArguments(bundle);
            return p;
        }

        private void openStatusPage(NoticeStatusPage page) throws Exception {
            userActivity.switchPage(page);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before initViews has created the list.
            return noticeItems == null ? 0 : noticeItems.size();
        }

        private void bindStatusIcon(ViewHolder holder, NoticePageVo vo) {
            switch (vo.getStatus()) {
                case "0":
                    holder.image.setImageBitmap(mSystemBp);
                    break;
                case "1":
                    holder.image.setImageBitmap(mGamesBp);
                    break;
                case "2":
                    holder.image.setImageBitmap(mWinningBp);
                    break;
                // Any other status leaves whatever bitmap the recycled view already shows.
                default:
                    break;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Its own itemView field, set to the same view passed to super.
             */
            View itemView;
            @BindView(R.id.image_logo)
            ImageView image;
            @BindView(R.id.amount)
            TextView amount;
            @BindView(R.id.create_time)
            TextView createTime;
            @BindView(R.id.content)
            TextView content;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the four annotated fields through the ViewHolder_ViewBinding class; it
                // throws if the row layout lacks any id.
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }
}
