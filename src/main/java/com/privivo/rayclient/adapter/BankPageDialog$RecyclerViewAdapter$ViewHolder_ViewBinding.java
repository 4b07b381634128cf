package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

/**
 * Binds the logo, spacer and text views of one bank row by their ids. Each lookup throws if its
 * view is missing from the layout.
 */
public class BankPageDialog$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends BankPageDialog.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BankPageDialog$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.space = null;
    target.text = null;

    this.target = null;
  }
}
