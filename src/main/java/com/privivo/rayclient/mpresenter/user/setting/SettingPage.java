/*
 * Shows the user's name, mobile number and birthday, and routes taps on the settings rows. The
 * mobile entries open SetMobilePage, the password row opens SetPassWordPage, the birthday entries
 * open a date picker and the logout row signs out. A picked birthday is written to its label at
 * once and sent to the server. Only when the reply code is "0" is the stored user info updated
 * from that label and a success dialog shown. Logging out clears the stored user and bank data,
 * opens LoginActivity and finishes the host activity.
 */
package com.privivo.rayclient.mpresenter.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.WheelPickerDialog;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.model.user.wallet.UserBankStore;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mpresenter.user.login.LoginActivity;
import com.privivo.rayclient.mservice.ApiService;

import java.util.Objects;

public class SettingPage extends BaseFragment {

    @BindView(R.id.main_back)           View mMainBack;
    @BindView(R.id.navigation_message)  TextView mMainMessage;
    @BindView(R.id.user_name)           TextView mUserName;
    @BindView(R.id.user_mobile)         TextView mUserMobile;
    @BindView(R.id.user_birthday)       TextView mUserBirthday;
    @BindView(R.id.page_mobile)         View mPageMobile;
    @BindView(R.id.page_birthday)       View mPageBirthday;
    @BindView(R.id.page_password)       View mPagePassWord;
    @BindView(R.id.page_logout)         View mPageLogout;

    @BindString(R.string.user_setting)  String mSettingStr;
    @BindString(R.string.user_setting_birthday_title)   String mBirthdayStr;
    @BindString(R.string.user_setting_birthday_success) String mSuccessStr;
    @BindString(R.string.back)  String mBackStr;

    private UserActivity userActivity;
    private UserInfoVo userInfo;
    private ApiService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_setting_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View v) {
        userActivity = (UserActivity) getActivity();
        userService = ApiService.getInstance();
        // The UserInfoVo read here fills the three labels and supplies the token and device for
        // the birthday request.
        userInfo = UserInfo.subscribe(context);
        initTitle();
        initUserInfo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads keep the host as userActivity and context, and the cast throws
        // ClassCastException for any other host.
        this.userActivity = (UserActivity) context;
        this.context = context;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.userActivity = (UserActivity) activity;
        this.context = activity;

    }

    private void initTitle(){
        clickEvents(mMainBack).subscribe(this::onBackClick);
        mMainMessage.setText(mSettingStr);

    }

    private void onBackClick(Object o) throws Exception {
        userActivity.onBackPressed();

    }

    private void initUserInfo(){
        mUserName.setText(userInfo.getName());
        mUserMobile.setText(userInfo.getMobile());
        mUserBirthday.setText(userInfo.getBirthday());

        //点击事件绑定
        clickEvents((View) mUserMobile).subscribe(this::onNamePageClick);
        clickEvents(mPageMobile).subscribe(this::onMobilePageClick);
        clickEvents(mPagePassWord).subscribe(this::onPasswordPageClick);
        clickEvents((View) mUserBirthday).subscribe(this::onBirthdayClick);
        clickEvents(mPageBirthday).subscribe(this::onBirthdayPageClick);
        clickEvents(mPageLogout).subscribe(this::onLogoutClick);
    }

    private void onNamePageClick(Object o) throws Exception {
        userActivity.switchPage(new SetMobilePage());

    }

    private void onMobilePageClick(Object o) throws Exception {
        userActivity.switchPage(new SetMobilePage());

    }

    private void onPasswordPageClick(Object o) throws Exception {
        userActivity.switchPage(new SetPassWordPage());

    }

    private void onBirthdayClick(Object o) throws Exception {
        showBirthdayPicker();

    }

    private void onBirthdayPageClick(Object o) throws Exception {
        showBirthdayPicker();

    }

    private void onLogoutClick(Object o) throws Exception {
        logout();

    }

    private void showBirthdayPicker(){
        // getFragmentManager returns null when the fragment is not attached, and requireNonNull
        // then throws a NullPointerException instead of showing the dialog.
        WheelPickerDialog.newInstance(mBirthdayStr)
                .setResultCallback(this::onBirthdayPicked)
                .show(Objects.requireNonNull(getFragmentManager()),"");
    }

    private void onBirthdayPicked(WheelPickerDialog.WheelPickerData data) throws Exception {
        // The picker is closed and the label updated before the request is sent. The label
        // therefore shows the picked date while the request is pending, and also if the request
        // does not succeed.
        data.dialog.dismiss();
        mUserBirthday.setText(data.date);
        submitBirthday(data.date);

    }

    private void submitBirthday(String birthday){
        // Stops before the request when checkNetwork returns false, leaving the picked date in the
        // label.
        if(!checkNetwork()){
            return;
        }
        userActivity.applyStatusBarStyle();

        // On the main thread each response goes to three handlers in order: it hides loading, then
        // handleResponseCode, then dismissDialog. An error only hides loading.
        userService.updateBirthday(userInfo.getToken(),birthday,userInfo.getDevice())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::hideLoading)
                .doOnNext(this::onBirthdayResponse)
                .subscribe(this::dismissDialog, throwable -> userActivity.hideLoading());

    }

    private void hideLoading(ApiService.ApiResponse response) throws Exception {
        userActivity.hideLoading();

    }

    private void onBirthdayResponse(ApiService.ApiResponse response) throws Exception {
        handleResponseCode(response.code,response.message);

    }

    private void dismissDialog(ApiService.ApiResponse response) throws Exception {
        if(!"0".equals(response.code)){
            showErrorDialog(response.message,mBackStr);
            return;
        }
        // The label holds the date set in onBirthdayPicked. On code "0" only, that date is copied
        // into userInfo, which is then passed to the two-argument UserInfo.subscribe.
        userInfo.setBirthday(readText(mUserBirthday));
        UserInfo.subscribe(context,userInfo);
        showContentDialog(mSuccessStr);

    }

    private void logout(){
        // Stored user and bank data are cleared before LoginActivity starts. requireNonNull throws
        // if the fragment has no activity.
        UserInfo.clear(context);
        UserBankStore.clear(context);
        startActivity(new Intent(context, LoginActivity.class));
        Objects.requireNonNull(getActivity()).finish();

    }
}
