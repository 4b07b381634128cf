/*
 * Looks up the category TextView and container LinearLayout inside a category row and assigns them
 * to the row holder's fields. unbind clears those fields and can run once; a second call throws
 * IllegalStateException.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class MoveTaskPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends MoveTaskPage.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoveTaskPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.category = null;
    target.container = null;

    // Dropping the target makes any later unbind hit the null check above.
    this.target = null;
  }
}
