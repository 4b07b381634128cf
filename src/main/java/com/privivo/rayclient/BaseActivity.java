/*
 * Base activity for the app. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, then fills context, fragmentManager and loadingDialog before calling initViews, so
 * subclasses can use all of them there. switchFragment swaps the page in R.id.main_content and
 * records the current and previous page names. checkNetwork shows a toast when offline and reports
 * the result.
 */
package com.privivo.rayclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.privivo.rayclient.adapter.AVLoadingDialog;

/**
 * Base of the activities: the layout from getLayoutId() is set and bound, then initViews runs.
 * Pages are fragments shown one at a time in R.id.main_content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected FragmentManager fragmentManager;
    protected AVLoadingDialog loadingDialog;
    /**
     * Animations of the next switchFragment.
     */
    protected int enterAnim, exitAnim;
    /**
     * Simple class names of the fragment shown and of the one shown before it.
     */
    protected String fragmentTag = "", lastFragmentTag = "";

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks the views up in the layout
        // just set.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        context = this;
        fragmentManager = getSupportFragmentManager();
        loadingDialog = AVLoadingDialog.newInstance();
        initViews(savedInstanceState);
    }

    /**
     * Uses the enterAnim and exitAnim values current at the time of the call.
     * commitAllowingStateLoss lets the switch go through even after the activity state is saved;
     * in that case the change can be lost on restore.
     */
    protected void switchFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(R.id.main_content, fragment)
                .commitAllowingStateLoss();
        // Order matters: the old tag moves to lastFragmentTag before fragmentTag is overwritten.
        // The tags change at once, while the transaction itself runs later on the main thread.
        lastFragmentTag = fragmentTag;
        fragmentTag = fragment.getClass().getSimpleName();
    }

    /**
     * Sizes a placeholder view to the height of the system status bar.
     */
    protected void applyStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // getIdentifier looks the platform dimen up by name and returns 0 when it is not found,
        // and getDimensionPixelSize throws for id 0.
        params.height = getResources().getDimensionPixelSize(
                getResources().getIdentifier("status_bar_height", "dimen", "android"));
        view.setLayoutParams(params);
    }

    /**
     * Tells the user when there is no connection.
     */
    protected boolean checkNetwork() {
        boolean connected = isConnected(this);
        if (!connected) {
            Toast.makeText(this, R.string.network_error_500, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    /**
     * Package-level and static so BaseFragment.checkNetwork can call it too. With no active
     * network at all, info is null, which counts as not connected.
     */
    static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
