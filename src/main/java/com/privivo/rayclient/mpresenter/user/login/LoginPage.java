/*
 * Drives the sign-in screen. It runs a looping background video, a password field whose masking is
 * toggled by an eye icon, and input rows whose colours change with focus. Links switch the host
 * LoginActivity to the password or register page. A login is a chain of three requests, each
 * started from the previous one's success handler: login with the stored device token, then
 * authentication that returns a JWT, then a sport-info fetch. The user data is saved through
 * UserInfo after each step, and the last success opens MainActivity. Server rejections and request
 * errors hide the loading dialog and show an error dialog instead.
 */
package com.privivo.rayclient.mpresenter.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindBitmap;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.f2prateek.rx.preferences2.Preference;
import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.model.sport.SportInfoVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mpresenter.sport.MainActivity;
import com.privivo.rayclient.mservice.ApiService;
import com.privivo.rayclient.mservice.DeviceIdStore;
import com.privivo.rayclient.mservice.AppUtils;

public class LoginPage extends BaseFragment {

	@BindBitmap(R.mipmap.login_open) Bitmap mOpenBp;
	@BindBitmap(R.mipmap.login_close) Bitmap mCloseBp;
	@BindColor(R.color.color_text) int mTextColor;
	@BindColor(R.color.color_text_hint) int mNormalColor;
	@BindColor(R.color.color_process) int mProcessColor;
	@BindColor(R.color.color_content_calculator) int mCalculatorColor;
	@BindString(R.string.back) String mBackStr;

	@BindView(R.id.video) VideoView mVideoView;

	@BindView(R.id.main_page) View mMainPage;
	@BindView(R.id.username_page) TextView mUserPage;
	@BindView(R.id.username) EditText mUsername;
	@BindView(R.id.username_line) View mUserLine;
	@BindView(R.id.password_page) TextView mPassPage;
	@BindView(R.id.password) EditText mPassword;
	@BindView(R.id.password_line) View mPassLine;
	@BindView(R.id.image) ImageView mImage;

	@BindView(R.id.username_service) TextView mUserService;
	@BindView(R.id.password_service) TextView mPassService;
	@BindView(R.id.button_login) Button mLoginBtn;
	@BindView(R.id.button_register) Button mRegisterBtn;
	@BindView(R.id.login_service) TextView mLoginService;
	
	private Uri videoUri;
	/**
	 * False means the password is masked. Each click on the eye icon flips this flag.
	 */
	private boolean passwordVisible = false;

	private LoginActivity loginActivity;
	private UserInfoVo userInfo;
	private ApiService apiService;
	/**
	 * Holds the device token sent with every login request. The first time it is found empty, it
	 * is filled with a random 32-character string.
	 */
	private Preference<String> tokenPreference;

	@Override
	public void initViews(Bundle savedInstanceState, View rootView) {
		loginActivity = (LoginActivity) getActivity();
		apiService = ApiService.getInstance();
		userInfo = UserInfo.subscribe(context);

		tokenPreference = DeviceIdStore.getPreference(context, "");
		// The random string is written on a new thread. Its disposable is handed to DeviceIdStore.
		if (TextUtils.isEmpty(tokenPreference.get())) {
			DeviceIdStore.addDisposable(context, Observable.just(AppUtils.randomString(32))
					.subscribeOn(Schedulers.newThread())
					.subscribe(tokenPreference.asConsumer()));
		}

		setupVideo();
		bindListeners();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Both onAttach overloads cache the host as a LoginActivity. Attaching the page to any
		// other activity throws ClassCastException.
		loginActivity = (LoginActivity) context;
		this.context = context;
	}

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		loginActivity = (LoginActivity) context;
		this.context = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// suspend releases the playback resources, and videoUri is cleared along with it.
		if (mVideoView != null) {
			mVideoView.suspend();
			videoUri = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Playback restarts from videoUri each time the page resumes, for example when the user
		// returns from another screen.
		if (mVideoView != null) {
			mVideoView.pause();
			mVideoView.stopPlayback();
			mVideoView.setVideoURI(videoUri);
			mVideoView.start();
		}
	}
	
	private void setupVideo() {
		// The URI is built from the app's package name and a numeric resource id. The prepared
		// listener then turns on looping, so the clip repeats.
		videoUri = Uri.parse("android.resource://" + loginActivity.getPackageName() + "/2131623936");  
		mVideoView.setVideoURI(videoUri);
		mVideoView.start();
		mVideoView.setOnPreparedListener(mp -> loopVideo(mp));
	}

	private static void loopVideo(MediaPlayer mp) {
		mp.setLooping(true);
	}

	private void bindListeners() {
		// The icon starts as the open bitmap while the field is masked. On each click the flag is
		// inverted and stored, the icon is swapped and the field's transformation is set. Trace:
		// the flag starts false, so the first click makes it true, shows mCloseBp and applies
		// HideReturnsTransformationMethod (plain text). The second click sets it back to false,
		// shows mOpenBp and masks the text again.
		mImage.setImageBitmap(mOpenBp);
		clickEvents(mImage)
				.map(o -> invertPasswordVisibility(o))
				.doOnNext(visible -> setPasswordVisible(visible))
				.doOnNext(visible -> updateEyeIcon(visible))
				.map(visible -> transformationFor(visible))
				.subscribe(method -> applyTransformation(method));

		mMainPage.setOnClickListener(view -> onMainPageClick(view));
		mUsername.setOnFocusChangeListener((view, focused) -> onUserFocusChanged(view, focused));
		mPassword.setOnFocusChangeListener((view, focused) -> onPassFocusChanged(view, focused));

		clickEvents(mUserService)
				.subscribe();
		clickEvents(mPassService)
				.subscribe(o -> goToPassWordPage(o));
		clickEvents(mLoginBtn)
				.subscribe(o -> onLoginClick(o));
		clickEvents(mRegisterBtn)
				.subscribe(o -> goToRegister(o));
		clickEvents(mLoginService)
				.subscribe(o -> onServiceClick(o));
	}

	private Boolean invertPasswordVisibility(Object o) throws Exception {
		return !passwordVisible;
	}

	private void setPasswordVisible(Boolean passwordVisible) throws Exception {
		this.passwordVisible = passwordVisible;
	}

	private void updateEyeIcon(Boolean visible) throws Exception {
		mImage.setImageBitmap(visible ? mCloseBp : mOpenBp);
	}

	private static TransformationMethod transformationFor(Boolean visible) throws Exception {
		return visible
				? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance();
	}

	private void applyTransformation(TransformationMethod method) throws Exception {
		mPassword.setTransformationMethod(method);
		// Puts the cursor back at the end of the text after the transformation changes.
		mPassword.setSelection(mPassword.length());
	}

	private void onMainPageClick(View view) {
		AppUtils.hideKeyboard(loginActivity, mMainPage);
	}

	private void onUserFocusChanged(View view, boolean b) {
		// When the field is focused, the label takes the process colour and the underline the
		// calculator colour. When focus is lost, both go back to the text and hint colours.
		if (b) {
			mUserPage.setTextColor(mProcessColor);
			mUserLine.setBackgroundColor(mCalculatorColor);
		} else {
			mUserPage.setTextColor(mTextColor);
			mUserLine.setBackgroundColor(mNormalColor);
		}
	}

	private void onPassFocusChanged(View view, boolean b) {
		if (b) {
			mPassPage.setTextColor(mProcessColor);
			mPassLine.setBackgroundColor(mCalculatorColor);
		} else {
			mPassPage.setTextColor(mTextColor);
			mPassLine.setBackgroundColor(mNormalColor);
		}
	}

	private void goToPassWordPage(Object o) throws Exception {
		loginActivity.switchFragment2(new PassWordPage());
	}

	private void onLoginClick(Object o) throws Exception {
		doLogin(readText(mUsername), readText(mPassword));
	}

	private void goToRegister(Object o) throws Exception {
		loginActivity.switchFragment2(new RegisterPage());
	}

	private void onServiceClick(Object o) throws Exception {
		openService();
	}


	@SuppressLint("HardwareIds")
	private void doLogin(String userName, String passWord) {

		// If either field is empty, the method returns silently and shows no dialog.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(passWord)) {
			return;
		}

		if (!checkNetwork()) {
			return;
		}

		// Shows the loading dialog before the first request starts.
		loginActivity.applyStatusBarStyle();
		
		// The third argument is the device token. Every response and error is handled on the main
		// thread.
		apiService.login(userName, passWord, tokenPreference.get())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(userInfoVo -> handleLoginResult(userInfoVo),
						throwable -> onRequestError(throwable));
	}

	private void onRequestError(Throwable throwable) throws Exception {
		loginActivity.hideLoading();
		String message = throwable.getMessage();
		// getMessage can be null. In that case toString, which at least names the exception class,
		// is shown instead.
		showErrorDialog(message != null ? message : throwable.toString(), mBackStr);
	}

	private void handleLoginResult(UserInfoVo userInfoVo) throws Exception {
		// For login, only a result of "0" means success. Any other value, null included, shows the
		// server's message and stops the chain.
		if (!"0".equals(userInfoVo.getResult())) {
			loginActivity.hideLoading();
			showErrorDialog(userInfoVo.getMessage(), mBackStr);
			return;
		}

		UserInfo.subscribe(context, userInfoVo);

		// 发起用户认证请求
		requestUserToken(userInfoVo);
	}

	private void requestUserToken(UserInfoVo userInfoVo) {
		// If checkNetwork returns false, the chain stops here and no authenticate request is made.
		if (!checkNetwork()) {
			return;
		}

		apiService.authenticate(userInfoVo.getToken())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(authResult -> onTokenResponse(authResult),
						throwable -> onRequestError(throwable));
	}

	private void onTokenResponse(ApiService.ApiResponse authResult) throws Exception {
		// Only a code of "0" means success. On failure, data holds the text that is shown in the
		// dialog.
		if (!"0".equals(authResult.code)) {
			loginActivity.hideLoading();
			showErrorDialog(authResult.data, mBackStr);
			return;
		}

		// Reloads the saved user info, adds the Bearer prefix and saves it again before
		// requestSportInfo reads it. For example, data "abc" is stored as "Bearer abc".
		userInfo = UserInfo.subscribe(context);
		userInfo.setJwtToken("Bearer " + authResult.data);
		UserInfo.subscribe(context, userInfo);

		// 发起体育信息请求
		requestSportInfo();
	}

	private void requestSportInfo() {
		// "user" is appended directly, with no separator inserted, so getBaseSport must already
		// end with whatever the path needs.
		String baseUrl = userInfo.getBaseSport() + "user";

		apiService.getSportInfo(baseUrl, userInfo.getJwtToken())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(sportInfoVo -> onSportInfoError(sportInfoVo))
				.subscribe(sportInfoVo -> handleSportInfo(sportInfoVo),
						throwable -> onRequestError(throwable));
	}

	private void onSportInfoError(SportInfoVo sportInfoVo) throws Exception {
		loginActivity.hideLoading();
	}

	private void handleSportInfo(SportInfoVo sportInfoVo) throws Exception {
		// Here the success code is "200", not the "0" used by the earlier steps.
		if (!"200".equals(sportInfoVo.getResult())) {
			showErrorDialog(sportInfoVo.getMessage(), mBackStr);
			return;
		}

		// Copies the account fields from the sport response into the saved user info, then saves
		// it.
		UserInfoVo userInfoVo = UserInfo.subscribe(context);
		userInfoVo.setBalance(sportInfoVo.getBalance());
		userInfoVo.setMaxStake(sportInfoVo.getMaxStake());
		userInfoVo.setMaxBonus(sportInfoVo.getMaxBonus());
		userInfoVo.setLevel(sportInfoVo.getLevel());
		userInfoVo.setMerchant(sportInfoVo.getMerchant());
		userInfoVo.setCurrency(sportInfoVo.getCurrency());
		userInfoVo.setId(sportInfoVo.getId());
		UserInfo.subscribe(context, userInfoVo);

		Intent intent = new Intent();
		intent.setClass(context, MainActivity.class);
		// The extra is keyed by MainActivity's simple name and carries "0". finish then closes the
		// login screen, so pressing back does not return to it.
		intent.putExtra(MainActivity.class.getSimpleName(), "0");

		loginActivity.startActivity(intent);
		loginActivity.finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_login_page;
	}

}
