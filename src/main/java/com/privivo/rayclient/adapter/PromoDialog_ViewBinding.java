/*
 * Butter Knife binding for PromoDialog: the constructor finds four required views in the dialog's
 * layout and assigns them to its fields, and unbind sets them back to null and forgets the target.
 */
package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class PromoDialog_ViewBinding<T extends PromoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public PromoDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mImagePage = Utils.findRequiredView(source, R.id.image_page, "field 'mImagePage'");
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.image_cancel, "field 'mCancel'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mImage = null;
    target.mImagePage = null;
    target.mCancel = null;

    this.target = null;
  }
}
