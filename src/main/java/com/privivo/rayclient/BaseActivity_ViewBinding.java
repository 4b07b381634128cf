/*
 * Keeps the bound activity until unbind clears it. The View constructor only takes the view's
 * context and passes it on, so no views are bound here.
 */
package com.privivo.rayclient;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the activity bindings. ButterKnife also uses it for an activity without a binding of its
 * own (LoginActivity), through the (target, View) constructor.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseActivity_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(T target, Context context) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. Subclass bindings clear their own
    // views and then call this (CallSuper).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
