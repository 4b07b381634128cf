/*
 * Runs a sign-up form in which each text field is checked against a regex as the user types,
 * showing its hint row on error, and the register button is enabled only when isFormValid passes
 * for every field. Sending an SMS code and submitting the form share one path: a background task
 * fetches captcha setup from the member server, switching server after each failed attempt, and
 * then the captcha library shows its challenge. On success the shared listener reads the action
 * field to decide between requesting a code, which starts a 60-second countdown on the code
 * button, and posting the registration. A successful registration is followed by login, a token
 * exchange and a profile fetch, each stored in the persisted user info, before the main activity
 * starts. The action and failedFetches fields are set just before each task starts and are read by
 * its callbacks.
 */
package com.privivo.rayclient.mpresenter.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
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

import com.f2prateek.rx.preferences2.Preference;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.privivo.rayclient.AppConfig;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.BaseSportHolder;
import com.privivo.rayclient.mservice.DeviceIdStore;
import com.privivo.rayclient.mservice.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPage extends BaseFragment {

    private ApiService api;

    private UserInfoVo userInfo;

    private LoginActivity activity;

    private String infoUrl;

    private String userUrl;

    /**
     * Captcha helper built in initGeetest, used for the loading dialog and the challenge, and
     * cancelled in onDetach.
     */
    private GT3GeetestUtilsBind geetestUtils;

    /**
     * Persisted device id that is sent with both the registration request and the login request;
     * initViews fills it once when it is empty.
     */
    private Preference<String> deviceId;

    enum RegisterStep {SENDCODE, REGISTER}

    /**
     * Set by sendCode or submitRegister just before the info task runs; gt3GetDialogResult reads
     * it to choose the request that follows a solved captcha.
     */
    private RegisterStep action;

    /**
     * Counts the failed info fetches within one attempt; it is reset to 0 for each attempt and
     * compared against the number of server bases.
     */
    private int failedFetches;

    @BindView(R.id.main_page)
    View mMainPage;

    @BindView(R.id.main_back)
    View mMainBack;

    @BindView(R.id.navigation_message)
    TextView mMainMessage;

    @BindView(R.id.username_page)
    View mUserPage;

    @BindView(R.id.username_line)
    View mUserLine;

    @BindView(R.id.username)
    TextView mUserName;

    @BindView(R.id.password_page)
    View mPassPage;

    @BindView(R.id.password_line)
    View mPassLine;

    @BindView(R.id.password)
    TextView mPassWord;

    @BindView(R.id.password_confirm_page)
    View mPassPage2;

    @BindView(R.id.password_confirm_line)
    View mPassLine2;

    @BindView(R.id.password_confirm)
    TextView mPassWord2;

    @BindView(R.id.name_page)
    View mNamePage;

    @BindView(R.id.name_line)
    View mNameLine;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.mobile_page)
    View mMobilePage;

    @BindView(R.id.mobile_line)
    View mMobileLine;

    @BindView(R.id.mobile)
    TextView mMobile;

    @BindView(R.id.verification_page)
    View mCodePage;

    @BindView(R.id.verification_line)
    View mCodeLine;

    @BindView(R.id.promote_line)
    View mPromoteLine;

    @BindView(R.id.promote)
    TextView mPromote;

    @BindView(R.id.register_username)
    EditText mRegisterUser;

    @BindView(R.id.register_password)
    EditText mRegisterPass;

    @BindView(R.id.register_password_confirm)
    EditText mRegisterPass2;

    @BindView(R.id.register_name)
    EditText mRegisterName;

    @BindView(R.id.register_mobile)
    EditText mRegisterMobile;

    @BindView(R.id.register_verification)
    EditText mRegisterCode;

    @BindView(R.id.register_promote)
    EditText mRegisterPromote;

    @BindView(R.id.button_verification)
    Button mRegisterCodeBtn;

    @BindView(R.id.button_register_confirm)
    Button mRegisterBtn2;

    @BindString(R.string.back)
    String mBackStr;

    @BindString(R.string.register_send_code)
    String mSendCodeStr;

    @BindString(R.string.register_verification)
    String mRegisterBtnStr;

    @BindString(R.string.login_register)
    String mRegisterStr;

    @BindString(R.string.network_error_500)
    String mNetWorkStr;

    @BindDrawable(R.drawable.button_broken)
    Drawable mBrokenStyle;

    @BindDrawable(R.drawable.button_code)
    Drawable mBorderStyle;

    @BindDrawable(R.drawable.button_code_choose)
    Drawable mButtonStyle;

    @BindDrawable(R.drawable.button_choose)
    Drawable mChooseStyle;

    @BindColor(R.color.color_text_hint)
    int mCodeTextColor;

    @BindColor(R.color.color_white_hint)
    int mHintColor;

    @BindColor(R.color.color_content_calculator)
    int mCalculatorColor;

    @BindColor(R.color.color_process)
    int mProcessColor;

    @BindColor(R.color.color_text)
    int mTextColor;

    /**
     * Underline color for a field without focus; focused fields use mCalculatorColor instead.
     */
    private int lineColor;

    @Override
    @SuppressLint("HardwareIds")
    public void initViews(Bundle savedInstanceState, View root) {
        activity = (LoginActivity) getActivity();
        api = ApiService.getInstance();
        // Loads the stored user info; initUrls and the later token and profile steps read from it
        // and write back to it.
        userInfo = UserInfo.subscribe(context);
        if (TextUtils.isEmpty(userInfo.getBaseMember())) initUrls();
        deviceId = DeviceIdStore.getPreference(context, "");
        // When no id is stored, a random 32-character string is made on a new thread and written
        // through the preference consumer; the subscription is handed to DeviceIdStore to hold.
        if (TextUtils.isEmpty(deviceId.get()))
            DeviceIdStore.addDisposable(context, Observable.just(AppUtils.randomString(32))
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(deviceId.asConsumer()));
        lineColor = Color.parseColor("#182031");
        // initGeetest below builds its endpoints from the base member URL that is set here.
        initUrls();
        initGeetest();
        initToolbar();
        bindListeners();
    }

    /**
     * Takes the current server bases from BaseSportHolder, derives the two register endpoints from
     * the member base and saves the updated user info. After BaseSportHolder.nextServer it is
     * called again, so the next retry uses the new server.
     */
    private void initUrls() {
        userInfo.setBaseMember(BaseSportHolder.getBaseMember());
        userInfo.setBaseSport(BaseSportHolder.getBaseSport());
        // Picks one of the first three socket URLs at random (the index is 0, 1 or 2), so
        // socketBases must hold at least three entries.
        userInfo.setBaseSocket(AppConfig.socketBases[(int) (Math.random() * 3)]);
        infoUrl = userInfo.getBaseMember() + "/register/info";
        userUrl = userInfo.getBaseMember() + "/register/user";
        UserInfo.subscribe(context, userInfo);
    }

    /**
     * Both onAttach overloads record the host and the context; the cast requires the fragment to
     * be hosted by LoginActivity, or a ClassCastException is thrown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (LoginActivity) context;
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LoginActivity) activity;
        this.context = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_login_register_page;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the captcha helper, which was made with this context, when the fragment leaves
        // its activity.
        geetestUtils.cancelUtils();
    }

    @SuppressLint("CheckResult")
    private void initToolbar() {
        clickEvents(mMainBack).subscribe(this::onBackClick);
        mMainMessage.setText(mRegisterStr);
    }

    private void onBackClick(Object click) throws Exception {
        activity.onBackPressed();
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        // Posting defers this until the button is attached; the code button starts disabled with
        // the border style, and the register button reflects whatever the fields hold now.
        mRegisterCodeBtn.post(this::resetCodeButton);
        mMainPage.setOnClickListener(this::onMainPageClick);
        mRegisterUser.setOnFocusChangeListener(this::onUsernameFocus);
        textChanges(mRegisterUser).subscribe(this::onUsernameChanged);
        mRegisterPass.setOnFocusChangeListener(this::onPasswordFocus);
        textChanges(mRegisterPass).subscribe(this::onPasswordChanged);
        mRegisterPass2.setOnFocusChangeListener(this::onPassword2Focus);
        textChanges(mRegisterPass2).subscribe(this::onPassword2Changed);
        mRegisterName.setOnFocusChangeListener(this::onNameFocus);
        textChanges(mRegisterName).subscribe(this::onNameChanged);
        mRegisterMobile.setOnFocusChangeListener(this::onMobileFocus);
        textChanges(mRegisterMobile).subscribe(this::onMobileChanged);
        mRegisterCode.setOnFocusChangeListener(this::onCodeFocus);
        textChanges(mRegisterCode).subscribe(this::onCodeChanged);
        mRegisterPromote.setOnFocusChangeListener(this::onPromoteFocus);
        clickEvents(mRegisterCodeBtn).subscribe(this::onCodeButtonClick);
        clickEvents(mRegisterBtn2).subscribe(this::onRegisterClick);
    }

    private void resetCodeButton() {
        AppUtils.setEnabled(false, mRegisterCodeBtn);
        AppUtils.setBackground(mBorderStyle, mRegisterCodeBtn);
        updateRegisterButton(isFormValid());
    }

    private void onMainPageClick(View view) {
        AppUtils.hideKeyboard(activity, mMainPage);
    }

    @SuppressLint("CheckResult")
    private void onUsernameFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mUserName.setTextColor(mProcessColor);
            mUserLine.setBackgroundColor(mCalculatorColor);
        } else {
            mUserName.setTextColor(mTextColor);
            mUserLine.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterUser))) {
                mUserPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Validation runs on a new thread, but blockingFirst makes the caller wait, so the result is
     * known before the next line runs. An invalid value shows the hint row and keeps focus in the
     * field.
     */
    private void onUsernameChanged(String text) throws Exception {
        boolean valid = Observable.just(readText(mRegisterUser))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isUsernameValid)
                .blockingFirst();
        if (!valid) {
            mUserPage.setVisibility(View.VISIBLE);
            mRegisterUser.requestFocus();
        } else mUserPage.setVisibility(View.GONE);
        updateRegisterButton(isFormValid());
    }

    /**
     * Accepts 6 to 12 ASCII letters or digits: "user01" passes, while "user_01" fails on the
     * underscore and "abc12" fails on its length.
     */
    private static Boolean isUsernameValid(String rawUser) throws Exception {
        return Pattern.compile("^[0-9A-Za-z]{6,12}$").matcher(rawUser).matches();
    }

    @SuppressLint("CheckResult")
    private void onPasswordFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mPassWord.setTextColor(mProcessColor);
            mPassLine.setBackgroundColor(mCalculatorColor);
        } else {
            mPassWord.setTextColor(mTextColor);
            mPassLine.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterPass))) {
                mPassPage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Besides checking its own format, a valid password also hides the confirmation hint once both
     * fields match again.
     */
    private void onPasswordChanged(String text) throws Exception {
        boolean valid = Observable.just(readText(mRegisterPass))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isPasswordValid)
                .blockingFirst();
        if (!valid) {
            mPassPage.setVisibility(View.VISIBLE);
            mRegisterPass.requestFocus();
        } else {
            mPassPage.setVisibility(View.GONE);
            if (readText(mRegisterPass).equals(readText(mRegisterPass2)))
                mPassPage2.setVisibility(View.GONE);
        }
        updateRegisterButton(isFormValid());
    }

    /**
     * Accepts 6 to 11 letters or digits, one fewer than a username, so a 12-character password
     * fails here.
     */
    private static Boolean isPasswordValid(String rawPassword) throws Exception {
        return Pattern.compile("^[0-9A-Za-z]{6,11}$").matcher(rawPassword).matches();
    }

    @SuppressLint("CheckResult")
    private void onPassword2Focus(View view, boolean hasFocus) {
        if (hasFocus) {
            mPassWord2.setTextColor(mProcessColor);
            mPassLine2.setBackgroundColor(mCalculatorColor);
        } else {
            mPassWord2.setTextColor(mTextColor);
            mPassLine2.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterPass2)))
                mPassPage2.setVisibility(View.GONE);
        }
    }

    /**
     * Input shorter than 5 characters returns at once, without comparing and without refreshing
     * the register button. "abc1" therefore changes nothing, while "abc12" is compared with the
     * first password field.
     */
    private void onPassword2Changed(String text) throws Exception {
        if (text.length() < 5) return;
        if (!readText(mRegisterPass).equals(readText(mRegisterPass2))) {
            mPassPage2.setVisibility(View.VISIBLE);
            mRegisterPass2.requestFocus();
        } else mPassPage2.setVisibility(View.GONE);
        updateRegisterButton(isFormValid());
    }

    @SuppressLint("CheckResult")
    private void onNameFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mName.setTextColor(mProcessColor);
            mNameLine.setBackgroundColor(mCalculatorColor);
        } else {
            mName.setTextColor(mTextColor);
            mNameLine.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterName)))
                mNamePage.setVisibility(View.GONE);
        }
    }

    private void onNameChanged(String text) throws Exception {
        boolean valid = Observable.just(readText(mRegisterName))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isNameValid)
                .blockingFirst();
        if (!valid) {
            mNamePage.setVisibility(View.VISIBLE);
            mRegisterName.requestFocus();
        } else mNamePage.setVisibility(View.GONE);
        updateRegisterButton(isFormValid());
    }

    private static Boolean isNameValid(String rawName) throws Exception {
        return Pattern.compile("^[\u4e00-\u9fa5]{2,10}$").matcher(rawName).matches();
    }

    @SuppressLint("CheckResult")
    private void onMobileFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mMobile.setTextColor(mProcessColor);
            mMobileLine.setBackgroundColor(mCalculatorColor);
        } else {
            mMobile.setTextColor(mTextColor);
            mMobileLine.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterMobile)))
                mMobilePage.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other handlers, it passes the typed text to updateCodeButton, which decides the
     * code button's state and, in two of its branches, refreshes the register button.
     */
    private void onMobileChanged(String text) throws Exception {
        boolean valid = Observable.just(readText(mRegisterMobile))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isMobileValid)
                .blockingSingle();
        if (!valid) {
            mMobilePage.setVisibility(View.VISIBLE);
            mRegisterMobile.requestFocus();
        } else mMobilePage.setVisibility(View.GONE);
        updateCodeButton(text);
    }

    /**
     * Accepts exactly 11 digits, with no leading plus sign and no separators.
     */
    private static Boolean isMobileValid(String rawMobile) throws Exception {
        return Pattern.compile("^[0-9]{11}$").matcher(rawMobile).matches();
    }

    @SuppressLint("CheckResult")
    private void onCodeFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mCodeLine.setBackgroundColor(mCalculatorColor);
        } else {
            mCodeLine.setBackgroundColor(lineColor);
            if (TextUtils.isEmpty(readText(mRegisterCode)))
                mCodePage.setVisibility(View.GONE);
        }
    }

    /**
     * The verification code hint follows the same pattern as the other fields: it is shown with
     * focus held while the text does not match, and hidden otherwise.
     */
    private void onCodeChanged(String text) throws Exception {
        boolean valid = Observable.just(readText(mRegisterCode))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isCodeValid)
                .blockingSingle();
        if (!valid) {
            mCodePage.setVisibility(View.VISIBLE);
            mRegisterCode.requestFocus();
        } else mCodePage.setVisibility(View.GONE);
        updateRegisterButton(isFormValid());
    }

    private static Boolean isCodeValid(String rawCode) throws Exception {
        // Accepts exactly 6 letters or digits.
        return Pattern.compile("^[0-9A-Za-z]{6}$").matcher(rawCode).matches();
    }

    @SuppressLint("CheckResult")
    private void onPromoteFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            mPromote.setTextColor(mProcessColor);
            mPromoteLine.setBackgroundColor(mCalculatorColor);
        } else {
            mPromote.setTextColor(mTextColor);
            mPromoteLine.setBackgroundColor(lineColor);
        }
    }

    private void onCodeButtonClick(Object click) throws Exception {
        sendCode();
    }

    private void onRegisterClick(Object click) throws Exception {
        submitRegister();
    }

    /**
     * Enabled means clickable, the chosen background and white text; disabled means not clickable,
     * the broken background and hint-colored text.
     */
    private void updateRegisterButton(boolean enabled) {
        if (enabled) {
            AppUtils.setEnabled(true, mRegisterBtn2);
            AppUtils.setBackground(mChooseStyle, mRegisterBtn2);
            mRegisterBtn2.setTextColor(Color.WHITE);
        } else {
            AppUtils.setEnabled(false, mRegisterBtn2);
            AppUtils.setBackground(mBrokenStyle, mRegisterBtn2);
            mRegisterBtn2.setTextColor(mHintColor);
        }
    }

    /**
     * When the button text is not the idle label, a countdown such as "45s" is running and the
     * button stays disabled. Otherwise the button is enabled only when the passed text is longer
     * than 10 characters. For example, the 11-character "13800000000" enables it and a 10-digit
     * number does not.
     */
    @SuppressLint("CheckResult")
    private void updateCodeButton(String countdown) {
        if (!mRegisterBtnStr.equals(String.valueOf(mRegisterCodeBtn.getText()))) {
            AppUtils.setEnabled(false, mRegisterCodeBtn);
            AppUtils.setBackground(mBorderStyle, mRegisterCodeBtn);
            mRegisterCodeBtn.setTextColor(mCodeTextColor);
        } else if (!TextUtils.isEmpty(countdown) && countdown.length() > 10) {
            AppUtils.setEnabled(true, mRegisterCodeBtn);
            AppUtils.setBackground(mButtonStyle, mRegisterCodeBtn);
            mRegisterCodeBtn.setTextColor(Color.WHITE);
            updateRegisterButton(isFormValid());
        } else {
            AppUtils.setEnabled(false, mRegisterCodeBtn);
            AppUtils.setBackground(mBorderStyle, mRegisterCodeBtn);
            mRegisterCodeBtn.setTextColor(mCodeTextColor);
            updateRegisterButton(isFormValid());
        }
    }

    /**
     * Checks that no field is empty first, so the regex steps run only on filled fields, then
     * checks each format in turn. When the confirmation, mobile or code check fails, it also moves
     * focus to that field, which happens on every call from the change handlers.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(readText(mRegisterUser)))
            return false;
        if (TextUtils.isEmpty(readText(mRegisterPass)))
            return false;
        if (TextUtils.isEmpty(readText(mRegisterPass2)))
            return false;
        if (TextUtils.isEmpty(readText(mRegisterName)))
            return false;
        if (TextUtils.isEmpty(readText(mRegisterMobile)))
            return false;
        if (TextUtils.isEmpty(readText(mRegisterCode)))
            return false;
        boolean valid = Observable.just(readText(mRegisterUser))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isUsernameFormatValid)
                .blockingFirst();
        if (!valid) return false;
        valid = Observable.just(readText(mRegisterPass))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isPasswordFormatValid)
                .blockingFirst();
        if (!valid) return false;
        if (!readText(mRegisterPass).equals(readText(mRegisterPass2))) {
            mRegisterPass2.requestFocus();
            return false;
        }
        valid = Observable.just(readText(mRegisterName))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isNameFormatValid)
                .blockingFirst();
        if (!valid) return false;
        valid = Observable.just(readText(mRegisterMobile))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isMobileFormatValid)
                .blockingSingle();
        if (!valid) {
            mRegisterMobile.requestFocus();
            return false;
        }
        valid = Observable.just(readText(mRegisterCode))
                .subscribeOn(Schedulers.newThread())
                .map(RegisterPage::isCodeFormatValid)
                .blockingSingle();
        if (!valid) {
            mRegisterCode.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The five *FormatValid methods repeat the patterns of the matching is*Valid methods. A rule
     * changed in one place must be changed in the other, or the hint rows and the register button
     * will disagree.
     */
    private static Boolean isUsernameFormatValid(String rawUser) throws Exception {
        return Pattern.compile("^[0-9A-Za-z]{6,12}$").matcher(rawUser).matches();
    }

    private static Boolean isPasswordFormatValid(String rawPass) throws Exception {
        return Pattern.compile("^[0-9A-Za-z]{6,11}$").matcher(rawPass).matches();
    }

    private static Boolean isNameFormatValid(String rawName) throws Exception {
        return Pattern.compile("^[\u4e00-\u9fa5]{2,10}$").matcher(rawName).matches();
    }

    private static Boolean isMobileFormatValid(String rawMobile) throws Exception {
        return Pattern.compile("^[0-9]{11}$").matcher(rawMobile).matches();
    }

    private static Boolean isCodeFormatValid(String rawCode) throws Exception {
        return Pattern.compile("^[0-9A-Za-z]{6}$").matcher(rawCode).matches();
    }

    /**
     * Sets up the helper so a touch outside the dialog does not dismiss it, and passes the
     * timeouts 15000 and 10000 to the library as they are.
     */
    private void initGeetest() {
        infoUrl = userInfo.getBaseMember() + "/register/info";
        userUrl = userInfo.getBaseMember() + "/register/user";
        geetestUtils = new GT3GeetestUtilsBind(context);
        geetestUtils.setDialogTouch(false);
        geetestUtils.setDebug(false);
        geetestUtils.setTimeout(15000);
        geetestUtils.setWebviewTimeout(10000);
    }

    /**
     * Returns without any message when there is no network or the mobile field is empty. Otherwise
     * it shows the loading dialog, records SENDCODE and starts the failover count at 0.
     */
    private void sendCode() {
        if (!checkNetwork()) return;
        if (TextUtils.isEmpty(readText(mRegisterMobile))) return;
        geetestUtils.showLoadingDialog(context, null);
        geetestUtils.setDialogTouch(false);
        action = RegisterStep.SENDCODE;
        failedFetches = 0;
        new RegisterInfoTask().execute();
    }

    /**
     * Does no field checks of its own and relies on the register button being enabled only when
     * isFormValid passes.
     */
    @SuppressLint("HardwareIds")
    private void submitRegister() {
        if (!checkNetwork()) return;
        geetestUtils.showLoadingDialog(context, null);
        geetestUtils.setDialogTouch(false);
        action = RegisterStep.REGISTER;
        failedFetches = 0;
        new RegisterInfoTask().execute();
    }

    /**
     * doInBackground blocks on the info request. Because onErrorReturn turns a network error, or a
     * body that is not a valid JSON object, into an empty JSONObject, onPostExecute always
     * receives an object, and a failure shows up only as an empty one.
     */
    @SuppressLint("StaticFieldLeak")
    class RegisterInfoTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {
            return loadRegisterInfo();
        }

        protected JSONObject loadRegisterInfo() {
            return api.fetchRegisterInfo(infoUrl)
                    .subscribeOn(Schedulers.newThread())
                    .doOnNext(s -> {
                    })
                    .map(JSONObject::new)
                    .onErrorReturn(throwable -> new JSONObject())
                    .blockingSingle();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            onInfoLoaded(result);
        }

        protected void onInfoLoaded(JSONObject result) {
            onCaptchaConfig(result);
        }
    }

    private void onCaptchaConfig(JSONObject config) {
        // A failed info fetch comes back as an empty object through onErrorReturn and lands here
        // as well. In either case the code switches to the next server, rebuilds the URLs, and
        // retries after 500 ms, until every server has failed once or the page is gone; then the
        // loading dialog closes with the network error.
        if (config == null || config.length() < 1) {
            // With three server bases, the first and second failures give counts of 1 and 2, both
            // below 3, so each retries after 500 ms; the third failure gives 3 and shows the error
            // dialog.
            BaseSportHolder.nextServer();
            initUrls();
            if (++failedFetches < AppConfig.serverBases.length && isAdded()) {
                new Handler().postDelayed(this::fetchServerInfo, 500);
            } else {
                geetestUtils.gt3Dismiss();
                showErrorDialog(mNetWorkStr, mBackStr);
            }
        } else {
            // A non-empty config is given to the helper as its first-step data, and getGeetest
            // then shows the challenge, reporting back through geetestListener.
            geetestUtils.gtSetApi1Json(config);
            geetestUtils.getGeetest(context, infoUrl, userUrl, null, geetestListener);
        }
    }

    /**
     * Starts a fresh task, since an AsyncTask instance can run only once.
     */
    private void fetchServerInfo() {
        new RegisterInfoTask().execute();
    }

    /**
     * Only gt3GetDialogResult(boolean, String) drives the flow; the other callbacks log, return
     * empty maps, close the dialog or do nothing.
     */
    GT3GeetestBindListener geetestListener = new GT3GeetestBindListener() {

        @Override
        public void gt3CloseDialog(int status) {
            System.out.println("Geetest status: " + status);
        }

        @Override
        public Map<String, String> gt3CaptchaApi1() {
            return new HashMap<>();
        }

        @Override
        public void gt3FirstResult(JSONObject result) {
            System.out.println("api result: " + result);
        }

        @Override
        public Map<String, String> gt3SecondResult() {
            return new HashMap<>();
        }

        @Override
        public boolean gt3SetIsCustom() {
            // Returns true; the custom handling that follows a solved challenge is in
            // gt3GetDialogResult(boolean, String).
            return true;
        }

        @Override
        public void gt3DialogOnError(String s) {
            geetestUtils.gt3TestClose();
        }

        @Override
        public void gt3DialogSuccessResult(String s) {
            geetestUtils.gt3TestClose();
        }

        @Override
        public void gt3GeetestStatisticsJson(JSONObject param) {
        }

        @Override
        public void gt3DialogReady() {
        }

        @Override
        public void gt3GetDialogResult(String params) {
        }

        // On failure the dialog closes and nothing is sent. On success the challenge, validate and
        // seccode values are read from the params JSON and sent with whichever request the action
        // field selects.
        @Override
        public void gt3GetDialogResult(boolean success, String params) {
            System.out.println("api2 params: " + params);
            if (!success) {
                geetestUtils.gt3TestClose();
            } else {
                geetestUtils.gt3TestFinish();
                geetestUtils.setGtCallBack(() -> {
                });
                if (action == RegisterStep.SENDCODE) {

                    activity.applyStatusBarStyle();

                    Map<String, String> param = new HashMap<>();
                    param.put("mobile", readText(mRegisterMobile));
                    param.put("challenge", AppUtils.readJson(params, "geetest_challenge"));
                    param.put("validate", AppUtils.readJson(params, "geetest_validate"));
                    param.put("seccode", AppUtils.readJson(params, "geetest_seccode"));

                    // doOnNext hides the loading view before the result is handled; any error goes
                    // to onRequestError, which also closes the captcha dialog.
                    api.sendVerificationCode(param)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(this::onSendCodeComplete)
                            .subscribe(this::onSendCodeResult, RegisterPage.this::onRequestError);
                } else if (action == RegisterStep.REGISTER) {

                    activity.applyStatusBarStyle();

                    String promoteCode = readText(mRegisterPromote);

                    Map<String, String> map = new HashMap<>();
                    map.put("username", readText(mRegisterUser));
                    map.put("password", readText(mRegisterPass));
                    map.put("mobile", readText(mRegisterMobile));
                    map.put("fullName", readText(mRegisterName));
                    map.put("verificationCode", readText(mRegisterCode));
                    // The promotion code is sorted by its trimmed length, but the untrimmed value
                    // is the one sent. A trimmed length of 8 or more is sent as invitationCode and
                    // exactly 6 as agentId, so "AB12CD" becomes agentId, while a length of 7 or
                    // fewer than 6 sends neither.
                    if (promoteCode.trim().length() >= 8) {
                        map.put("invitationCode", promoteCode);
                    } else if (promoteCode.trim().length() == 6) {
                        map.put("agentId", promoteCode);
                    }
                    // For example, an Android 13 device sends "Android, 13".
                    map.put("device", "Android, " + Build.VERSION.RELEASE);
                    map.put("challenge", AppUtils.readJson(params, "geetest_challenge"));
                    map.put("validate", AppUtils.readJson(params, "geetest_validate"));
                    map.put("seccode", AppUtils.readJson(params, "geetest_seccode"));
                    map.put("deviceId", deviceId.get());

                    api.register(userUrl, map)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onCaptchaResult, RegisterPage.this::onRequestError);
                }
            }
        }

        private void onSendCodeComplete(ApiService.ApiResponse response) throws Exception {
            activity.hideLoading();
        }

        @SuppressLint("CheckResult")
        private void onSendCodeResult(ApiService.ApiResponse response) throws Exception {
            if (!"0".equals(response.code)) {
                geetestUtils.gt3Dismiss();
                showErrorDialog(response.message, mBackStr);
            } else {
                showContentDialog(mSendCodeStr);
                // take(61) yields ticks 0 to 60, so the button reads "60s" down to "1s", and at
                // "0s" it shows the idle label instead. Each tick then passes the current mobile
                // text to updateCodeButton, which keeps the button disabled while a countdown
                // label shows and re-enables it at the end if the number is longer than 10
                // characters.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .take(61)
                        .map(time -> String.valueOf(60 - time) + "s")
                        .map(this::zeroToCodeLabel)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showCountdown)
                        .map(this::currentMobile)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RegisterPage.this::updateCodeButton);
            }
        }

        // Replacing "0s" with the idle label is what lets updateCodeButton see that the countdown
        // is over.
        private String zeroToCodeLabel(String countdown) throws Exception {
            if ("0s".equals(countdown)) return mRegisterBtnStr;
            else return countdown;
        }

        private void showCountdown(String countdown) throws Exception {
            mRegisterCodeBtn.setText(countdown);
        }

        private String currentMobile(String countdown) throws Exception {
            return readText(mRegisterMobile);
        }

        // The body is read with JSON paths: a normalized "$.result" of "0" means success, and the
        // same username and password are then used to log in. Any other value closes the dialogs
        // and shows "$.desc".
        private void onCaptchaResult(String body) throws Exception {
            System.out.println("api2 result: " + body);
            String result = AppUtils.normalize(AppUtils.readJson(body, "$.result"));
            String desc = AppUtils.readJson(body, "$.desc");
            if (!"0".equals(result)) {
                geetestUtils.gt3Dismiss();
                activity.hideLoading();
                showErrorDialog(desc, mBackStr);
            } else registerUser(readText(mRegisterUser), readText(mRegisterPass));
        }
    };

    /**
     * Logs in right after a successful registration, with the stored device id. Empty credentials
     * or no network end the chain with no message, and the loading view stays up.
     */
    @SuppressLint("HardwareIds")
    private void registerUser(String username, String password) {
        if (TextUtils.isEmpty(username)
                || TextUtils.isEmpty(password))
            return;
        if (!checkNetwork()) return;
        api.login(username, password, deviceId.get())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterResult, this::onRequestError);
    }

    /**
     * Shared error handler for every request in the chain: it closes both loading views and shows
     * the message, and String.valueOf turns a null message into the text "null".
     */
    private void onRequestError(Throwable throwable) {
        geetestUtils.gt3Dismiss();
        activity.hideLoading();
        showErrorDialog(String.valueOf(throwable.getMessage()), mBackStr);
    }

    /**
     * A result of "0" means the login succeeded; the returned user info is saved before its token
     * is exchanged.
     */
    private void onRegisterResult(UserInfoVo vo) throws Exception {
        if (!"0".equals(vo.getResult())) {
            activity.hideLoading();
            showErrorDialog(vo.getMessage(), mBackStr);
            return;
        }
        UserInfo.subscribe(context, vo);
        requestToken(vo);
    }

    private void requestToken(UserInfoVo vo) {
        if (!checkNetwork()) return;
        api.authenticate(vo.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTokenResult, this::onRequestError);
    }

    /**
     * Reloads the stored user info, which includes the login result saved earlier, and stores the
     * returned value as a "Bearer " token before the profile fetch reads it.
     */
    private void onTokenResult(ApiService.ApiResponse response) throws Exception {
        if (!"0".equals(response.code)) {
            activity.hideLoading();
            showErrorDialog(response.data, mBackStr);
            return;
        }
        userInfo = UserInfo.subscribe(context);
        userInfo.setJwtToken("Bearer " + response.data);
        UserInfo.subscribe(context, userInfo);
        fetchUserProfile();
    }

    private void fetchUserProfile() {
        // The base sport URL is joined to "user" with no separator, so it must end with "/" for
        // the path to be correct.
        String url = userInfo.getBaseSport() + "user";
        api.getSportInfo(url, userInfo.getJwtToken())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(vo -> activity.hideLoading())
                .subscribe(this::onProfileResult, this::onRequestError);
    }

    /**
     * This endpoint signals success with "200", unlike the "0" that the earlier steps check for.
     */
    private void onProfileResult(SportInfoVo vo) throws Exception {
        if (!"200".equals(vo.getResult())) {
            showErrorDialog(vo.getMessage(), mBackStr);
            return;
        }
        // Reloads the stored info so the profile fields are added to the saved login and token
        // data rather than replacing them.
        UserInfoVo userInfo = UserInfo.subscribe(context);
        userInfo.setBalance(vo.getBalance());
        userInfo.setMaxStake(vo.getMaxStake());
        userInfo.setMaxBonus(vo.getMaxBonus());
        userInfo.setLevel(vo.getLevel());
        userInfo.setMerchant(vo.getMerchant());
        userInfo.setCurrency(vo.getCurrency());
        userInfo.setId(vo.getId());
        UserInfo.subscribe(context, userInfo);
        // Opens the main activity with an extra of "0", keyed by its simple class name, and
        // finishes the login activity so Back does not return to it.
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(MainActivity.class.getSimpleName(), "0");
        activity.startActivity(intent);
        activity.finish();
    }
}
