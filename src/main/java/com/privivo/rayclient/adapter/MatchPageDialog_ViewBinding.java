/*
 * Butter Knife binding for MatchPageDialog: the constructor finds five required views in the
 * dialog's layout and assigns them to its fields with their declared types, and unbind sets all
 * five back to null and forgets the target.
 */
package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.MaxPage;

public class MatchPageDialog_ViewBinding<T extends MatchPageDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MatchPageDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", MaxPage.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCancelPage = Utils.findRequiredView(source, R.id.image_page, "field 'mCancelPage'");
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.image_cancel, "field 'mCancelBtn'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mCancelPage = null;
    target.mCancelBtn = null;

    this.target = null;
  }
}
