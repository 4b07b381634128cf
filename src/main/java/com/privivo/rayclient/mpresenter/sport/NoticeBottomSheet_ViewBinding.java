/*
 * Binds the close button and the message list of a NoticeBottomSheet from its root view and
 * releases them in unbind.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class NoticeBottomSheet_ViewBinding<T extends NoticeBottomSheet> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeBottomSheet_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view has a different class.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind nulls target on its way out, so calling it twice fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
