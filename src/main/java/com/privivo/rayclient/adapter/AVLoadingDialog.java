package com.privivo.rayclient.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.BindView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.privivo.rayclient.R;

import java.util.Objects;

/**
 * Non-cancelable loading dialog whose spinner box is sized as a fraction of the screen.
 */
public class AVLoadingDialog extends BaseDialog {

    @BindView(R.id.content)
    View mContent;
    @BindView(R.id.indicator)
    SpinKitView mSpinKit;

    @BindColor(R.color.color_process)
    int mProcessColor;

    public static AVLoadingDialog newInstance() {
        final AVLoadingDialog dialog = new AVLoadingDialog();
        // Back does not dismiss this dialog. Touching outside can still close it, because
        // configureWindow turns that on.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        final ViewGroup.LayoutParams params = mContent.getLayoutParams();
        final WindowManager wm = (WindowManager) Objects.requireNonNull(getActivity()).getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(metrics);

        // Width is 44% and height 20% of the screen, e.g. 1080x1920 gives 475x384 px.
        params.width = (int) (metrics.widthPixels * 0.44D);
        params.height = (int) (metrics.heightPixels * 0.2D);
        mContent.setLayoutParams(params);

        mSpinKit.setColor(mProcessColor);
        configureWindow();
    }

    @Override
    public void onActivityCreated(final Bundle arg) {
        super.onActivityCreated(arg);
        if (dialog.getWindow() != null) {
            // Window animations are set here rather than in initView and need a window, so this is
            // skipped if none exists.
            dialog.getWindow().getAttributes().windowAnimations = R.style.SmartContentStyle;
        }
    }

    private void configureWindow() {
        if (dialog.getWindow() == null) {
            return;
        }
        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Makes the dialog 90% opaque and dims the content behind it to 40%. The dim only shows
        // because FLAG_DIM_BEHIND is added below.
        lp.alpha = 0.9f;
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_av_loading_page;
    }
}
