/*
 * Butter Knife binding that fills a pay-type row holder's icon and name views from the inflated
 * row, and clears them again on unbind.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class WalletPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends WalletPage.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has a different type,
    // so the row layout must contain both views.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;

    this.target = null;
  }
}
