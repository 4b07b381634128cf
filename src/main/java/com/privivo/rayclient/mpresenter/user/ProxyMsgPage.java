/*
 * A fragment screen that shows one illustration scaled to the screen width, plus a button that
 * opens a form dialog. When the form is submitted, the dialog closes, the network is checked, and
 * the user's token, the form fields and the device's Android ID go to ApiService.applyProxy. The
 * response arrives on the main thread: the loading indicator is hidden first, then a result of "0"
 * shows the returned message in a content dialog, and any other result shows it in an error dialog
 * with a back label. The header back and service views call the activity's back handling and
 * openService.
 */
package com.privivo.rayclient.mpresenter.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.ProxyDialog;
import com.privivo.rayclient.model.user.ProxyVo;
import com.privivo.rayclient.model.user.UserInfo;
import com.privivo.rayclient.model.user.UserInfoVo;
import com.privivo.rayclient.mservice.ApiService;

import java.util.Objects;

public class ProxyMsgPage extends BaseFragment {

    private UserActivity userActivity;
    private UserInfoVo userInfo;
    private ApiService service;

    @BindView(R.id.main_back)
    View mMainBack;
    @BindView(R.id.navigation_message)
    TextView mMainMessage;
    @BindView(R.id.main_service)
    View mMainService;
    @BindView(R.id.proxy_button)
    Button mButton;
    @BindView(R.id.image)
    ImageView mImage;

    @BindBitmap(R.mipmap.proxy_message_page)
    Bitmap mProxyBp;

    @BindString(R.string.user_proxy_message)
    String mProxyStr;
    @BindString(R.string.back)
    String mBackStr;

    /**
     * Filled from the default display in initViews. initImage reads widthPixels from it, so it
     * must be filled before initImage runs.
     */
    private DisplayMetrics metrics;

    /**
     * Read once in initViews and sent as the last argument of every applyProxy request.
     */
    private String androidId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_proxy_message_page;
    }

    @Override
    @SuppressLint("HardwareIds")
    public void initViews(Bundle savedInstanceState, View view) {
        // The cast throws if the hosting activity is not a UserActivity. The onAttach overloads
        // make the same assumption.
        userActivity = (UserActivity) getActivity();
        service = ApiService.getInstance();
        // Supplies the token sent with each applyProxy request.
        userInfo = UserInfo.subscribe(context);
        androidId = Settings.Secure.getString(userActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        metrics = new DisplayMetrics();
        // requireNonNull throws a NullPointerException if the fragment has no activity or the
        // window service is missing, so the metrics are never left half-filled.
        Objects.requireNonNull((WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);

        // Order matters: initImage divides by metrics.widthPixels, which the previous statement
        // fills in.
        bindListeners();
        initImage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the same host and context, so the fields stay consistent
        // whichever one runs.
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
        // Drops the reference to the scaled copy. The bound source bitmap mProxyBp is not cleared
        // here.
        scaledBitmap = null;
    }

    private void bindListeners() {
        mMainMessage.setText(mProxyStr);

        clickEvents(mMainBack)
                .subscribe(click -> onBackClick(click));

        clickEvents(mMainService)
                .subscribe(click -> onServiceClick(click));
    }

    private void onBackClick(Object click) throws Exception {
        userActivity.onBackPressed();
    }

    private void onServiceClick(Object click) throws Exception {
        openService();
    }

    /**
     * Kept as a field so onDetach can drop the scaled copy that is currently shown.
     */
    private Bitmap scaledBitmap;

    private void initImage() {
        // Scale the image to the screen width, keeping its aspect ratio
        float rate = (float) mProxyBp.getWidth() / (float) metrics.widthPixels;
        // The height is truncated to an int. For example, a 1440x2560 image on a 1080-pixel-wide
        // screen gives rate 1.333…, so h = 2560 / 1.333… = 1920, and the image is scaled to
        // 1080x1920.
        int h = (int) ((float) mProxyBp.getHeight() / rate);
        // filter=false uses nearest-neighbour sampling instead of bilinear smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(mProxyBp, metrics.widthPixels, h, false);
        mImage.setImageBitmap(scaledBitmap);

        clickEvents(mButton)
                .subscribe(click -> onButtonClick(click));
    }

    private void onButtonClick(Object click) throws Exception {
        showProxyDialog();
    }

    private void showProxyDialog() {
        ProxyDialog.newInstance()
                .setResultCallback(formData -> dismissDialog(formData))
                .show(Objects.requireNonNull(getFragmentManager()), "");
    }

    private void dismissDialog(ProxyDialog.ProxyFormData formData) throws Exception {
        // The dialog is dismissed before the network check, so it closes even when the request is
        // then skipped.
        formData.dialog.dismiss();
        if (!checkNetwork())
            return;

        userActivity.applyStatusBarStyle();
        // doOnNext runs before the subscribe consumer, so hideLoading happens before either result
        // dialog appears. The error consumer also calls hideLoading, so the indicator is cleared
        // on failure too.
        service.applyProxy(
                userInfo.getToken(),
                formData.qq,
                formData.website,
                formData.introduce,
                androidId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(proxyVo -> onProxyRequestEnd(proxyVo))
                .subscribe(proxyVo -> onProxyResult(proxyVo), throwable -> userActivity.hideLoading());
    }

    private void onProxyRequestEnd(ProxyVo proxyVo) throws Exception {
        userActivity.hideLoading();
    }

    private void onProxyResult(ProxyVo proxyVo) throws Exception {
        // The constant is compared first, so a null result counts as a failure and takes the error
        // branch.
        if (!"0".equals(proxyVo.getResult())) {
            showErrorDialog(proxyVo.getMessage(), mBackStr);
            return;
        }

        showContentDialog(proxyVo.getMessage());
    }
}
