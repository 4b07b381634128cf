/*
 * Binds UserActivity's fields once the base binding runs: the constructor looks up the required
 * main_status view and loads the order cancel string from resources. unbind clears only the view
 * reference after the base unbind, so the string keeps its value.
 */
package com.privivo.rayclient.mpresenter.user;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseActivity_ViewBinding;
import com.privivo.rayclient.R;

public class UserActivity_ViewBinding<T extends UserActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public UserActivity_ViewBinding(T target, View source) {
        super(target, source.getContext());

        target.mMainStatus = Utils.findRequiredView(source, R.id.main_status, "field 'mMainStatus'");
        target.mCancelStr = source.getResources().getString(R.string.gamble_order_content_cancel);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mMainStatus = null;
    }
}
