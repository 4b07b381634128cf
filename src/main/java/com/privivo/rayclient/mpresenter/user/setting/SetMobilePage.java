/*
 * Lets the signed-in user bind a mobile number by entering a password, an 11-digit mobile and a
 * 6-character code. Each field is checked by a regex as the text changes, and the confirm button
 * is enabled once all three reach their minimum lengths. The code button first fetches captcha
 * configuration from the member host on a background AsyncTask; an empty result switches to the
 * next server, rewrites the stored hosts and retries. A passed captcha requests an SMS code and
 * starts a 60-second countdown on the code button. Confirm posts the four values and, on response
 * code "0", stores the mobile in the user info.
 */
package com.privivo.rayclient.mpresenter.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.Observable;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.user.UserActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.BaseSportHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定手机页面
 */
public class SetMobilePage extends BaseFragment {
    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;
    @BindView(R.id.main_page)
    View mMainPage;
    @BindView(R.id.password)
    TextView mPassWord;
    @BindView(R.id.user_password)
    EditText mUserPass;
    @BindView(R.id.password_line)
    View mPassLine;
    @BindView(R.id.password_page)
    View mPassPage;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.user_mobile)
    EditText mUserMobile;
    @BindView(R.id.mobile_line)
    View mMobileLine;
    @BindView(R.id.mobile_page)
    View mMobilePage;
    @BindView(R.id.button_verification)
    Button mCodeBtn;
    @BindView(R.id.user_verification)
    EditText mUserCode;
    @BindView(R.id.verification_line)
    View mCodeLine;
    @BindView(R.id.verification_page)
    View mCodePage;
    @BindView(R.id.button_confirm)
    Button mConfirmBtn;
    @BindDrawable(R.drawable.button_code_choose)
    Drawable mButtonStyle;
    @BindDrawable(R.drawable.button_code)
    Drawable mBorderStyle;
    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle;
    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle;
    @BindColor(R.color.color_text)
    int mTextColor;
    @BindColor(R.color.color_white_hint)
    int mHintColor;
    @BindColor(R.color.color_text_hint)
    int mCodeTextColor;
    @BindColor(R.color.color_process)
    int mProcessColor;
    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor;
    @BindString(R.string.user_setting_mobile)
    String mSettingStr;
    @BindString(R.string.back)
    String mBackStr;
    @BindString(R.string.register_send_code)
    String mSendCodeStr;
    @BindString(R.string.user_setting_mobile_verification)
    String mRegisterBtnStr;
    @BindString(R.string.user_setting_mobile_success)
    String mRegisterSuccessStr;
    @BindString(R.string.network_error_500)
    String mNetWorkStr;
    /**
     * Set in initViews and in both onAttach overloads; the cast means a host that is not a
     * UserActivity throws ClassCastException.
     */
    private UserActivity userActivity;
    /**
     * Created in initGeetest and shared by sendCode, onSendCodeResult and geetestListener.
     */
    private GT3GeetestUtilsBind geetestUtils;
    private ApiService apiService;
    /**
     * Loaded in initViews; its base member host is the prefix of both register URLs and is
     * replaced by updateUserInfo on a server switch.
     */
    private UserInfoVo userInfo;
    /**
     * Both URLs must be rebuilt whenever the base member changes, because RegisterInfoTask and
     * getGeetest read these fields at call time.
     */
    private String registerInfoUrl;
    private String registerUserUrl;
    /**
     * Underline colour restored to a field's line when it loses focus.
     */
    private int defaultLineColor;
    /**
     * Counts empty configuration fetches within one sendCode attempt; reset to 0 by sendCode and
     * compared against the number of server bases.
     */
    private int failedFetches;

    @Override
    public void initViews(Bundle bundle, View rootView) {
        userActivity = (UserActivity) getActivity();
        apiService = ApiService.getInstance();
        // Must run before initGeetest, which builds the register URLs from this object's base
        // member.
        userInfo = UserInfo.subscribe(context);
        defaultLineColor = Color.parseColor("#182031");
        initGeetest();
        setupHeader();
        bindEvents();
    }

    /**
     * 初始化验证码
     */
    private void initGeetest() {
        registerInfoUrl = userInfo.getBaseMember() + "/register/info";
        registerUserUrl = userInfo.getBaseMember() + "/register/user";
        geetestUtils = new GT3GeetestUtilsBind(context);
        // Configured once here; sendCode repeats setDialogTouch(false) after it shows the loading
        // dialog.
        geetestUtils.setDialogTouch(false);
        geetestUtils.setDebug(false);
        geetestUtils.setTimeout(15000);
        geetestUtils.setWebviewTimeout(10000);
    }

    /**
     * 切换域名并保存用户信息
     */
    private void updateUserInfo() {
        // Runs after BaseSportHolder.nextServer(), copying the holder's current hosts so that the
        // next RegisterInfoTask reads the new host.
        userInfo.setBaseMember(BaseSportHolder.getBaseMember());
        userInfo.setBaseSport(BaseSportHolder.getBaseSport());
        // Math.random() is below 1, so the index is 0, 1 or 2; socketBases must hold at least three
        // entries.
        userInfo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
        registerInfoUrl = userInfo.getBaseMember() + "/register/info";
        registerUserUrl = userInfo.getBaseMember() + "/register/user";
        // Persists the switched hosts along with the rest of the user info.
        UserInfo.subscribe(context, userInfo);
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads store the same host as userActivity and as context, so the fields are set
        // whichever overload the platform calls.
        super.onAttach(context);
        userActivity = (UserActivity)context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        userActivity = (UserActivity)activity;
        context = activity;
    }

    /**
     * 顶部标题设置
     */
    private void setupHeader() {
        // The back arrow forwards to the activity's own back handling.
        clickEvents(mMainBack).subscribe(this::goBack);
        mMainMessage.setText(mSettingStr);
    }

    /**
     * 回退事件
     *
     * @param view 顶部的view
     * @throws Exception 异常
     */
    private void goBack(Object view) throws Exception {
        userActivity.onBackPressed();
    }

    /**
     * 数据绑定
     */
    private void bindEvents() {
        // 重置验证码显示状态
        mCodeBtn.post(this::resetCodeButton);
        // 点击空白区
        mMainPage.setOnClickListener(this::onMainPageClick);
        // 更新密码框事件
        mUserPass.setOnFocusChangeListener(this::onPasswordFocusChange);
        // Each change reruns the password check; validatePassword ignores the emitted text and
        // reads the field again.
        textChanges(mUserPass).subscribe(this::validatePassword);
        // 更新手机框事件
        mUserMobile.setOnFocusChangeListener(this::onMobileFocusChange);
        // Mobile changes also drive the code button, because validateMobile passes the emitted
        // text to updateCodeButton.
        textChanges(mUserMobile).subscribe(this::validateMobile);
        // 更新验证码事件
        mUserCode.setOnFocusChangeListener(this::onCodeFocusChange);
        textChanges(mUserCode).subscribe(this::validateCode);
        // 两个按钮点击事件
        clickEvents(mCodeBtn).subscribe(this::onCodeButtonClick);
        // Confirm is only clickable once updateConfirmButton has enabled it.
        clickEvents(mConfirmBtn).subscribe(this::onConfirmClick);
    }

    /**
     * 重置验证码显示状态
     */
    private void resetCodeButton() {
        // Run through post on the button, so the code button starts disabled and the confirm
        // button is recomputed from whatever text the fields hold.
        AppUtils.setEnabled(false, mCodeBtn);
        AppUtils.setBackground(mBorderStyle, mCodeBtn);
        updateConfirmButton();
    }

    /**
     * 点击空白区，隐藏键盘
     *
     * @param view 点击的控件
     */
    private void onMainPageClick(View view) {
        AppUtils.hideKeyboard(userActivity, mMainPage);
    }

    /**
     * 密码框焦点变化事件
     *
     * @param view     控件
     * @param hasFocus 是否有焦点
     */
    private void onPasswordFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mPassWord.setTextColor(mProcessColor);
            mPassLine.setBackgroundColor(mCalculatorColor);
        } else {
            mPassWord.setTextColor(mTextColor);
            mPassLine.setBackgroundColor(defaultLineColor);
            // A field that loses focus while empty hides its error hint, so a field that was only
            // tapped shows no error.
            if (TextUtils.isEmpty(readText(mUserPass))) {
                mPassPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 校验密码输入
     *
     * @param text 输入框文本
     */
    private void validatePassword(String text) throws Exception {
        // The regex runs on a new thread while blockingFirst makes the calling thread wait for it,
        // so the result is available here synchronously.
        boolean matches = Observable.just(readText(mUserPass))
                           .subscribeOn(Schedulers.newThread())
                           .map(SetMobilePage::matchPassword)
                           .blockingFirst();
        // A failing value shows the hint and keeps focus in the field.
        if (!matches) {
            mPassPage.setVisibility(View.VISIBLE);
            mUserPass.requestFocus();
        } else {
            mPassPage.setVisibility(View.GONE);
        }
        updateConfirmButton();
    }

    /**
     * 规则匹配输入的密码是否合法
     *
     * @param password 密码
     * @return 合法为true，否则false
     * @throws Exception
     */
    private static Boolean matchPassword(String password) throws Exception {
        // Six to eleven ASCII letters or digits: "abc123" passes, "abc12" fails on length 5,
        // "abc_123" fails on the underscore, and 12 characters fail.
        Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6,11}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * 手机框焦点变化事件
     *
     * @param view     控件
     * @param hasFocus 是否有焦点
     */
    private void onMobileFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mMobile.setTextColor(mProcessColor);
            mMobileLine.setBackgroundColor(mCalculatorColor);
        } else {
            mMobile.setTextColor(mTextColor);
            mMobileLine.setBackgroundColor(defaultLineColor);
            if (TextUtils.isEmpty(readText(mUserMobile))) {
                mMobilePage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 校验手机号码输入
     *
     * @param text 输入框文本
     */
    private void validateMobile(String text) throws Exception {
        // blockingSingle expects exactly one item, which just() always provides.
        boolean matches = Observable.just(readText(mUserMobile))
                           .subscribeOn(Schedulers.newThread())
                           .map(SetMobilePage::matchMobile)
                           .blockingSingle();
        if (!matches) {
            mMobilePage.setVisibility(View.VISIBLE);
            mUserMobile.requestFocus();
        } else {
            mMobilePage.setVisibility(View.GONE);
        }
        // updateCodeButton looks only at the length of the text, not at the regex result above.
        updateCodeButton(text);
    }

    /**
     * 手机号码匹配
     *
     * @param mobile 手机
     * @return 合法返回true，否则false
     * @throws Exception
     */
    private static Boolean matchMobile(String mobile) throws Exception {
        // Exactly 11 ASCII digits: "12345678901" passes, while 10 or 12 digits, a leading plus
        // sign or spaces fail.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 验证码框焦点变化事件
     *
     * @param view     控件
     * @param hasFocus 是否有焦点
     */
    private void onCodeFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            mCodeLine.setBackgroundColor(mCalculatorColor);
        } else {
            mCodeLine.setBackgroundColor(defaultLineColor);
            if (TextUtils.isEmpty(readText(mUserCode))) {
                mCodePage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 校验验证码输入
     *
     * @param text 输入框文本
     */
    private void validateCode(String text) throws Exception {
        boolean matches = Observable.just(readText(mUserCode))
                           .subscribeOn(Schedulers.newThread())
                           .map(SetMobilePage::matchCode)
                           .blockingSingle();
        if (!matches) {
            mCodePage.setVisibility(View.VISIBLE);
            mUserCode.requestFocus();
        } else {
            mCodePage.setVisibility(View.GONE);
        }
        updateConfirmButton();
    }

    /**
     * 验证码合法性校验
     *
     * @param mobile 验证码
     * @return 合法返回true，否则false
     * @throws Exception
     */
    private static Boolean matchCode(String mobile) throws Exception {
        // Exactly six ASCII letters or digits, for example "a1B2c3".
        Pattern pattern = Pattern.compile("^[0-9A-Za-z]{6}$");
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();
    }

    /**
     * 更新确认按钮状态
     */
    private void updateConfirmButton() {
        String password = readText(mUserPass);
        String mobile = readText(mUserMobile);
        String code = readText(mUserCode);
        // Only lengths are checked: password at least 6, mobile at least 11, code at least 6
        // characters. A 5-character password gives 5 <= 5 and disables the button, while "abcdef",
        // "12345678901" and "123456" enable it.
        if (TextUtils.isEmpty(password) ||
                TextUtils.isEmpty(mobile) ||
                TextUtils.isEmpty(code) ||
                password.length() <= 5 ||
                mobile.length() <= 10 ||
                code.length() <= 5) {
            AppUtils.setEnabled(false, mConfirmBtn);
            AppUtils.setBackground(mBrokenStyle, mConfirmBtn);
            mConfirmBtn.setTextColor(mHintColor);
            return;
        }
        AppUtils.setEnabled(true, mConfirmBtn);
        AppUtils.setBackground(mChooseStyle, mConfirmBtn);
        mConfirmBtn.setTextColor(Color.WHITE);
    }

    /**
     * 更新验证码按钮状态
     *
     * @param mobile 输入框的手机号码
     */
    private void updateCodeButton(String mobile) {
        // While a countdown is on the button, its text differs from mRegisterBtnStr and the button
        // stays disabled whatever the mobile is; this branch returns without updating the confirm
        // button.
        if (!mRegisterBtnStr.equals(String.valueOf(mCodeBtn.getText()))) {
            AppUtils.setEnabled(false, mCodeBtn);
            AppUtils.setBackground(mBorderStyle, mCodeBtn);
            mCodeBtn.setTextColor(mCodeTextColor);
            return;
        }
        // A length above 10 means at least 11 characters, matching the mobile rule.
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 10) {
            AppUtils.setEnabled(true, mCodeBtn);
            AppUtils.setBackground(mButtonStyle, mCodeBtn);
            mCodeBtn.setTextColor(Color.WHITE);
            updateConfirmButton();
            return;
        }
        AppUtils.setEnabled(false, mCodeBtn);
        AppUtils.setBackground(mBorderStyle, mCodeBtn);
        mCodeBtn.setTextColor(mCodeTextColor);
        updateConfirmButton();
    }

    /**
     * 点击验证码按钮
     *
     * @param view 按钮
     * @throws Exception
     */
    private void onCodeButtonClick(Object view) throws Exception {
        sendCode();
    }

    /**
     * 点击确认按钮
     *
     * @param view 按钮
     * @throws Exception
     */
    private void onConfirmClick(Object view) throws Exception {
        if (!checkNetwork()) {
            return;
        }
        userActivity.applyStatusBarStyle();
        // The loading indicator is hidden in doOnNext on the main thread before the result is
        // handled; a failed request also hides the loading indicator.
        apiService.registerUser(userInfo.getToken(),
                                readText(mUserPass),
                                readText(mUserMobile),
                                readText(mUserCode),
                                userInfo.getDevice())
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnNext(this::hideLoadingOnResponse)
                  .subscribe(this::handleRegisterResult, throwable -> userActivity.hideLoading());
    }

    /**
     * 收到绑定手机响应
     *
     * @param response 响应
     * @throws Exception
     */
    private void hideLoadingOnResponse(ApiService.ApiResponse response) throws Exception {
        userActivity.hideLoading();
    }

    /**
     * 处理绑定手机结果
     *
     * @param response 响应
     * @throws Exception
     */
    private void handleRegisterResult(ApiService.ApiResponse response) throws Exception {
        // Any code other than the string "0", including null, is a failure and shows the server's
        // message with the back label.
        if (!"0".equals(response.code)) {
            showErrorDialog(response.message, mBackStr);
            return;
        }
        // 记录手机号码
        userInfo.setMobile(readText(mUserMobile));
        // The bound mobile is read again from the field, not from the response, before it is
        // persisted.
        UserInfo.subscribe(context, userInfo);
        showContentDialog(mRegisterSuccessStr);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // An empty mobile ends silently; longer checks are left to the button state, which is only
        // enabled for 11 or more characters.
        if (TextUtils.isEmpty(readText(mUserMobile))) { return;}
        if (!checkNetwork()) {return;}
        // The loading dialog stays up until the captcha flow takes over, or until gt3Dismiss runs
        // after the last failed fetch.
        geetestUtils.showLoadingDialog(context, null);
        geetestUtils.setDialogTouch(false);
        // Reset on each tap, so every attempt gets a full round of server switches.
        failedFetches = 0;
        // AsyncTask runs the blocking fetch off the main thread and delivers its result to
        // onSendCodeResult on the main thread.
        new RegisterInfoTask().execute();
    }

    /**
     * 处理验证码配置信息
     */
    private void onSendCodeResult(JSONObject paramMap) {
        // A null or key-less object counts as failure; RegisterInfoTask turns any fetch or parse
        // error into an empty object, so errors arrive here too.
        if (paramMap == null || paramMap.length() < 1) {
            // 未取到配置，切换域名后重试
            BaseSportHolder.nextServer();
            updateUserInfo();
            // Once every host has failed, or the page is gone, the loading dialog closes with the
            // network error.
            if (++failedFetches < AppConfig.serverBases.length && isAdded()) {
                // new Handler() binds to the current looper, which is the main one because
                // onPostExecute runs on the main thread.
                new Handler().postDelayed(this::retrySendCode, 500);
            } else {
                geetestUtils.gt3Dismiss();
                showErrorDialog(mNetWorkStr, mBackStr);
            }
            return;
        }
        // A non-empty configuration is handed to the captcha library, which shows the challenge
        // against the two register URLs and reports back through geetestListener.
        geetestUtils.gtSetApi1Json(paramMap);
        geetestUtils.getGeetest(context, registerInfoUrl, registerUserUrl, null, geetestListener);
    }

    /**
     * 重新去请求手机验证码
     */
    private void retrySendCode() {
        // A new task is created each time because an AsyncTask instance can be executed only once.
        new RegisterInfoTask().execute();
    }

    /**
     * 获取验证码信息
     */
    @SuppressLint("StaticFieldLeak")
    class RegisterInfoTask extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Blocks the worker thread until the single response arrives and parses the body into a
         * JSONObject. Any network or JSON error becomes an empty object instead of an exception,
         * and registerInfoUrl is read at run time, so a retry uses the switched host.
         */
        @Override
        protected JSONObject doInBackground(Void... voids) {
            return apiService.fetchRegisterInfo(registerInfoUrl)
                             .subscribeOn(Schedulers.newThread())
                             .doOnNext(this::ignoreResponse)
                             .map(JSONObject::new)
                             .onErrorReturn(this::emptyParamMapOnError)
                             .blockingSingle();
        }

        @Override
        protected void onPostExecute(JSONObject paramMap) {
            onSendCodeResult(paramMap);
        }

        /**
         * 处理异常
         *
         * @param throwable 异常
         * @return 空的配置对象
         * @throws Exception
         */
        private JSONObject emptyParamMapOnError(Throwable throwable) throws Exception {
            // The empty object makes onSendCodeResult switch servers and retry.
            return new JSONObject();
        }

        /**
         * 收取到获取验证码的配置响应
         *
         * @param response json字符
         * @throws Exception
         */
        private void ignoreResponse(String response) throws Exception {
            // 响应内容在此不做处理
        }
    }

    /**
     * 验证码回调
     */
    GT3GeetestBindListener geetestListener = new GT3GeetestBindListener() {
        @Override
        public Map<String, String> gt3CaptchaApi1() {
            return new HashMap<>();
        }

        @Override
        public void gt3FirstResult(JSONObject result) {
            System.out.println("api result: " + result);
        }

        @Override
        public void gt3GetDialogResult(boolean success, String result) {
            System.out.println("api2 params: " + result);
            // A failed captcha closes the dialog and sends no SMS request.
            if (!success) {
                geetestUtils.gt3TestClose();
                return;
            }
            geetestUtils.gt3TestFinish();
            geetestUtils.setGtCallBack(() -> {});
            userActivity.applyStatusBarStyle();

            // The SMS request carries the mobile from the field plus the challenge, validate and
            // seccode values read from the captcha result JSON.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", readText(mUserMobile));
            params.put("challenge", AppUtils.readJson(result, "geetest_challenge"));
            params.put("validate", AppUtils.readJson(result, "geetest_validate"));
            params.put("seccode", AppUtils.readJson(result, "geetest_seccode"));

            // This follows the same pattern as confirm: the loading indicator is hidden before the
            // result is handled, and an error only hides it.
            apiService.sendVerificationCode(params)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnNext(this::hideLoadingOnResponse)
                      .subscribe(this::handleSendCodeResponse, throwable -> userActivity.hideLoading());
        }

        /**
         * 收到验证码请求响应
         *
         * @param response 响应体
         * @throws Exception
         */
        private void hideLoadingOnResponse(ApiService.ApiResponse response) throws Exception {
            userActivity.hideLoading();
        }

        /**
         * 处理请求验证码的响应结果
         *
         * @param response 响应体
         * @throws Exception
         */
        private void handleSendCodeResponse(ApiService.ApiResponse response) throws Exception {
            // On failure the captcha UI is dismissed and the server message is shown; no countdown
            // starts.
            if (!"0".equals(response.code)) {
                geetestUtils.gt3Dismiss();
                showErrorDialog(response.message, mBackStr);
                return;
            }
            showContentDialog(mSendCodeStr);
            // interval emits 0, 1, 2 and so on each second, starting at once, and take(61) keeps 0
            // to 60, which map to "60s" down to "0s". Each tick sets the button text and then
            // calls updateCodeButton with the current mobile, so the button stays disabled during
            // the countdown. At the last tick the text equals mRegisterBtnStr, so the button
            // re-enables if the mobile has 11 or more characters.
            Observable.interval(0, 1, TimeUnit.SECONDS)
             .subscribeOn(Schedulers.newThread())
             .take(61)
             .map(takeLong -> String.valueOf(60 - takeLong) + "s")
             .map(this::mapZeroToRegisterText)
             .observeOn(AndroidSchedulers.mainThread())
             .doOnNext(this::setCodeButtonText)
             .map(this::readMobile)
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(SetMobilePage.this::updateCodeButton);
        }

        /**
         * 倒计时结束时恢复按钮文本
         *
         * @param value 时间字符
         * @return 按钮文本
         * @throws Exception
         */
        private String mapZeroToRegisterText(String value) throws Exception {
            // Only the final tick, "0s", is replaced with the idle label; "1s" and the others pass
            // through.
            return "0s".equals(value) ? mRegisterBtnStr : value;
        }

        /**
         * 刷新验证码按钮
         *
         * @param text 倒计时，或者文本
         * @throws Exception
         */
        private void setCodeButtonText(String text) throws Exception {
            mCodeBtn.setText(text);
        }

        /**
         * 读取手机号码
         *
         * @param timeValue 时间字符
         * @return 手机号码
         * @throws Exception
         */
        private String readMobile(String timeValue) throws Exception {
            // The countdown value is dropped so that updateCodeButton receives the current mobile
            // text instead.
            return readText(mUserMobile);
        }

        @Override
        public void gt3DialogOnError(String error) {
            // A dialog error closes the captcha without sending anything.
            geetestUtils.gt3TestClose();
        }

        @Override
        public void gt3GetDialogResult(String result) {}

        @Override
        public void gt3DialogReady() {}

        @Override
        public void gt3CloseDialog(int num) {
            System.out.println("Geetest status: " + num);
        }

        @Override
        public void gt3GeetestStatisticsJson(JSONObject result) {}

        @Override
        public boolean gt3SetIsCustom() {
            return true;
        }

        @Override
        public Map<String, String> gt3SecondResult() {
            return new HashMap<>();
        }

        @Override
        public void gt3DialogSuccessResult(String gtString) {
            geetestUtils.gt3TestClose();
        }
    };

    @Override
    protected int getLayoutId() {
        // The ViewBinding looks up every bound id in this layout and throws if any of them is
        // missing.
        return R.layout.fragment_user_setting_mobile_page;
    }
}
