/*
 * Butter Knife binding for OrderPageDialog: the constructor finds seven required views in the
 * dialog's layout, assigns them to its fields and reads the success string resource, and unbind
 * clears the seven view fields and forgets the target.
 */
package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class OrderPageDialog_ViewBinding<T extends OrderPageDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OrderPageDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnContent = Utils.findRequiredView(source, R.id.button_content, "field 'mBtnContent'");
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'mCancelBtn'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", TextView.class);
    // The string comes from the source view's resources; unbind leaves it set, since it holds no
    // view.
    target.mSuccessStr = source.getResources().getString(R.string.gamble_order_content_success);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mTitle = null;
    target.mImage = null;
    target.mRecyclerView = null;
    target.mBtnContent = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    this.target = null;
  }
}
