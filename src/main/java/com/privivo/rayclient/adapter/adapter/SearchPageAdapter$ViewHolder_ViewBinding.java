/*
 * Binds one item view to a SearchPageAdapter.ViewHolder and later releases it, in the same way as
 * the ViewHolder9 binding but with a single entry group. The constructor stores 16 views on the
 * holder: eight order-level views and one group of eight entry views with unsuffixed ids. unbind
 * nulls the same 16 fields and then the holder reference, and a second unbind throws.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

import me.grantland.widget.AutofitTextView;

public class SearchPageAdapter$ViewHolder_ViewBinding<T extends SearchPageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from source or the view has the wrong class, so the item layout must contain all 16 ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
    target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
    // The view at order_number must be an AutofitTextView or a subclass of it.
    target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    // main_page is looked up without a type check.
    target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
    target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.status = null;
    target.stake = null;
    target.bonusPage = null;
    target.bonus = null;
    target.number = null;
    target.createTime = null;
    target.mainPage = null;
    target.image = null;
    target.name = null;
    target.stage = null;
    target.matchName = null;
    target.startTime = null;
    target.odds = null;
    target.comment = null;
    target.imageStatus = null;

    this.target = null;
  }
}
