/*
 * Shows a dialog form with QQ, website and introduction fields and passes the entered text to a
 * callback the caller supplies. newInstance creates the dialog and its ProxyFormData. initView
 * sizes the content and wires the listeners. Every text change checks again that the QQ and
 * introduction fields are non-empty, which enables or disables the confirm button. A confirm click
 * reads the three fields on a new thread into the shared formData, then on the main thread hides
 * the keyboard and passes formData to resultCallback, so setResultCallback must be called before
 * the user can confirm.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.Objects;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProxyDialog extends BaseDialog {

    /**
     * Result object passed to the callback. The same instance is refilled on every confirm, and
     * its dialog field points back at the dialog that produced it.
     */
    public static class ProxyFormData {
        public String qq;
        public String website;
        public String introduce;
        public ProxyDialog dialog;
    }

    private UserInfoVo userInfo;
    /**
     * Created only by newInstance; onConfirmClicked fills it in place.
     */
    private ProxyFormData formData;
    /**
     * Called on the main thread with the filled form after each confirm click.
     */
    private Consumer<ProxyFormData> resultCallback;

    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle;
    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle;
    @BindColor(R.color.color_white_hint)
    int mHintColor;
    @BindColor(R.color.color_process)
    int mProcessColor;
    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor;
    @BindColor(R.color.color_text)
    int mTextColor;
    /**
     * Underline color for an unfocused field. It is parsed in initView rather than bound from
     * resources.
     */
    private int lineColor;

    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.proxy_name)
    TextView mName;
    @BindView(R.id.proxy_qq_message)
    TextView mQQMsg;
    @BindView(R.id.proxy_qq)
    EditText mQQ;
    @BindView(R.id.proxy_qq_line)
    View mQQLine;
    @BindView(R.id.proxy_website_message)
    TextView mWebsiteMsg;
    @BindView(R.id.proxy_website)
    EditText mWebsite;
    @BindView(R.id.proxy_website_line)
    View mWebsiteLine;
    @BindView(R.id.proxy_introduce_message)
    TextView mIntroduceMsg;
    @BindView(R.id.proxy_introduce)
    EditText mIntroduce;
    @BindView(R.id.proxy_introduce_line)
    View mIntroduceLine;
    @BindView(R.id.button_confirm)
    Button mConfirmBtn;

    public ProxyDialog setResultCallback(Consumer<ProxyFormData> callback) {
        resultCallback = callback;
        return this;
    }

    /**
     * Links formData and the dialog both ways, so whoever receives the result can reach the dialog
     * through formData.dialog.
     */
    public static ProxyDialog newInstance() {
        ProxyDialog dialog = new ProxyDialog();
        dialog.setCancelable(true);
        ProxyFormData formData = dialog.formData = new ProxyFormData();
        formData.dialog = dialog;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_proxy_page;
    }

    @Override
    public void initView(Bundle savedInstanceState, View layout) {
        ViewGroup.LayoutParams layoutParams = mContent.getLayoutParams();
        WindowManager windowManager = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(outMetrics);
        // The content takes 94% of the screen width, truncated: a 1080 px wide screen gives 1015
        // px.
        layoutParams.width = (int) (outMetrics.widthPixels * 0.94);
        userInfo = UserInfo.subscribe(activity);
        mContent.setLayoutParams(layoutParams);
        lineColor = Color.parseColor("#303C54");
        configureWindow();
        // bindListeners reads userInfo and lineColor, so it must run after both are assigned
        // above.
        bindListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check skips setting the animation style when the dialog has no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.SmartContentStyle;
        }
    }

    private void configureWindow() {
        if (dialog.getWindow() == null) return;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dims the activity behind the dialog to 40%. The dim only shows because FLAG_DIM_BEHIND
        // is added below.
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Enabled state, background and text color always change together. Valid gives an enabled
     * button with button_choose and white text; invalid gives a disabled button with button_broken
     * and the hint color.
     */
    private void updateConfirmButton(boolean valid) {
        if (valid) {
            AppUtils.setEnabled(true, mConfirmBtn);
            AppUtils.setBackground(mChooseStyle, mConfirmBtn);
            mConfirmBtn.setTextColor(Color.WHITE);
        } else {
            AppUtils.setEnabled(false, mConfirmBtn);
            AppUtils.setBackground(mBrokenStyle, mConfirmBtn);
            mConfirmBtn.setTextColor(mHintColor);
        }
    }

    private void bindListeners() {
        mName.setText(userInfo.getUsername());
        // Posting delays the first validity check until the button's message queue runs it, so the
        // button starts disabled when a required field is empty.
        mConfirmBtn.post(this::submitIfValid);
        mContent.setOnClickListener(this::hideKeyboard);
        // Each field gets a focus listener that recolors its label and underline, and a text
        // stream that runs validation again. Website edits also trigger it, though the website is
        // not required.
        mQQ.setOnFocusChangeListener(this::onQqFocusChanged);
        textChanges(mQQ).subscribe(this::onQqChanged);
        mWebsite.setOnFocusChangeListener(this::onWebsiteFocusChanged);
        textChanges(mWebsite).subscribe(this::onWebsiteChanged);
        mIntroduce.setOnFocusChangeListener(this::onIntroduceFocusChanged);
        textChanges(mIntroduce).subscribe(this::onIntroduceChanged);
        animateOnClick(mConfirmBtn).subscribe(this::onConfirmClicked);
    }

    /**
     * Only refreshes the confirm button for the current field contents; no data is sent.
     */
    private void submitIfValid() {
        boolean valid = isInputValid();
        updateConfirmButton(valid);
    }

    private void hideKeyboard(View v) {
        AppUtils.hideKeyboard(getActivity(), mContent);
    }

    /**
     * When focused, the label takes the process color and the underline the calculator color. When
     * focus leaves, the label returns to the text color and the underline to lineColor.
     */
    private void onQqFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            mQQMsg.setTextColor(mProcessColor);
            mQQLine.setBackgroundColor(mCalculatorColor);
        } else {
            mQQMsg.setTextColor(mTextColor);
            mQQLine.setBackgroundColor(lineColor);
        }
    }

    /**
     * The emitted text is ignored; validation reads both required fields again.
     */
    private void onQqChanged(String text) throws Exception {
        updateConfirmButton(isInputValid());
    }

    /**
     * Same recoloring as the QQ field, applied to the website label and underline.
     */
    private void onWebsiteFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            mWebsiteMsg.setTextColor(mProcessColor);
            mWebsiteLine.setBackgroundColor(mCalculatorColor);
        } else {
            mWebsiteMsg.setTextColor(mTextColor);
            mWebsiteLine.setBackgroundColor(lineColor);
        }
    }

    private void onWebsiteChanged(String text) throws Exception {
        updateConfirmButton(isInputValid());
    }

    /**
     * Same recoloring as the QQ field, applied to the introduction label and underline.
     */
    private void onIntroduceFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            mIntroduceMsg.setTextColor(mProcessColor);
            mIntroduceLine.setBackgroundColor(mCalculatorColor);
        } else {
            mIntroduceMsg.setTextColor(mTextColor);
            mIntroduceLine.setBackgroundColor(lineColor);
        }
    }

    private void onIntroduceChanged(String text) throws Exception {
        updateConfirmButton(isInputValid());
    }

    private void onConfirmClicked(Object o) throws Exception {
        // Text is collected on a new thread, then keyboard hiding and the callback run on the main
        // thread, in that order. Because formData is reused, a second confirm overwrites the
        // values from the first.
        Observable.just(formData)
                .subscribeOn(Schedulers.newThread())
                .map(this::collectInput)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideKeyboardOnSave)
                .subscribe(this::deliverResult);
    }

    /**
     * Copies the current text of all three fields into the given object, including an empty
     * website, and returns the same object.
     */
    private ProxyFormData collectInput(ProxyFormData data) throws Exception {
        data.qq = getTextBlocking(mQQ);
        data.website = getTextBlocking(mWebsite);
        data.introduce = getTextBlocking(mIntroduce);
        return data;
    }

    private void hideKeyboardOnSave(ProxyFormData data) throws Exception {
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        AppUtils.hideKeyboard(getActivity(), mIntroduce);
    }

    /**
     * Expects setResultCallback to have been called before the first confirm.
     */
    private void deliverResult(ProxyFormData data) throws Exception {
        resultCallback.accept(data);
    }

    // QQ and introduction are required; the website is optional.
    private boolean isInputValid() {
        // TextUtils.isEmpty treats null and "" alike, so text made only of spaces still counts as
        // filled in.
        return !TextUtils.isEmpty(getTextBlocking(mQQ))
                && !TextUtils.isEmpty(getTextBlocking(mIntroduce));
    }
}
