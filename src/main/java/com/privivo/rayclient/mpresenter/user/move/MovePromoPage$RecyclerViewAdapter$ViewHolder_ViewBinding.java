/*
 * Finds each view of a promo row by id in the row's inflated view, stores it in the holder's
 * matching field, and nulls those fields again on unbind. ButterKnife.bind in the holder's
 * constructor reaches this class by its name, so the constructor runs once for each row holder
 * created.
 */
package com.privivo.rayclient.mpresenter.user.move;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class MovePromoPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends MovePromoPage.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MovePromoPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from the row
    // layout or the view has a different type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.textPage = Utils.findRequiredViewAsType(source, R.id.text_page, "field 'textPage'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button_promo, "field 'button'", Button.class);
    // promoPage is bound as a plain View, so any view type works for button_content.
    target.promoPage = Utils.findRequiredView(source, R.id.button_content, "field 'promoPage'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.startTime = null;
    target.textPage = null;
    target.text = null;
    target.button = null;
    target.promoPage = null;
    target.cancel = null;
    target.confirm = null;

    this.target = null;
  }
}
