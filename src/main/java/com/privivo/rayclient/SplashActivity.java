package com.privivo.rayclient;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import io.reactivex.Observable;

import butterknife.BindBitmap;
import butterknife.BindString;
import butterknife.BindView;

import com.privivo.rayclient.mpresenter.sport.MainActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Splash screen: shows the splash image scaled to screen width, then opens MainActivity after a
 * short delay and finishes itself.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.main_status)
    View mMainStatus;

    @BindBitmap(R.mipmap.main_page)
    Bitmap mPageBp;

    @BindString(R.string.back)
    String mBackStr;

    private Bitmap scaledBitmap;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Sizes the status-bar placeholder view so the image starts below the system status bar.
        applyStatusBarHeight(mMainStatus);
        applyStatusBarStyle();
        scaleSplashImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scaledBitmap = null;
    }

    /**
     * home page
     */
    private void applyStatusBarStyle() {
        // Waits 600 ms off the main thread, then hops back to the main thread, because
        // startActivity and finish must run on the UI thread.
        Observable.just(SplashActivity.class.getSimpleName())
                .subscribeOn(Schedulers.newThread())
                .delay(600L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFragmentTag);
    }

    /**
     * Passes this class's simple name as an extra keyed by MainActivity's simple name; finish()
     * removes the splash from the back stack so Back doesn't return to it.
     */
    private void setFragmentTag(final String name) throws Exception {
        final Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(MainActivity.class.getSimpleName(), name);

        startActivity(intent);
        finish();
    }

    private void scaleSplashImage() {
        final DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // Fits the bitmap to screen width and keeps its aspect ratio, e.g. a 1080x1920 source on a
        // 720 px screen gives scale 1.5 and height 1280.
        final float scale = (float) mPageBp.getWidth() / (float) metrics.widthPixels;
        final int height = (int) (mPageBp.getHeight() / scale);
        // The false flag turns off bilinear filtering for this resize.
        scaledBitmap = Bitmap.createScaledBitmap(mPageBp, metrics.widthPixels, height, false);

        mImage.setImageBitmap(scaledBitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
