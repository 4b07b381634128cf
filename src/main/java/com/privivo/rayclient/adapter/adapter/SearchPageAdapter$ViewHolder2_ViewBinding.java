/*
 * Binds the views of one list row to a ViewHolder2 and releases them in unbind(). The constructor
 * finds each view by id under the row's root and checks its type. It fills eight header fields and
 * two blocks of eight row fields (no suffix and _2), 24 lookups in all. unbind() nulls those
 * fields and the stored holder, so a second call throws.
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

public class SearchPageAdapter$ViewHolder2_ViewBinding<T extends SearchPageAdapter.ViewHolder2> implements Unbinder {
  /**
   * Non-null between construction and unbind(). Null means the bindings have already been cleared.
   */
  protected T target;

  /**
   * Must be called on the main thread. Any missing id or wrong view class among the 24 lookups
   * throws IllegalStateException, and fields assigned before the failing line stay set.
   */
  @UiThread
  public SearchPageAdapter$ViewHolder2_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
    target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    // main_page is looked up without a type check, so any View works there.
    target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
    // First block: "name" uses odds_group_name and "stage" uses match_stage, so field and id names
    // differ.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
    target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    // Second block with the _2 suffix on both ids and fields. The layout needs both blocks even
    // when a row shows one entry.
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_2, "field 'name2'", TextView.class);
    target.stage2 = Utils.findRequiredViewAsType(source, R.id.match_stage_2, "field 'stage2'", TextView.class);
    target.matchName2 = Utils.findRequiredViewAsType(source, R.id.match_name_2, "field 'matchName2'", TextView.class);
    target.startTime2 = Utils.findRequiredViewAsType(source, R.id.start_time_2, "field 'startTime2'", TextView.class);
    target.odds2 = Utils.findRequiredViewAsType(source, R.id.odds_2, "field 'odds2'", TextView.class);
    target.comment2 = Utils.findRequiredViewAsType(source, R.id.comment_2, "field 'comment2'", TextView.class);
    target.imageStatus2 = Utils.findRequiredViewAsType(source, R.id.image_status_2, "field 'imageStatus2'", ImageView.class);
  }

  /**
   * Overrides must call through to this method. It may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated calls throw here because the end of this method has already set target to null.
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
    target.image2 = null;
    target.name2 = null;
    target.stage2 = null;
    target.matchName2 = null;
    target.startTime2 = null;
    target.odds2 = null;
    target.comment2 = null;
    target.imageStatus2 = null;

    // This reset is what the null check above relies on.
    this.target = null;
  }
}
