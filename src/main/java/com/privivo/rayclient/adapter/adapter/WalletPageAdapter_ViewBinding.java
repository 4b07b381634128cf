/*
 * Loads the adapter's trade status colors, status labels and trade type labels from resources into
 * its fields. The View constructor only takes the view's context and delegates to the Context one,
 * where colors are resolved against the context's theme. unbind clears only the stored target,
 * leaves the loaded values in place, and throws if it is called twice.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class WalletPageAdapter_ViewBinding<T extends WalletPageAdapter> implements Unbinder {
    protected T target;

    @UiThread
    @Deprecated
    public WalletPageAdapter_ViewBinding(T target , View source) {
        // Only the view's context is used; the view itself is not kept.
        this(target, source.getContext());
    }

    @UiThread
    public WalletPageAdapter_ViewBinding(T target , Context context) {
        this.target = target;

        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Passing the theme lets a color resource that depends on theme attributes resolve
        // correctly.
        target.mSuccessColor = Utils.getColor(res, theme, R.color.color_success);
        target.mWarningColor = Utils.getColor(res, theme, R.color.color_warning);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mSuccessStr = res.getString(R.string.user_wallet_record_status_success);
        target.mWarningStr = res.getString(R.string.user_wallet_record_status_warning);
        target.mProcessStr = res.getString(R.string.user_wallet_record_status_process);
        target.mSaveStr = res.getString(R.string.user_wallet_record_save);
        target.mTakeStr = res.getString(R.string.user_wallet_record_take);
        target.mPromoStr = res.getString(R.string.user_wallet_record_promo);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The adapter's fields keep their values; only this binding's reference to it is dropped.
        this.target = null;
    }
}
