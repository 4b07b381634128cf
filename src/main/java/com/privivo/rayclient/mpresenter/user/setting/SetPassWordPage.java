/*
 * Lets a signed-in user change their password using three fields: the current password, the new
 * one and a confirmation. Each field is checked as the user types and shows or hides its own error
 * row. Every check ends in refreshConfirmButton, which enables the submit button only when all
 * three fields are filled, the first two have at least six characters and the new value equals the
 * confirmation. Focus listeners recolor each field's label and underline, and hide an empty
 * field's error row when it loses focus. Submitting checks the match again, then sends the change
 * with the user's token and device. It then shows the server's message or a success dialog on the
 * main thread.
 */
package com.privivo.rayclient.mpresenter.user.setting;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.regex.Pattern;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SetPassWordPage extends BaseFragment {

    @BindView(R.id.main_back)                    View mMainBack;
    @BindView(R.id.navigation_message)           TextView mMainMessage;
    @BindView(R.id.main_page)                    View mMainPage;
    /**
     * Each password field has four views: a label, an EditText, an underline and an error row (the
     * *Page views) that the checks show or hide.
     */
    @BindView(R.id.password)                     TextView mPassWord;
    @BindView(R.id.user_password)                EditText mUserPass;
    @BindView(R.id.password_line)                View mPassLine;
    @BindView(R.id.password_page)                View mPassPage;
    @BindView(R.id.password_new)                 TextView mPassNew;
    @BindView(R.id.user_password_new)            EditText mUserPassNew;
    @BindView(R.id.password_new_line)            View mPassNewLine;
    @BindView(R.id.password_new_page)            View mPassNewPage;
    @BindView(R.id.password_confirm)             TextView mConfirm;
    @BindView(R.id.user_password_confirm)        EditText mUserConfirm;
    @BindView(R.id.password_confirm_line)        View mConfirmLine;
    @BindView(R.id.password_confirm_page)        View mConfirmPage;
    @BindView(R.id.button_confirm)               Button mConfirmBtn;

    //定义资源
    @BindDrawable(R.drawable.button_choose)      Drawable mChooseStyle;
    /**
     * mChooseStyle is the background of the enabled submit button and mBrokenStyle the background
     * of the disabled one.
     */
    @BindDrawable(R.drawable.button_broken)      Drawable mBrokenStyle;

    /**
     * A focused field gets an mProcessColor label and an mCalculatorColor underline, and an
     * unfocused label goes back to mTextColor. mHintColor colors the text of the disabled button.
     */
    @BindColor(R.color.color_text)               int mTextColor;
    @BindColor(R.color.color_white_hint)         int mHintColor;
    @BindColor(R.color.color_process)            int mProcessColor;
    @BindColor(R.color.color_content_calculator) int mCalculatorColor;

    @BindString(R.string.user_setting_password)   String mSettingStr;
    @BindString(R.string.register_password_confirm_hint)
    String mConfirmStr;
    @BindString(R.string.back)  String mBackStr;
    @BindString(R.string.user_setting_password_success)  String mSuccessStr;

    private UserActivity userActivity;
    /**
     * Underline color for unfocused fields, parsed once in initViews from a fixed hex string.
     */
    private int lineColor;
    private UserInfoVo userInfo;
    private ApiService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_setting_password_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View v) {
        // context must already be set, as onAttach does, because UserInfo.subscribe receives it.
        // The returned UserInfoVo supplies the token and device sent with the change request.
        userActivity = (UserActivity) getActivity();
        userService = ApiService.getInstance();
        userInfo = UserInfo.subscribe(context);
        lineColor = Color.parseColor("#182031");

        //点击事件绑定
        initTitle();    //标题组件显示
        bindListeners();//事件绑定
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads keep the host as userActivity and context. The cast throws
        // ClassCastException for any host that is not a UserActivity.
        this.userActivity = (UserActivity) context;
        this.context = context;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.userActivity = (UserActivity) activity;
        this.context = activity;

    }

    private void initTitle() {
        clickEvents(mMainBack).subscribe(this::onBackClick);
        mMainMessage.setText(mSettingStr);

    }
    private void onBackClick(Object o) throws Exception {
        userActivity.onBackPressed();

    }

    private void bindListeners(){
        // Posting runs the first refresh from the button's message queue, which sets its initial
        // enabled state and style before any text is typed.
        mConfirmBtn.post(this::refreshConfirmButton);
        mMainPage.setOnClickListener(this::onMainPageClick);
        //密码事件绑定
        mUserPass.setOnFocusChangeListener(this::onPassFocusChange);
        // Each text emission checks the field again. The handlers read the EditText directly; only
        // checkConfirmPassword uses the emitted value, for its length gate.
        textChanges(mUserPass).subscribe(this::checkPassword);
        //新密码数据绑定
        mUserPassNew.setOnFocusChangeListener(this::onNewPassFocusChange);
        textChanges(mUserPassNew).subscribe(this::checkNewPassword);
        //确认密码数据绑定
        mUserConfirm.setOnFocusChangeListener(this::onConfirmFocusChange);
        textChanges(mUserConfirm).subscribe(this::checkConfirmPassword);
        //提交重置数据
        clickEvents((View) mConfirmBtn).subscribe(this::submitChange);

    }

    /**
     * Tapping the background hides the keyboard and pulls focus onto the page, so the field that
     * had focus gets its blur callback and recolors.
     */
    private void onMainPageClick(View v){
        AppUtils.hideKeyboard(userActivity,mMainPage);
        mMainPage.requestFocus();
    }

    private void onPassFocusChange(View v,boolean focus){
        if(focus){
            mPassWord.setTextColor(mProcessColor);
            mPassLine.setBackgroundColor(mCalculatorColor);
        }else {
            mPassWord.setTextColor(mTextColor);
            mPassLine.setBackgroundColor(lineColor);
            // An empty field shows no error once it loses focus, while a non-empty invalid field
            // keeps its error row.
            if(TextUtils.isEmpty(readText(mUserPass))){
                mPassPage.setVisibility(View.GONE);
            }
        }
    }

    private void checkPassword(String value) throws Exception {
        // Observable.just reads the text on the calling thread, and the regex runs on a new
        // thread. blockingFirst makes the caller wait for that result, so the value is ready
        // before the UI is updated below.
        boolean isSuccess = Observable.just(readText(mUserPass))
                .subscribeOn(Schedulers.newThread())
                .map(SetPassWordPage::isValidPassword)
                .blockingFirst();
        if(isSuccess){
            mPassPage.setVisibility(View.GONE);
        }else {
            mPassPage.setVisibility(View.VISIBLE);
            // Focus is kept on the invalid field, and its error row stays until the text passes.
            mUserPass.requestFocus();
        }
        refreshConfirmButton();

    }

    /**
     * Accepts 6 to 11 ASCII letters or digits and nothing else. "abc123" passes, "abc12" is too
     * short and "abc_123" fails on the underscore. The pattern is compiled on every call.
     */
    private static Boolean isValidPassword(String value) throws Exception{
        String passRegex = "^[0-9A-Za-z]{6,11}$";
        return Pattern.compile(passRegex).matcher(value).matches();
    }

    private void onNewPassFocusChange(View v,boolean focus){
        if(focus){
            mPassNew.setTextColor(mProcessColor);
            mPassNewLine.setBackgroundColor(mCalculatorColor);
        }else {
            mPassNew.setTextColor(mTextColor);
            mPassNewLine.setBackgroundColor(lineColor);
            if(TextUtils.isEmpty(readText(mUserPassNew))){
                mPassNewPage.setVisibility(View.GONE);
            }
        }
    }

    private void checkNewPassword(String value) throws Exception {
        boolean isSuccess = Observable.just(readText(mUserPassNew))
                .subscribeOn(Schedulers.newThread())
                .map(SetPassWordPage::isValidNewPassword)
                .blockingFirst();
        if(isSuccess) {
            mPassNewPage.setVisibility(View.GONE);

            // When a valid new password now equals the confirmation, this clears a mismatch row
            // left by checkConfirmPassword. A new password that differs leaves that row as it was.
            if (readText(mUserPassNew).equals(readText(mUserConfirm))){
                mConfirmPage.setVisibility(View.GONE);
            }
        }else {
            mPassNewPage.setVisibility(View.VISIBLE);
            mUserPassNew.requestFocus();

        }
        refreshConfirmButton();
    }

    /**
     * Applies the same 6-to-11 letters-or-digits rule as isValidPassword.
     */
    private static Boolean isValidNewPassword(String value) throws Exception {
        String passRegex = "^[0-9A-Za-z]{6,11}$";
        return Pattern.compile(passRegex).matcher(value).matches();
    }

    private void onConfirmFocusChange(View v, boolean focus){
        if(focus){
            mConfirm.setTextColor(mProcessColor);
            mConfirmLine.setBackgroundColor(mCalculatorColor);
        }else {
            mConfirm.setTextColor(mTextColor);
            mConfirmLine.setBackgroundColor(lineColor);
            if(TextUtils.isEmpty(readText(mUserConfirm))){
                mConfirmPage.setVisibility(View.GONE);
            }
        }
    }

    private void checkConfirmPassword(String value) throws Exception {
        // With fewer than five characters the method returns before comparing, so no mismatch row
        // appears and the button is not refreshed. From the fifth character on, a confirmation of
        // "abcde" against a new password of "abcdef" shows the mismatch row.
        if( value.length()< 5) {
            return;
        }

        if(!readText(mUserPassNew).equals(readText(mUserConfirm))){
            mConfirmPage.setVisibility(View.VISIBLE);
            mUserConfirm.requestFocus();
        }else {
            mConfirmPage.setVisibility(View.GONE);
        }
        refreshConfirmButton();

    }

    /**
     * Only lengths and equality are checked here, not the character rule; "length > 5" means at
     * least six. Old "abc123", new "xyz789" and confirm "xyz789" enable the button. A
     * five-character new password, or a confirmation that differs, disables it.
     */
    private void refreshConfirmButton(){
        String strPass = readText(mUserPass);
        String strPassNew = readText(mUserPassNew);
        String strPassConfirm = readText(mUserConfirm);

        if(!TextUtils.isEmpty(strPass)
                && !TextUtils.isEmpty(strPassNew)
                && !TextUtils.isEmpty(strPassConfirm)
                && strPass.length() > 5
                && strPassNew.length() > 5
                && strPassNew.equals(strPassConfirm)
                ){
            AppUtils.setEnabled(true,mConfirmBtn);
            AppUtils.setBackground(mChooseStyle,mConfirmBtn);
            mConfirmBtn.setTextColor(Color.WHITE);
        }else{
            AppUtils.setEnabled(false,mConfirmBtn);
            AppUtils.setBackground(mBrokenStyle,mConfirmBtn);
            mConfirmBtn.setTextColor(mHintColor);
        }

    }

    private void submitChange(Object o) throws Exception {
        String oldPass = readText(mUserPass);
        String newPass = readText(mUserPassNew);
        String confirm = readText(mUserConfirm);

        // This check is needed because the button can stay enabled. checkConfirmPassword returns
        // without refreshing below five characters, so cutting a matching confirmation from
        // "abcdef" to "abcd" keeps the earlier enabled state.
        if(!newPass.equals(confirm)){
            showErrorDialog(mConfirmStr,mBackStr);
            return;
        }
        // Stops before the request when checkNetwork returns false.
        if(!checkNetwork()){
            return;
        }
        userActivity.applyStatusBarStyle();
        // Results arrive on the main thread. hideLoading runs first for each response and then
        // dismissDialog; an error only calls userActivity.hideLoading and shows no dialog.
        userService.changePassword(userInfo.getToken(),oldPass,newPass,userInfo.getDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoading)
                .subscribe(this::dismissDialog, throwable -> userActivity.hideLoading());

    }

    private void hideLoading(ApiService.ApiResponse response) throws Exception {
        userActivity.hideLoading();

    }

    private void dismissDialog(ApiService.ApiResponse response) throws Exception {
        // Code "0" means success. With the literal first, a null code causes no
        // NullPointerException and counts as a failure that shows response.message.
        if(!"0".equals(response.code)){
            showErrorDialog(response.message,mBackStr);
            return;
        }
        showContentDialog(mSuccessStr);
    }

}
