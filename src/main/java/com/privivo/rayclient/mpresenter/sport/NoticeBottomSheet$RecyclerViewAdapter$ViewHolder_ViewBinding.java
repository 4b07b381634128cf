/*
 * Binds the three text views of one notice list row to its ViewHolder and releases them again;
 * each instance can be unbound only once.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class NoticeBottomSheet$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends NoticeBottomSheet.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeBottomSheet$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.createTime = null;
    target.content = null;

    this.target = null;
  }
}
