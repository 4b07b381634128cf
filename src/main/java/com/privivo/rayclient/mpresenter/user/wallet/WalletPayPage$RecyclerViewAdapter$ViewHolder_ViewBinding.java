/*
 * Binds and releases the five view references of the wallet pay grid's item holder. The
 * constructor looks each view up by id in the inflated cell and assigns it to the holder, and
 * unbind sets them all back to null.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class WalletPayPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends WalletPayPage.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletPayPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.page = Utils.findRequiredView(source, R.id.image_page, "field 'page'");
    target.name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'name'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of doing nothing; the target reference is cleared last
    // so that this check still holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.content = null;
    target.page = null;
    target.name = null;
    target.text = null;
    target.line = null;

    this.target = null;
  }
}
