/*
 * Shows a user's sport tasks grouped by category in a RecyclerView, with categories that still
 * have in-progress tasks listed before the others. loadTasks fetches the task list with the user
 * token, keeps the messages in taskMsgs and derives doingCategories and doneCategories from them.
 * The adapter reads those three fields, and each row fills its container with one inflated view
 * per matching task. Tapping an in-progress task's status submits it; on success the task is
 * marked "2" locally, its category may move from the doing list to the done list, and the list is
 * redrawn. Whether any doing category remains is posted as a PendingTasksEvent after the load and
 * after each successful submit.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.privivo.rayclient.BaseApplication;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.move.UserTaskMsgVo;
import com.privivo.rayclient.model.user.move.UserTaskVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.SportEvent;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class MoveTaskPage extends BaseFragment {
    /**
     * Categories with at least one task of status "1", in first-seen order; their rows come first
     * in the adapter.
     */
    private List<String> doingCategories;
    /**
     * Categories with at least one task whose status isn't "1"; a category can sit in both lists
     * and then gets two rows.
     */
    private List<String> doneCategories;
    /**
     * Task messages from the last successful load, shared by the list derivation, bindItem and
     * isCategoryFinished, and changed in place by onSubmitSuccess.
     */
    private List<UserTaskMsgVo> taskMsgs;
    private RecyclerViewAdapter adapter;
    /**
     * One params object reused for every task view added to a row container: full width, wrapped
     * height, aligned to the parent's bottom.
     */
    private RelativeLayout.LayoutParams itemParams;
    private UserActivity activity;
    private ApiService taskService;
    private UserInfoVo userInfo;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindDrawable(R.drawable.button_border_move) Drawable mSuccessStyle;
    @BindDrawable(R.drawable.button_choose) Drawable mChooseStyle;
    @BindDrawable(R.drawable.button_code) Drawable mBorderStyle;
    @BindColor(R.color.color_process) int mSuccessColor;
    @BindColor(R.color.color_white) int mWhiteColor;
    @BindColor(R.color.color_text) int mTextColor;
    @BindColor(R.color.color_text_hint) int mHintColor;
    @BindString(R.string.user_move_task_status_0) String mStatus0Str;
    @BindString(R.string.user_move_task_status_1) String mStatus1Str;
    @BindString(R.string.user_move_task_status_2) String mStatus2Str;
    @BindString(R.string.user_move_task_status_success) String mSuccessStr;
    @BindString(R.string.back) String mBackStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_move_task_page;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host isn't a UserActivity.
        activity = (UserActivity) context;
        this.context = context;
    }

    @Override
    public void initViews(Bundle savedState, View root) {
        activity = (UserActivity) getActivity();
        taskService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        itemParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The lists start empty before loadTasks, so the adapter and the pipeline don't meet null
        // fields.
        taskMsgs = new ArrayList<>();
        doingCategories = new ArrayList<>();
        doneCategories = new ArrayList<>();
        loadTasks();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (UserActivity) activity;
        context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With these cleared, bindList and dismissDialog return early when a request finishes
        // after detach.
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    /** 加载任务 */
    private void loadTasks() {
        if (!checkNetwork()) return;
        // The request runs on a new thread and the result message shows on the main thread; then
        // two passes over the stored messages build the lists. Example: messages {A,"1"}, {A,"2"},
        // {B,"0"} give doing [A] and done [A, B], so the adapter shows three rows.
        Observable.just(userInfo.getToken())
                .subscribeOn(Schedulers.newThread())
                .flatMap(this::fetchCategories)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showResult)
                .observeOn(Schedulers.newThread())
                .filter(MoveTaskPage::isSuccess)
                .doOnNext(this::storeMsgs)
                .flatMap(this::msgsStream)
                .filter(MoveTaskPage::isDoing)
                .map(UserTaskMsgVo::getCategory)
                .distinct()
                .toList()
                .doOnSuccess(this::updateDoing)
                .flatMapObservable((Function<List<String>, ObservableSource<UserTaskMsgVo>>) this::msgsStreamFromList)
                .filter(MoveTaskPage::isDone)
                .map(UserTaskMsgVo::getCategory)
                .distinct()
                .toList()
                .map((Function<List<String>, List<String>>) this::updateDone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::refreshList)
                .subscribe(this::bindList, Throwable::printStackTrace);
    }

    /** 分类请求 */
    private ObservableSource<UserTaskVo> fetchCategories(String token) throws Exception {
        return taskService.getUserTasks(token);
    }

    /** 显示结果 */
    private void showResult(UserTaskVo vo) throws Exception {
        handleResponseCode(vo.getResult(), vo.getMessage());
    }

    /** 是否成功加载 */
    private static boolean isSuccess(UserTaskVo vo) throws Exception {
        // Only result "0" goes on. Otherwise the flatMap emits nothing and toList yields an empty
        // list, so doingCategories is cleared and done categories are rebuilt from whatever
        // taskMsgs already held.
        return "0".equals(vo.getResult());
    }

    /** 存储消息 */
    private void storeMsgs(UserTaskVo vo) throws Exception {
        taskMsgs = vo.getMsgVos();
    }

    /** 消息流 */
    private ObservableSource<UserTaskMsgVo> msgsStream(UserTaskVo vo) throws Exception {
        return Observable.fromIterable(taskMsgs);
    }

    /** 是否正在进行 */
    private static boolean isDoing(UserTaskMsgVo vo) throws Exception {
        // A message counts as doing only with a non-empty category and status "1".
        return !TextUtils.isEmpty(vo.getCategory()) && vo.getStatus().equals("1");
    }

    /** 保存正在进行 */
    private void updateDoing(List<String> list) throws Exception {
        doingCategories.clear();
        doingCategories.addAll(list);
    }

    /** 消息流 */
    private ObservableSource<UserTaskMsgVo> msgsStreamFromList(List<String> list) throws Exception {
        // Ignores the doing list and re-emits every stored message for the second pass.
        return Observable.fromIterable(taskMsgs);
    }

    /** 是否完成 */
    private static boolean isDone(UserTaskMsgVo vo) throws Exception {
        // Statuses "0" and "2" both count here, so a category is done when any of its tasks is not
        // in progress.
        return !TextUtils.isEmpty(vo.getCategory()) && !vo.getStatus().equals("1");
    }

    /** 保存完成 */
    private List<String> updateDone(List<String> list) throws Exception {
        doneCategories.clear();
        doneCategories.addAll(list);
        // Returns the field itself, so later steps get the same list the adapter reads.
        return doneCategories;
    }

    /** 刷新列表 */
    private void refreshList(List<String> list) throws Exception {
        setupRecyclerView(mRecyclerView);
    }

    /** 绑定列表 */
    private void bindList(List<String> list) throws Exception {
        if (mRecyclerView == null) return;
        // A new adapter is attached on each load; it reads the category fields directly, not the
        // list passed in.
        adapter = new RecyclerViewAdapter();
        mRecyclerView.setAdapter(adapter);
        ((BaseApplication) activity.getApplication()).getService()
                .post(new SportEvent.PendingTasksEvent(doingCategories.size() > 0));
    }

    /** 绑定项目 */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void bindItem(RecyclerViewAdapter.ViewHolder viewHolder, String category, boolean doing) {
        // Filtering runs on a new thread; inflating and adding to the container run on the main
        // thread, in taskMsgs order. Example: category A with doing true adds only A's status "1"
        // tasks.
        Observable.fromIterable(taskMsgs)
                .subscribeOn(Schedulers.newThread())
                .filter(vo -> matchCategory(category, vo))
                .filter(vo -> matchStatus(doing, vo))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createItemView)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(view -> addItemView(viewHolder, view))
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /** 是否匹配分类 */
    private static boolean matchCategory(String category, UserTaskMsgVo vo) throws Exception {
        return category.equals(vo.getCategory());
    }

    /** 是否匹配状态 */
    private static boolean matchStatus(boolean doing, UserTaskMsgVo vo) throws Exception {
        // A doing value of true keeps status "1" only; false keeps every other status, matching
        // isDoing and isDone.
        return doing == vo.getStatus().equals("1");
    }

    /** 创建 ItemView */
    private View createItemView(UserTaskMsgVo vo) throws Exception {
        // Inflated without a parent; its layout params are given when addItemView adds it.
        View itemView = getLayoutInflater().inflate(R.layout.fragment_user_move_task_page_container, null);
        AutofitTextView text = (AutofitTextView) itemView.findViewById(R.id.text);
        View statusPage = itemView.findViewById(R.id.status_page);
        TextView status = (TextView) itemView.findViewById(R.id.status);
        TextView title = (TextView) itemView.findViewById(R.id.title);
        setTitleSpans(vo, title);// 设置标题
        text.setText(vo.getContent());// 设置内容
        status.setText(mStatus0Str);
        // The task is stored on the status view so the click mapping for status "1" can read it
        // back through getTaggedVo.
        status.setTag(vo);
        // Statuses "0", "1" and "2" each set a background, text, colour and click handling; any
        // other status keeps the default text set above, with no listener and no background
        // change.
        switch (vo.getStatus()) {
            case "0": {
                AppUtils.setBackground(mSuccessStyle, statusPage);
                status.setText(mStatus0Str);
                status.setTextColor(mSuccessColor);
                status.setOnClickListener(MoveTaskPage::onSuccessClick);
                break;
            }
            case "1": {
                AppUtils.setBackground(mChooseStyle, statusPage);
                status.setText(mStatus1Str);
                status.setTextColor(mWhiteColor);
                clickEvents(status).map(event -> getTaggedVo(status, event)).subscribe(this::submitTask);
                break;
            }
            case "2": {
                AppUtils.setBackground(mBorderStyle, statusPage);
                status.setText(mStatus2Str);
                status.setTextColor(mHintColor);
                status.setOnClickListener(MoveTaskPage::onRetryClick);
                break;
            }
        }
        return itemView;
    }

    /** 获取绑定的项目 */
    private static UserTaskMsgVo getTaggedVo(TextView textView, Object event) throws Exception {
        return (UserTaskMsgVo) textView.getTag();
    }

    /** 添加到项目视图容器 */
    private void addItemView(RecyclerViewAdapter.ViewHolder viewHolder, View view) throws Exception {
        // Each task view is appended with the shared itemParams.
        viewHolder.container.addView(view, itemParams);
    }

    /** 设置标题文本 */
    private void setTitleSpans(UserTaskMsgVo vo, TextView title) {
        // Builds the title followed by " (current/total)": the bracket and the total part are in
        // the hint colour and the current count is in the text colour. For example, title "Walk"
        // gives "Walk (" plus the formatted current, then "/" plus the formatted total and ")".
        SpannableString s = new SpannableString(" (");
        s.setSpan(new ForegroundColorSpan(mHintColor), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s1 = new SpannableString(AppUtils.formatNumber(vo.getCurrent()));
        s1.setSpan(new ForegroundColorSpan(mTextColor), 0, s1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s2 = new SpannableString("/" + AppUtils.formatNumber(vo.getTotal()) + ")");
        s2.setSpan(new ForegroundColorSpan(mHintColor), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 绑定标题
        title.setText(vo.getTitle());
        title.append(s);
        title.append(s1);
        title.append(s2);
    }

    /** 提交任务 */
    private void submitTask(UserTaskMsgVo vo) {
        if (!checkNetwork()) return;
        activity.applyStatusBarStyle();
        // Loading is hidden and a success or error dialog is shown on the main thread for every
        // response. Only code "0" goes on to onSubmitSuccess on a worker thread, then the list is
        // refreshed on the main thread; an error only hides the loading indicator.
        taskService.finishTask(userInfo.getToken(), vo.getId(), userInfo.getDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::dismissLoading)
                .doOnNext(this::handleResponse)
                .filter(MoveTaskPage::isResponseOk)
                .observeOn(Schedulers.newThread())
                .doOnNext(response -> onSubmitSuccess(vo, response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissDialog, error -> activity.hideLoading());
    }

    /** 隐藏加载 */
    private void dismissLoading(ApiService.ApiResponse response) throws Exception {
        activity.hideLoading();
    }

    /** 处理返回 */
    private void handleResponse(ApiService.ApiResponse response) throws Exception {
        if (!"0".equals(response.code)) {
            showErrorDialog(response.message, mBackStr);
        } else {
            showContentDialog(mSuccessStr);// 显示对话框
        }
    }

    /** 是否返回成功 */
    private static boolean isResponseOk(ApiService.ApiResponse response) throws Exception {
        return "0".equals(response.code);
    }

    /** 提交成功 */
    private void onSubmitSuccess(UserTaskMsgVo vo, ApiService.ApiResponse response) throws Exception {
        // Marking the task "2" first lets isCategoryFinished see it as no longer in progress.
        vo.setStatus("2");// 设置状态
        String category = vo.getCategory();// 分类
        // Example: category A has two tasks of status "1". After the first submit one remains, so
        // A stays in doing; after the second none remain, so A leaves doingCategories and goes to
        // the front of doneCategories unless it is already there.
        boolean removed = isCategoryFinished(category);
        if (removed) {
            doingCategories.remove(category);
            if (!doneCategories.contains(category)) {
                doneCategories.add(0, category);   // 添加到完成分类
            }
        }
        // 未完成任务
        boolean haveDoingAtLeast = doingCategories.size() > 0;
        ((BaseApplication) activity.getApplication()).getService()
                .post(new SportEvent.PendingTasksEvent(haveDoingAtLeast));
    }

    /** 刷新数据 */
    private void dismissDialog(ApiService.ApiResponse response) throws Exception {
        // 提交成功
        if (adapter == null) return;
        // Row count and category names come from the updated lists; bindHolder adds task views
        // only to empty containers.
        adapter.notifyDataSetChanged();
    }

    /** 是否已经完成该分类 */
    private boolean isCategoryFinished(String category) {
        // True when no task of this category has status "1", including when taskMsgs is empty.
        boolean removed = true;
        for (UserTaskMsgVo msg : taskMsgs) {
            if (category.equals(msg.getCategory()) && msg.getStatus().equals("1")) {
                removed = false;
                break;
            }
        }
        return removed;
    }

    /** Adapter */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            bindHolder(viewHolder, i);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            super.onViewRecycled(holder);
            recycleViewHolder(holder);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return inflateViewHolder(viewGroup, i);
        }

        @NonNull
        public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_user_move_task_page_item, viewGroup, false);
            return new ViewHolder(itemView);
        }

        /** 绑定 ViewHolder */
        public void bindHolder(@NonNull ViewHolder viewHolder, int i) {
            // true 为正在进行任务，否则为完成的任务
            int doingSize = doingCategories.size();
            // Doing rows come first. With doing [A, B] and done [C], position 2 gives 2 >= 2, so
            // it reads done.get(0) = C and passes doing as false.
            String category = i >= doingSize ? doneCategories.get(i - doingSize) : doingCategories.get(i);
            viewHolder.category.setText(category);
            // Containers are emptied in recycleViewHolder, so this check stops a rebind of a
            // holder that is still filled from adding the same task views twice.
            if (viewHolder.container.getChildCount() < 1)
                bindItem(viewHolder, category, i < doingSize);
        }

        /** 回收 ViewHolder */
        public void recycleViewHolder(@NonNull ViewHolder holder) {
            // Emptying lets the next bind of this holder fill it for its new category.
            holder.container.removeAllViews();
        }

        @Override
        public int getItemCount() {
            // Doing rows followed by done rows.
            return (doneCategories == null && doingCategories != null) ? 0 :
                    (doneCategories.size() + doingCategories.size());
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            @BindView(R.id.category) TextView category;
            @BindView(R.id.container) LinearLayout container;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.itemView = itemView;
            }
        }
    }

    private static void onSuccessClick(View view) {

    }

    private static void onRetryClick(View view) {

    }
}
