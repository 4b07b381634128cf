package com.privivo.rayclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.privivo.rayclient.R;

/**
 * Binds the loading dialog's content view and spinner, and resolves the process color against the
 * current theme.
 */
public class AVLoadingDialog_ViewBinding<T extends AVLoadingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AVLoadingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mSpinKit = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mSpinKit'", SpinKitView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mSpinKit = null;

    this.target = null;
  }
}
