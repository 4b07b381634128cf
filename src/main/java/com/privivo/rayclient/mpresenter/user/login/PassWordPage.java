/*
 * Drives a password-reset form with three inputs: phone number, verification code and new
 * password. Each text change checks its field against a regex, shows or hides that field's error
 * view, and restyles the send-code and submit buttons. The button states depend only on the
 * entered lengths and the countdown. Pressing send-code fetches captcha setup JSON on an
 * AsyncTask, moving to the next server host on each failure, then opens the Geetest dialog. A
 * passed captcha requests an SMS code and runs a 60-second countdown on the button, while submit
 * posts the three values with the device's Android ID.
 */
package com.privivo.rayclient.mpresenter.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.AppUtils;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.privivo.rayclient.mservice.LanguageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PassWordPage extends BaseFragment {

    //手机号码
    @BindView(R.id.mobile)
    TextView mMobile = null;
    @BindView(R.id.forgot_mobile)
    EditText mForgotMobile = null;
    @BindView(R.id.mobile_line)
    View mMobileLine = null;
    @BindView(R.id.mobile_page)
    View mMobilePage = null;
    //验证码
    @BindView(R.id.button_verification2)
    Button mForgotCodeBtn = null;
    @BindView(R.id.forgot_verification)
    EditText mForgotCode = null;
    @BindView(R.id.verification_line)
    View mCodeLine = null;
    @BindView(R.id.verification_page)
    View mCodePage = null;
    //密码
    @BindView(R.id.password)
    TextView mPassWord = null;
    @BindView(R.id.forgot_password)
    EditText mForgotPassword = null;
    @BindView(R.id.password_line)
    View mPassLine = null;
    @BindView(R.id.password_page)
    View mPassPage = null;
    //忘记密码按钮
    @BindView(R.id.button_forgot)
    Button mForgotBtn = null;

    @BindColor(R.color.color_text)
    int mTextColor = 0;
    @BindColor(R.color.color_text_hint)
    int mCodeTextColor = 0;
    @BindColor(R.color.color_white_hint)
    int mHintColor = 0;
    @BindColor(R.color.color_process)
    int mProcessColor = 0;
    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor = 0;
    @BindDrawable(R.drawable.button_code_choose)
    Drawable mButtonStyle = null;
    @BindDrawable(R.drawable.button_code)
    Drawable mBorderStyle = null;
    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle = null;
    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle = null;
    //主页面顶部导航栏控件
    //顶部返回键视图
    @BindView(R.id.main_back)
    View mMainBack = null;
    //主页面顶部导航栏消息
    @BindView(R.id.navigation_message)
    TextView mMainMessage = null;
    //返回文字
    @BindString(R.string.back)
    String mBackStr = "";
    //点击之后的收回页面
    @BindView(R.id.main_page)
    View mMainPage = null;
    //忘记密码
    @BindString(R.string.login_password_message)
    String mPassWordStr = "";
    //验证码发送
    @BindString(R.string.register_send_code)
    String mSendCodeStr = "";
    //验证码重新发送
    @BindString(R.string.register_verification)
    String mRegisterBtnStr = "";
    //密码设置成功
    @BindString(R.string.user_setting_password_success)
    String mSuccessStr = "";
    //网络错误
    @BindString(R.string.network_error_500)
    String mNetWorkStr = "";

    /**
     * Created in initGeetest and then used by requestVerificationCode, onGeetestApi1Result and
     * geetestListener, so initGeetest must run before the code button can be clicked.
     */
    private GT3GeetestUtilsBind geetestUtils;

    //活跃用户对象
    private UserInfoVo userInfo = null;
    //进行接口通信的service
    private ApiService dataService = null;
    //geetest的资源地址
    private String registerInfoUrl = null;
    /**
     * Set together with registerInfoUrl in both initGeetest and initUserInfo, so the two URLs
     * point at the same host.
     */
    private String registerUserUrl = null;
    //本次发送失败的取参数次数
    private int failedFetches = 0;
    //默认的line的色值
    private int defaultLineColor = Color.parseColor("#182031");
    //LoginActivity
    private LoginActivity loginActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_login_password_page;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a LoginActivity, so this page can
        // only live inside that activity.
        loginActivity = (LoginActivity) context;
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        // Does the same work as the Context overload, so either attach path leaves loginActivity
        // and context set.
        super.onAttach(activity);
        loginActivity = (LoginActivity) activity;
        this.context = activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        //LoginAcitivity
        loginActivity = (LoginActivity) getActivity();
        //加载用户信息
        userInfo = UserInfo.subscribe(context);
        // When no member host is stored, hosts from BaseSportHolder are filled in before any URL
        // is built from getBaseMember().
        if (TextUtils.isEmpty(userInfo.getBaseMember())) {
            initUserInfo();
        }
        //实例化网络连接对象
        dataService = ApiService.getInstance();
        //手机号输入框的单行设置
        if (!LanguageManager.getInstance().isDefaultLanguage()) {
            // In a non-default language the phone field may wrap onto several lines.
            mForgotMobile.setSingleLine(false);
        }
        // Runs whatever the check above found, so the hosts from BaseSportHolder replace the
        // stored ones and are saved before initGeetest builds its URLs.
        initUserInfo();
        //geetest部分
        initGeetest();
        //view控件部分
        initView();
        //绑定事件监听器
        bindListeners();
    }


    /**
     * 初始化geetest_CAPTCHA验证码
     */
    private void initGeetest() {
        // Later failed fetches rebuild both URLs through initUserInfo, so they follow whichever
        // host BaseSportHolder currently points at.
        registerInfoUrl = userInfo.getBaseMember() + "/register/info";
        registerUserUrl = userInfo.getBaseMember() + "/register/user";
        geetestUtils = new GT3GeetestUtilsBind(context);
        //设置参数等于false的不可以取消
        geetestUtils.setDialogTouch(false);
        //debug,接口测试
        geetestUtils.setDebug(false);
        //设置超时时间
        geetestUtils.setTimeout(15 * 1000);
        // Both timeouts are in milliseconds: 15 000 for the whole check and 10 000 for the web
        // view.
        geetestUtils.setWebviewTimeout(10 * 1000);
    }

    /**
     * 初始化活跃用户对象
     */
    private void initUserInfo() {
        // Takes the current hosts from BaseSportHolder; after nextServer() this yields the next
        // host, which is how the fetch retries move between servers.
        userInfo.setBaseMember(BaseSportHolder.getBaseMember());
        userInfo.setBaseSport(BaseSportHolder.getBaseSport());
        // Picks index 0, 1 or 2 at random, so socketBases must hold at least three entries.
        userInfo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
        registerInfoUrl = userInfo.getBaseMember() + "/register/info";
        registerUserUrl = userInfo.getBaseMember() + "/register/user";
        // Saving lets a later UserInfo.subscribe(context) return these hosts.
        UserInfo.subscribe(context, userInfo);
    }

    /**
     * 初始化页面view
     */
    private void initView() {
        //主页面顶部导航栏返回键
        clickEvents(mMainBack).subscribe(o -> loginActivity.onBackPressed());
        //顶部的消息文字显示
        mMainMessage.setText(mPassWordStr);
    }

    /**
     * 刷新提交按钮
     */
    private void refreshSubmitButton() {
        // Enablement checks only lengths, not the regexes: the phone needs more than 10
        // characters, the code and password more than 5. For example, a 10-digit phone keeps the
        // button disabled whatever the other fields hold.
        String mobile = readText(mForgotMobile);
        String code = readText(mForgotCode);
        String password = readText(mForgotPassword);
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password) ||
                mobile.length() <= 10 || code.length() <= 5 || password.length() <= 5) {
            //不能点击的恢复原状
            AppUtils.setEnabled(false, mForgotBtn);
            AppUtils.setBackground(mBrokenStyle, mForgotBtn);
            mForgotBtn.setTextColor(mHintColor);
        } else {
            //可以点击的重新设置样式
            AppUtils.setEnabled(true, mForgotBtn);
            AppUtils.setBackground(mChooseStyle, mForgotBtn);
            mForgotBtn.setTextColor(Color.WHITE);
        }
    }

    /**
     * 刷新验证码按钮可以发送等信息
     */
    private void updateCodeButton(String mobile) {
        // Any label other than the idle mRegisterBtnStr, such as "45s", means a countdown is
        // running, so the button stays disabled and the phone is not checked.
        if (!mRegisterBtnStr.equals(String.valueOf(mForgotCodeBtn.getText()))) {
            //点击之后的不可以点击样式
            AppUtils.setEnabled(false, mForgotCodeBtn);
            AppUtils.setBackground(mBorderStyle, mForgotCodeBtn);
            mForgotCodeBtn.setTextColor(mCodeTextColor);
        } else {
            // A phone of 10 or fewer characters disables sending, matching the 11-digit rule in
            // validateMobile.
            if (TextUtils.isEmpty(mobile) || mobile.length() <= 10) {
                //手机号未输入的恢复原样
                AppUtils.setEnabled(false, mForgotCodeBtn);
                AppUtils.setBackground(mBorderStyle, mForgotCodeBtn);
                mForgotCodeBtn.setTextColor(mCodeTextColor);
                //刷新提交按钮状态
                refreshSubmitButton();
            } else {
                //验证码按钮的样式更改
                AppUtils.setEnabled(true, mForgotCodeBtn);
                AppUtils.setBackground(mButtonStyle, mForgotCodeBtn);
                mForgotCodeBtn.setTextColor(Color.WHITE);
                //刷新提交按钮状态
                refreshSubmitButton();
            }
        }
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // Queued with post, so the initial disabled style is applied after the current UI work has
        // finished.
        mForgotCodeBtn.post(() -> resetCodeButton());
        // Tapping the page background hides the soft keyboard.
        mMainPage.setOnClickListener(v -> AppUtils.hideKeyboard(loginActivity, mMainPage));
        //输入的用户名验证
        mForgotMobile.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mMobile.setTextColor(mProcessColor);
                mMobileLine.setBackgroundColor(mCalculatorColor);
            } else {
                mMobile.setTextColor(mTextColor);
                mMobileLine.setBackgroundColor(defaultLineColor);
                //验证结束
                if (TextUtils.isEmpty(readText(mForgotMobile))) {
                    mMobilePage.setVisibility(View.GONE);
                }
            }
        });
        // Every text change of the phone field goes through validateMobile, which also refreshes
        // both buttons.
        textChanges(mForgotMobile).subscribe(this::validateMobile);
        //输入的验证码的验证
        mForgotCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mCodeLine.setBackgroundColor(mCalculatorColor);
            } else {
                mCodeLine.setBackgroundColor(defaultLineColor);
                //验证结束
                if (TextUtils.isEmpty(readText(mForgotCode))) {
                    mCodePage.setVisibility(View.GONE);
                }
            }
        });
        textChanges(mForgotCode).subscribe(this::validateCode);
        //输入的密码的验证
        mForgotPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mPassWord.setTextColor(mProcessColor);
                mPassLine.setBackgroundColor(mCalculatorColor);
            } else {
                mPassWord.setTextColor(mTextColor);
                mPassLine.setBackgroundColor(defaultLineColor);
                //验证结束
                if (TextUtils.isEmpty(readText(mForgotPassword))) {
                    mPassPage.setVisibility(View.GONE);
                }
            }
        });
        textChanges(mForgotPassword).subscribe(this::validatePassword);
        //发送验证码验证
        clickEvents(mForgotCodeBtn).subscribe(this::onCodeButtonClicked);
        // Submit can only fire while refreshSubmitButton has the button enabled.
        clickEvents(mForgotBtn).subscribe(this::onSubmitClicked);
    }

    /**
     * 重置code_btn
     */
    private void resetCodeButton() {
        // Only enabled state and background change here; the text colour keeps its layout value
        // until updateCodeButton runs.
        AppUtils.setEnabled(false, mForgotCodeBtn);
        AppUtils.setBackground(mBorderStyle, mForgotCodeBtn);
        refreshSubmitButton();
    }

    /**
     * 验证手机号是否合法
     */
    private void validateMobile(String s) throws Exception {
        String mobile = readText(mForgotMobile);
        // Passes only for exactly 11 digits: "13800138000" matches, while "1380013800a" or a
        // 12-digit number shows the error view. blockingSingle makes the caller wait for the
        // result computed on the io scheduler.
        Boolean isMobile = Observable.just(mobile).subscribeOn(Schedulers.io())
                .map(phone -> Pattern.compile("^[0-9]{11}$").matcher(phone).matches())
                .blockingSingle();
        //判断输入是否正确
        if (!isMobile) {
            //未输入正确的情况下
            mMobilePage.setVisibility(View.VISIBLE);
            // Keeps the cursor in the phone field while its value is invalid.
            mForgotMobile.requestFocus();
        } else {
            mMobilePage.setVisibility(View.GONE);
        }
        // Uses the emitted text s rather than the value read above; both come from the same field.
        updateCodeButton(s);
    }

    /**
     * 验证验证码是否合法
     */
    private void validateCode(String s) throws Exception {
        String code = readText(mForgotCode);
        // Passes only for exactly 6 letters or digits; "12345" or "1234567" shows the error view.
        Boolean isCode = Observable.just(code).subscribeOn(Schedulers.io())
                .map(value -> Pattern.compile("^[0-9A-Za-z]{6}$").matcher(value).matches())
                .blockingSingle();
        //判断输入是否正确
        if (!isCode) {
            //未输入正确的情况下
            mCodePage.setVisibility(View.VISIBLE);
            mForgotCode.requestFocus();
        } else {
            mCodePage.setVisibility(View.GONE);
        }
        refreshSubmitButton();
    }

    /**
     * 验证密码是否合法
     */
    private void validatePassword(String s) throws Exception {
        String password = readText(mForgotPassword);
        // Passes for 6 to 11 letters or digits. Because the submit check tests only the minimum
        // length, a 12-character password shows the error view yet still enables submit.
        Boolean isPassword = Observable.just(password).subscribeOn(Schedulers.io())
                .map(value -> Pattern.compile("^[0-9A-Za-z]{6,11}$").matcher(value).matches())
                .blockingFirst();
        //判断密码输入是否正确
        if (!isPassword) {
            mPassPage.setVisibility(View.VISIBLE);
            mForgotPassword.requestFocus();
        } else {
            mPassPage.setVisibility(View.GONE);
        }
        refreshSubmitButton();
    }

    /**
     * 点击验证码的时候发送验证码
     */
    private void onCodeButtonClicked(Object o) throws Exception {
        requestVerificationCode();
    }

    /**
     * 按钮的点击事件提交
     */
    private void onSubmitClicked(Object o) throws Exception {
        submitReset();
    }

    /**
     * 提交忘记密码
     */
    @SuppressLint("HardwareIds")
    private void submitReset() {
        // checkNetwork comes from the base fragment; when it returns false nothing is sent.
        if (!checkNetwork()) {
            return;
        }
        // The device's ANDROID_ID goes with the request as a device identifier.
        String androidId = Settings.Secure.getString(loginActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        loginActivity.applyStatusBarStyle();
        String mobile = readText(mForgotMobile);
        // hideLoading runs in doOnNext on success and in the error handler, so either outcome
        // clears the loading state.
        dataService.resetPassword(mobile, readText(mForgotCode), readText(mForgotPassword), androidId)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> loginActivity.hideLoading())
                .subscribe(apiResponse -> {
                    // Code "0" means success. Code "99" is replaced by the local network-error
                    // string, and any other code shows the server's own message.
                    if (!"0".equals(apiResponse.code)) {
                        String response = apiResponse.message;
                        if ("99".equals(apiResponse.code)) {
                            response = mNetWorkStr;
                        }
                        showErrorDialog(response, mBackStr);
                        return;
                    }
                    //提示用户密码设置成功
                    showContentDialog(mSuccessStr);
                }, throwable -> loginActivity.hideLoading());
    }

    /**
     * 发送code验证码
     */
    private void requestVerificationCode() {
        //验证手机号是否可用
        String mobile = readText(mForgotMobile);
        // An empty phone returns without any feedback; normally the button is already disabled in
        // that case.
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        //测试连接网络
        if (!checkNetwork()) {
            return;
        }
        //进行logo动画
        geetestUtils.showLoadingDialog(context, null);
        //注册参数等于false的不可以取消
        geetestUtils.setDialogTouch(false);
        //获取api1参数
        failedFetches = 0;
        // The fetch blocks, so it runs on an AsyncTask, and its result comes back on the main
        // thread in onGeetestApi1Result.
        new FetchGeetestTask().execute();
    }

    /**
     * 返回api1结果
     */
    private void onGeetestApi1Result(JSONObject api1Result) {
        // An empty JSON object is what FetchGeetestTask returns on any fetch or parse error. Each
        // failure switches host, rebuilds the URLs and retries after 500 ms, until every host has
        // failed once or the page is gone; then the loading dialog closes with the network error.
        if (api1Result != null && api1Result.length() >= 1) {
            // Hands the fetched setup JSON to the library, then opens the captcha with both URLs,
            // reporting to geetestListener.
            geetestUtils.gtSetApi1Json(api1Result);
            geetestUtils.getGeetest(context, registerInfoUrl, registerUserUrl, null, geetestListener);
        } else {
            BaseSportHolder.nextServer();
            // This must run after nextServer() so that registerInfoUrl points at the new host
            // before the retry reads it.
            initUserInfo();
            // The pre-increment counts this failure. With three server bases, failures one and two
            // retry (1 < 3, 2 < 3) and the third shows the error, giving at most three fetches per
            // click.
            if (++failedFetches < AppConfig.serverBases.length && isAdded()) {
                // onPostExecute runs on the main thread, so this Handler posts the delayed retry
                // to the main looper.
                new Handler().postDelayed(() -> new FetchGeetestTask().execute(), 500);
            } else {
                geetestUtils.gt3Dismiss();
                showErrorDialog(mNetWorkStr, mBackStr);
            }
        }
    }

    /**
     * 验证码认证的监听对象
     */
    GT3GeetestBindListener geetestListener = new GT3GeetestBindListener() {
        // Returns an empty map because this page fetches the api1 parameters itself and passes
        // them through gtSetApi1Json.
        @Override
        public Map<String, String> gt3CaptchaApi1() {
            // api1参数由用户自己请求，再传给极验
            return new HashMap<>();
        }

        @Override
        public void gt3FirstResult(JSONObject result) {
            // api1结果
            System.out.println("api result: " + result);
        }

        @Override
        public void gt3GetDialogResult(boolean status, String result) {
            // 验证结果回调
            System.out.println("api2 params: " + result);
            // True means the user passed the captcha; only then is an SMS code requested.
            if (status) {
                geetestUtils.gt3TestFinish();
                geetestUtils.setGtCallBack(() -> {

                });
                //验证码认证结束
                loginActivity.applyStatusBarStyle();
                //参数验证url
                Map<String, String> map = new HashMap<>();
                // The server expects the phone plus the three geetest_* values, each pulled out of
                // the result JSON by AppUtils.readJson.
                String mobile = readText(mForgotMobile);
                map.put("mobile", mobile);
                map.put("challenge", AppUtils.readJson(result, "geetest_challenge"));
                map.put("validate", AppUtils.readJson(result, "geetest_validate"));
                map.put("seccode", AppUtils.readJson(result, "geetest_seccode"));
                dataService.sendVerificationCode(map).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(apiResponse -> loginActivity.hideLoading())
                        .subscribe(apiResponse -> {
                            //解析返回来的json数据
                            if (!"0".equals(apiResponse.code)) {
                                //消除验证码
                                geetestUtils.gt3Dismiss();
                                showErrorDialog(apiResponse.message, mBackStr);
                                return;
                            }
                            showContentDialog(mSendCodeStr);
                            //60秒的按钮倒计时
                            Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                    .take(61).map(aLong -> (60 - aLong) + "s").map(s -> {
                                if ("0s".equals(s)) {
                                    return mRegisterBtnStr;
                                } else {
                                    return s;
                                }
                            })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(PassWordPage.this::showCodeButtonText)
                                    .map(s -> readText(mForgotMobile))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(mobile1 -> updateCodeButton(mobile1));
                        }, throwable -> loginActivity.hideLoading());
            } else {
                // A failed or cancelled captcha just closes the dialog, and no SMS request is
                // made.
                geetestUtils.gt3TestClose();
            }
        }

        @Override
        public void gt3GetDialogResult(String result) {

        }

        @Override
        public Map<String, String> gt3SecondResult() {
            // 二次验证所需的数据
            return new HashMap<>();
        }

        @Override
        public void gt3CloseDialog(int num) {
            // 关闭验证码
            System.out.println("Geetest status: " + num);
        }

        @Override
        public void gt3DialogReady() {
        }

        @Override
        public void gt3GeetestStatisticsJson(JSONObject result) {
        }

        @Override
        public void gt3DialogOnError(String error) {
            // Errors close the dialog, and the user can press send-code to try again.
            geetestUtils.gt3TestClose();
        }

        @Override
        public void gt3DialogSuccessResult(String result) {
            geetestUtils.gt3TestClose();
        }

        @Override
        public boolean gt3SetIsCustom() {
            // Returns true, which fits the custom setup where this page fetches api1 and supplies
            // the JSON itself.
            return true;
        }
    };

    /**
     * 显示验证码按钮文字
     */
    private void showCodeButtonText(String s) throws Exception {
        // Called on the main thread for each countdown tick, before updateCodeButton reads the new
        // label.
        mForgotCodeBtn.setText(s);
    }

    @SuppressLint("StaticFieldLeak")
    class FetchGeetestTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            // onErrorReturn turns a network failure or unparsable body into an empty JSONObject,
            // which onGeetestApi1Result treats as a failed fetch. Blocking is acceptable because
            // this runs off the main thread.
            return dataService.fetchRegisterInfo(registerInfoUrl)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(s -> {
                    })
                    .map(JSONObject::new)
                    .onErrorReturn(t -> new JSONObject())
                    .blockingSingle();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Runs on the main thread, so the result can touch the dialog and views directly.
            onGeetestApi1Result(result);
        }
    }
}
