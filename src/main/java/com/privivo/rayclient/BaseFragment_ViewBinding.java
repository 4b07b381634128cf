/*
 * Keeps the bound page until unbind clears it. The View constructor only takes the root view's
 * context and passes it on, so no views are bound here.
 */
package com.privivo.rayclient;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the page bindings. ButterKnife also uses it for a page without a binding of its own
 * (GameSmartPage), through the (target, View) constructor.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseFragment_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseFragment_ViewBinding(T target, Context context) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding twice throws. Subclass bindings clear their own views and then call this
    // (CallSuper).
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
