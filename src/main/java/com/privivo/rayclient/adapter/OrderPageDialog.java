/*
 * Shows a dialog with a title and a list of UserSearchMsgVo messages drawn by SearchPageAdapter,
 * plus cancel and confirm buttons. createWithSubtitle builds OrderPageArgs and copies its fields
 * into the arguments Bundle; initView rebuilds pageInfo from that Bundle when needed, sizes the
 * content from the screen and the message count, marks a success title, then sets up the window
 * and list. The cancel button hands pageInfo to the callback on the main thread, while confirm
 * only dismisses through pageInfo.dialog.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.SearchPageAdapter;
import com.privivo.rayclient.model.user.search.UserSearchMsgVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderPageDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.content)
    View mContent;

    @BindView(R.id.image)
    View mImage;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.button_content)
    View mBtnContent;

    @BindView(R.id.button_cancel)
    TextView mCancelBtn;

    @BindView(R.id.button_confirm)
    TextView mConfirmBtn;

    @BindString(R.string.gamble_order_content_success)
    String mSuccessStr;

    /**
     * Called with pageInfo when the cancel button is tapped; it must be set through setCallback
     * before that tap, since it is called without a null check.
     */
    private Consumer<OrderPageArgs> callback;
    private SearchPageAdapter adapter;

    private OrderPageArgs pageInfo;

    public static class OrderPageArgs {

        public OrderPageDialog dialog;

        public String title;
        public String subtitle;

        public List<UserSearchMsgVo> messages;
    }

    public OrderPageDialog setCallback(Consumer<OrderPageArgs> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Same as createWithSubtitle with an empty subtitle.
     */
    public static OrderPageDialog create(String title, List<UserSearchMsgVo> messages) {
        return createWithSubtitle(title, messages, "");
    }

    public static OrderPageDialog createWithSubtitle(String title, List<UserSearchMsgVo> messages, String subtitle) {
        OrderPageDialog fragment = new OrderPageDialog();
        fragment.setCancelable(true);

        fragment.pageInfo = new OrderPageArgs();
        fragment.pageInfo.title = title;
        fragment.pageInfo.subtitle = subtitle;
        fragment.pageInfo.messages = messages;
        fragment.pageInfo.dialog = fragment;

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        // The Bundle holds an ArrayList copy as a Serializable, so the elements must be
        // serializable for the Bundle to be saved; a null list stays null.
        args.putSerializable("messages", messages == null ? null : new ArrayList<>(messages));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        // pageInfo is null when the fragment was built without createWithSubtitle; it is then
        // rebuilt from the arguments, and requireNonNull throws if there are none.
        if (pageInfo == null) {
            Bundle args = Objects.requireNonNull(getArguments());
            pageInfo = new OrderPageArgs();
            pageInfo.title = args.getString("title");
            pageInfo.subtitle = args.getString("subtitle");
            // Unchecked cast; it holds because createWithSubtitle stores an ArrayList of
            // UserSearchMsgVo under this key.
            pageInfo.messages = (List<UserSearchMsgVo>) args.getSerializable("messages");
            pageInfo.dialog = this;
        }
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the display, and height is 54%, or 74% with more than one message. On a
        // 1080x1920 screen that gives 972 wide and 1036 or 1420 high.
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        layoutParams.height = (int) (dm.heightPixels * 0.54);
        // messages must not be null here, since size() is called on it.
        if (pageInfo.messages.size() > 1) {
            layoutParams.height = (int) (dm.heightPixels * 0.74);
        }
        mContent.setLayoutParams(layoutParams);

        mTitle.setText(pageInfo.title);

        // The title is compared with the success string resource; on a match it takes the colour
        // #1DDBDB and mImage is shown, otherwise both keep their layout defaults. A null title
        // simply does not match.
        if (mSuccessStr.equals(pageInfo.title)) {
            mTitle.setTextColor(Color.parseColor("#1DDBDB"));
            mImage.setVisibility(View.VISIBLE);
        }

        setupWindow();
        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (dialog.getWindow() != null) {
            // Sets the animation style on the window's attributes object directly; with no window
            // nothing changes.
            dialog.getWindow().getAttributes().windowAnimations = R.style.SmartContentStyle;
        }
    }

    private void setupWindow() {
        // With no window, dimming and outside-touch cancelling stay at their defaults.
        if (dialog.getWindow() == null) return;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        adapter = null;

        // After detach mRecyclerView is null, so no code may use it past this point.
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;
    }

    private void setupViews() {
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0);
        mRecyclerView.setLayoutAnimation(controller);

        // SearchPageAdapter receives the messages along with this class's simple name and the
        // title.
        adapter = new SearchPageAdapter(activity, pageInfo.messages, OrderPageDialog.class.getSimpleName(), pageInfo.title);
        mRecyclerView.setAdapter(adapter);

        // The cancel button reports back to the caller; the confirm button only closes the dialog.
        animateOnClick((View) mCancelBtn).subscribe(this::emitResult);

        animateOnClick((View) mConfirmBtn).subscribe(this::dismissDialog);
    }

    private void emitResult(Object view) throws Exception {
        // The callback always runs on the main thread; the dialog is not dismissed here, but the
        // callback gets it through pageInfo.dialog.
        Observable.just(pageInfo).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::notifyCallback);
    }

    private void notifyCallback(OrderPageArgs data) throws Exception {
        callback.accept(data);
    }

    private void dismissDialog(Object view) throws Exception {
        // pageInfo.dialog is this instance on both the create path and the rebuild path.
        pageInfo.dialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_order_page;
    }
}
