/*
 * Shows a list of promotions fetched from ApiService in a RecyclerView, with one expandable card
 * per message. initViews measures the screen and starts loadPromo, whose Rx chain requests the
 * list, reports the result code, keeps only result "0", stores the messages in promoMessages and
 * installs a new adapter. The adapter binds each row from promoMessages and tags the row view with
 * its message, which toggleText, bindPromoButton and the click trackers read back later. When the
 * host activity's previous tag is "404", the messages titled promoTitle are expanded and the list
 * scrolls to its second row.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.move.UserPromoMsgVo;
import com.privivo.rayclient.model.user.move.UserPromoVo;
import com.privivo.rayclient.mpresenter.user.PromotePage;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ActionTracker;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.AppUtils.BlurPosition;
import com.privivo.rayclient.mservice.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 推广页面
 *
 * 如果是从推荐好友跳来，则只显示推荐好友
 */
public class MovePromoPage extends BaseFragment {

    /**
     * Bound through ButterKnife and nulled in onDetach, so later callbacks check it for null
     * before using it.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private UserActivity userActivity;
    private ApiService promoService;
    private DisplayMetrics metrics;
    /**
     * The adapter takes both its row count and its row data from this field, and saveMessages
     * replaces it when a successful response arrives.
     */
    private List<UserPromoMsgVo> promoMessages;
    private RecyclerViewAdapter adapter;
    /**
     * Compared with each message title, both to choose which items to expand in the "404" case and
     * to decide which buttons a row shows.
     */
    private String promoTitle = "推荐好友";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_move_promo_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        // The cast throws ClassCastException if any other activity hosts the fragment, and both
        // onAttach overloads apply the same cast.
        userActivity = (UserActivity) getActivity();
        promoService = ApiService.getInstance();
        metrics = new DisplayMetrics();
        promoMessages = new ArrayList<>();
        // Fills metrics with the display size. loadImage2 divides by widthPixels, so this must run
        // before any row is bound.
        Objects.requireNonNull((WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        loadPromo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads store the host in userActivity and context, so loadImage2 has a context
        // for Glide whichever overload the platform calls.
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
        // After this, setupAdapter and the delayed scroll skip their work, because both test
        // mRecyclerView for null.
        adapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }


    /**
     * 加载推广列表
     */
    private void loadPromo() {
        // Without a network no request is made and the list never gets an adapter.
        if (!checkNetwork()) {
            return;
        }
        // The single value "0" becomes the argument passed to getPromo. RxJava honours only the
        // subscribeOn nearest the source, and each observeOn moves the steps after it to the main
        // thread. handleResult sees every response before isSuccess drops those whose result is
        // not "0", so failure codes still reach handleResponseCode. Dropped responses and errors
        // leave the current list as it was.
        Observable.just("0")
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::showLoading)
        .subscribeOn(Schedulers.newThread())
        .flatMap(this::requestPromo)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::hideLoading)
        .doOnNext(this::handleResult)
        .subscribeOn(Schedulers.newThread())
        .filter(MovePromoPage::isSuccess)
        .doOnNext(this::saveMessages)
        .map(this::collectVisibleMessages)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(this::onMessagesReady)
        .subscribe(this::setupAdapter, this::onPromoError);
    }

    private void onPromoError(Throwable e) {
        // An error from any step, including the request, only dismisses the loading indicator.
        userActivity.hideLoading();
    }

    private void showLoading(String it) throws Exception {
        userActivity.applyStatusBarStyle();
    }

    private ObservableSource<UserPromoVo> requestPromo(String it) throws Exception {
        return promoService.getPromo(it);
    }

    private void hideLoading(UserPromoVo it) throws Exception {
        userActivity.hideLoading();
    }

    private void handleResult(UserPromoVo it) throws Exception {
        handleResponseCode(it.getResult(), it.getMessage());
    }

    private static boolean isSuccess(UserPromoVo resultVo) throws Exception {
        // Putting the constant first means a null result counts as a failure instead of throwing.
        return "0".equals(resultVo.getResult());
    }

    private void saveMessages(UserPromoVo it) throws Exception {
        // If getMsgVos returns null, getItemCount reports zero rows instead of failing.
        promoMessages = it.getMsgVos();
    }

    /**
     * This runs inside map, so it has to return synchronously, and blockingGet waits until the
     * filtered list is built on its own thread.
     */
    private List collectVisibleMessages(UserPromoVo it) throws Exception {
        // 如果不是从‘推荐好友’跳转到的，则直接返回
        if (!"404".equals(userActivity.getPreviousTag())) {
            return promoMessages;
        }
        // 否则只保留‘推荐好友’项
        return Observable.fromIterable(promoMessages)
                .subscribeOn(Schedulers.newThread())
                .filter(this::isFriendPromo)
                .doOnNext(MovePromoPage::makeVisible)
                .toList().blockingGet();
    }

    private boolean isFriendPromo(UserPromoMsgVo it) throws Exception {
        return promoTitle.equals(it.getTitle());
    }

    /**
     * The matched items are the same objects held in promoMessages, and the adapter reads
     * promoMessages, so setting them visible here opens their text pages when they are bound.
     */
    private static void makeVisible(UserPromoMsgVo it) throws Exception {
        it.setVisible(true);
    }

    private void onMessagesReady(List it) throws Exception {
        // setupRecyclerView is inherited and receives the field. It runs before the subscriber
        // attaches the adapter.
        setupRecyclerView(mRecyclerView);
    }

    private void setupAdapter(List it) throws Exception {
        // The fragment may have detached while the request was running, which nulls mRecyclerView.
        if (mRecyclerView == null) {
            return;
        }
        adapter = new RecyclerViewAdapter();
        // The adapter is attached first so the layout manager has rows to scroll to. The scroll
        // below checks mRecyclerView again after its 200 ms wait, because the fragment can detach
        // during the delay.
        mRecyclerView.setAdapter(adapter);
        // 如果是从邀请好友跳转过来的，则直接滚动到下标 1 的位置
        Observable.just(userActivity.getPreviousTag()).subscribeOn(Schedulers.newThread())
                .filter("404"::equals)
                .delay(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> mRecyclerView != null)
                .map(this::currentLayoutManager)
                .subscribe(MovePromoPage::scrollToSecondItem);
    }

    private LinearLayoutManager currentLayoutManager(String s) throws Exception {
        // The cast assumes the recycler view uses a LinearLayoutManager, and any other manager
        // type throws here.
        return (LinearLayoutManager) mRecyclerView.getLayoutManager();
    }

    private static void scrollToSecondItem(LinearLayoutManager it1) throws Exception {
        // Position 1 is the second row, and offset 0 lines its top up with the top edge of the
        // list.
        it1.scrollToPositionWithOffset(1, 0);
    }

    /**
     * 切换Text的显示隐藏状态
     */
    private void toggleText(RecyclerViewAdapter.ViewHolder holder) {
        // The tag holds the message set by bindHolder. The view and the message flag change
        // together, so when the message is bound again it comes back in the same state.
        UserPromoMsgVo msgVo = (UserPromoMsgVo) holder.rootView.getTag();
        if (!msgVo.isVisible()) {
            holder.textPage.setVisibility(View.VISIBLE);
            msgVo.setVisible(true);
        } else {
            holder.textPage.setVisibility(View.GONE);
            msgVo.setVisible(false);
        }
    }

    private void bindPromoButton(RecyclerViewAdapter.ViewHolder holder) {
        // This depends on bindHolder setting the tag before it calls this method.
        UserPromoMsgVo vo = (UserPromoMsgVo) holder.rootView.getTag();
        // 如果是 ‘推荐好友’，那么不显示推广按钮，只显示‘取消’和‘确定’
        if (promoTitle.equals(vo.getTitle())) {
            holder.button.setVisibility(View.GONE);
            holder.promoPage.setVisibility(View.VISIBLE);

            clickEvents(holder.cancel)
            .subscribe(this::openPromotePage);

            clickEvents(holder.confirm)
            .subscribe(MovePromoPage::trackPromoClick);

        // 否则显示推广按钮
        } else {
            holder.button.setVisibility(View.VISIBLE);
            holder.promoPage.setVisibility(View.GONE);

            clickEvents(holder.button)
            .subscribe(o -> trackTaskClick(holder, o));
        }
    }

    private void openPromotePage(Object it) throws Exception {
        // Sets promoteReturning before the fragments are cleared and PromotePage is shown.
        userActivity.promoteReturning = true;
        userActivity.clearFragments();
        userActivity.switchPage(new PromotePage());
    }

    private static void trackPromoClick(Object it) throws Exception {
        // Records the fixed action id "1" whichever row was clicked.
        ActionTracker.getInstance().track("1");
    }

    private static void trackTaskClick(RecyclerViewAdapter.ViewHolder holder, Object it) throws Exception {
        // The tag is read at click time, so the task comes from the message bound to the holder at
        // that moment.
        ActionTracker.getInstance().track(((UserPromoMsgVo) holder.rootView.getTag()).getTask());
    }

    /**
     * 加载图片并按屏幕宽度缩放
     */
    private void loadImage2(String url, ImageView imageView) {
        GlideApp.with(context)
                .asBitmap()
                .load("https://www.promo-host.example/" + url)
                .thumbnail(0.4f)
                .into(new SimpleTarget<Bitmap>() {
                    // Because of thumbnail(0.4f), Glide can deliver a smaller bitmap before the
                    // full one. This callback can then run more than once for the same view, and
                    // it resizes and blurs each delivery.
                    @Override
                    public void onResourceReady(@NonNull Bitmap res, @Nullable Transition<? super Bitmap> glideAnimation) {
                        // 将图片宽度缩放到屏幕宽度，高度等比例缩放
                        float f = res.getWidth() / (float) metrics.widthPixels;
                        // For example, a 1080×540 bitmap on a screen 720 px wide gives f = 1.5 and
                        // a height of 540 / 1.5 = 360 px. A 432×216 thumbnail gives f = 0.6 and
                        // the same 360 px. Only the height is changed.
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.height = (int) (res.getHeight() / f);
                        imageView.setLayoutParams(lp);
                        // The view shows the blurred copy, made with the arguments 12 and
                        // BlurPosition.TOP, in place of the loaded bitmap.
                        Bitmap bitmap = AppUtils.blur(res, 12, BlurPosition.TOP);
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    class RecyclerViewAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @NonNull
        public MovePromoPage.RecyclerViewAdapter.ViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself. Passing parent
            // lets the layout's params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_user_move_promo_page_item, parent, false);
            return new ViewHolder(view);
        }

        public void bindHolder(@NonNull ViewHolder holder, int position) {
            UserPromoMsgVo msgVo = promoMessages.get(position);
            // 填充数据
            holder.title.setText(msgVo.getTitle());
            holder.startTime.setText(msgVo.getStartTime());
            // Visibility follows the message flag, so a row's expanded state survives recycling.
            holder.textPage.setVisibility(msgVo.isVisible() ? View.VISIBLE : View.GONE);
            holder.text.setText(msgVo.getContent());
            // The tag must be set before bindPromoButton runs and before any click, since both
            // read the message back from it.
            holder.rootView.setTag(msgVo);
            loadImage2(msgVo.getImage(), holder.image);
            bindPromoButton(holder);

            clickEvents(holder.image)
            .subscribe(o -> onImageClicked(holder, o));

            clickEvents(holder.rootView)
            .subscribe(o -> onItemClicked(holder, o));
        }

        private void onImageClicked(ViewHolder holder, Object it) throws Exception {
            toggleText(holder);
        }

        private void onItemClicked(RecyclerViewAdapter.ViewHolder holder, Object it) throws Exception {
            toggleText(holder);
        }

        @Override
        public int getItemCount() {
            // Returns zero rows while there is no list, for example when a response carried none.
            return  promoMessages == null ? 0 : promoMessages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.start_time)
            TextView startTime;
            @BindView(R.id.text_page)
            LinearLayout textPage;
            @BindView(R.id.text)
            TextView text;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.button_promo)
            Button button;
            @BindView(R.id.button_content)
            View promoPage;
            @BindView(R.id.button_cancel)
            TextView cancel;
            @BindView(R.id.button_confirm)
            TextView confirm;

            /**
             * The row's itemView, which carries the bound message as its tag.
             */
            View rootView;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                rootView = view;
            }
        }
    }
}
