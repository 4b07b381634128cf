/*
 * Butter Knife binding for a match-page list row: the constructor finds the required TextView with
 * id text in the row view and assigns it to the holder's text field, and unbind clears that field
 * and the stored target.
 */
package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class MatchPageDialog$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends MatchPageDialog.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MatchPageDialog$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;

    this.target = null;
  }
}
