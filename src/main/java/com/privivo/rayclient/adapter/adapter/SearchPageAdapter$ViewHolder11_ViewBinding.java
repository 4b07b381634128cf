/*
 * Connects one search-results row holder to its inflated layout by finding each child view by
 * resource ID and storing it in the holder's public fields. Construction does all lookups at once,
 * and unbind() later clears every field that construction filled. The layout has a header block of
 * eight views and eleven repeated entry groups of eight views each, for 96 bindings in total. Each
 * lookup names its field in a description string, so a missing or wrongly typed view fails with an
 * error that points to the field involved.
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

/**
 * The type parameter lets the binding accept ViewHolder11 or any subclass of it, and the Unbinder
 * interface gives callers a single method to release all the views.
 */
public class SearchPageAdapter$ViewHolder11_ViewBinding<T extends SearchPageAdapter.ViewHolder11> implements Unbinder {
  /**
   * Holds the holder being bound. It is non-null from construction until unbind(), and it is
   * protected so a subclass binding can reach the same holder. unbind() relies on its null state
   * to detect a second call.
   */
  protected T target;

  /**
   * Wires every field in a single pass, so the holder's fields are all set before the constructor
   * returns. It must run on the UI thread because it reads the view tree of source. source is
   * normally the row's root view, and every ID below must exist somewhere inside it.
   */
  @UiThread
  public SearchPageAdapter$ViewHolder11_ViewBinding(T target, View source) {
    this.target = target;

    // The header views come first. With ButterKnife's required lookup, an ID that cannot be found
    // under source, or a view that cannot be cast to the requested class, raises
    // IllegalStateException. The quoted field name appears in that message, so the binding stops
    // at the first bad ID.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
    target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
    target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
    // The field name does not match the resource name here (number binds order_number), so search
    // for the layout ID, not the field name, when renaming. The requested class is
    // AutofitTextView, so the layout must use that widget at this ID, not a plain TextView.
    target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    // This is the only lookup with no type check, so mainPage stays a plain View and any widget
    // class at this ID is accepted.
    target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
    // The first entry group uses unsuffixed field names. Its IDs also differ from the field names:
    // name reads odds_group_name and stage reads match_stage. Each group binds eight views in the
    // same order: image, name, stage, matchName, startTime, odds, comment and imageStatus.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
    target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    // From the second group on, both the field and the ID carry the group number as a suffix. For
    // example, group 2 maps name2 to odds_group_name_2 and image2 to image_2, and the same pattern
    // runs through group 11.
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_2, "field 'name2'", TextView.class);
    target.stage2 = Utils.findRequiredViewAsType(source, R.id.match_stage_2, "field 'stage2'", TextView.class);
    target.matchName2 = Utils.findRequiredViewAsType(source, R.id.match_name_2, "field 'matchName2'", TextView.class);
    target.startTime2 = Utils.findRequiredViewAsType(source, R.id.start_time_2, "field 'startTime2'", TextView.class);
    target.odds2 = Utils.findRequiredViewAsType(source, R.id.odds_2, "field 'odds2'", TextView.class);
    target.comment2 = Utils.findRequiredViewAsType(source, R.id.comment_2, "field 'comment2'", TextView.class);
    target.imageStatus2 = Utils.findRequiredViewAsType(source, R.id.image_status_2, "field 'imageStatus2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_3, "field 'name3'", TextView.class);
    target.stage3 = Utils.findRequiredViewAsType(source, R.id.match_stage_3, "field 'stage3'", TextView.class);
    target.matchName3 = Utils.findRequiredViewAsType(source, R.id.match_name_3, "field 'matchName3'", TextView.class);
    target.startTime3 = Utils.findRequiredViewAsType(source, R.id.start_time_3, "field 'startTime3'", TextView.class);
    target.odds3 = Utils.findRequiredViewAsType(source, R.id.odds_3, "field 'odds3'", TextView.class);
    target.comment3 = Utils.findRequiredViewAsType(source, R.id.comment_3, "field 'comment3'", TextView.class);
    target.imageStatus3 = Utils.findRequiredViewAsType(source, R.id.image_status_3, "field 'imageStatus3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", ImageView.class);
    target.name4 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_4, "field 'name4'", TextView.class);
    target.stage4 = Utils.findRequiredViewAsType(source, R.id.match_stage_4, "field 'stage4'", TextView.class);
    target.matchName4 = Utils.findRequiredViewAsType(source, R.id.match_name_4, "field 'matchName4'", TextView.class);
    target.startTime4 = Utils.findRequiredViewAsType(source, R.id.start_time_4, "field 'startTime4'", TextView.class);
    target.odds4 = Utils.findRequiredViewAsType(source, R.id.odds_4, "field 'odds4'", TextView.class);
    target.comment4 = Utils.findRequiredViewAsType(source, R.id.comment_4, "field 'comment4'", TextView.class);
    target.imageStatus4 = Utils.findRequiredViewAsType(source, R.id.image_status_4, "field 'imageStatus4'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", ImageView.class);
    target.name5 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_5, "field 'name5'", TextView.class);
    target.stage5 = Utils.findRequiredViewAsType(source, R.id.match_stage_5, "field 'stage5'", TextView.class);
    target.matchName5 = Utils.findRequiredViewAsType(source, R.id.match_name_5, "field 'matchName5'", TextView.class);
    target.startTime5 = Utils.findRequiredViewAsType(source, R.id.start_time_5, "field 'startTime5'", TextView.class);
    target.odds5 = Utils.findRequiredViewAsType(source, R.id.odds_5, "field 'odds5'", TextView.class);
    target.comment5 = Utils.findRequiredViewAsType(source, R.id.comment_5, "field 'comment5'", TextView.class);
    target.imageStatus5 = Utils.findRequiredViewAsType(source, R.id.image_status_5, "field 'imageStatus5'", ImageView.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image_6, "field 'image6'", ImageView.class);
    target.name6 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_6, "field 'name6'", TextView.class);
    target.stage6 = Utils.findRequiredViewAsType(source, R.id.match_stage_6, "field 'stage6'", TextView.class);
    target.matchName6 = Utils.findRequiredViewAsType(source, R.id.match_name_6, "field 'matchName6'", TextView.class);
    target.startTime6 = Utils.findRequiredViewAsType(source, R.id.start_time_6, "field 'startTime6'", TextView.class);
    target.odds6 = Utils.findRequiredViewAsType(source, R.id.odds_6, "field 'odds6'", TextView.class);
    target.comment6 = Utils.findRequiredViewAsType(source, R.id.comment_6, "field 'comment6'", TextView.class);
    target.imageStatus6 = Utils.findRequiredViewAsType(source, R.id.image_status_6, "field 'imageStatus6'", ImageView.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image_7, "field 'image7'", ImageView.class);
    target.name7 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_7, "field 'name7'", TextView.class);
    target.stage7 = Utils.findRequiredViewAsType(source, R.id.match_stage_7, "field 'stage7'", TextView.class);
    target.matchName7 = Utils.findRequiredViewAsType(source, R.id.match_name_7, "field 'matchName7'", TextView.class);
    target.startTime7 = Utils.findRequiredViewAsType(source, R.id.start_time_7, "field 'startTime7'", TextView.class);
    target.odds7 = Utils.findRequiredViewAsType(source, R.id.odds_7, "field 'odds7'", TextView.class);
    target.comment7 = Utils.findRequiredViewAsType(source, R.id.comment_7, "field 'comment7'", TextView.class);
    target.imageStatus7 = Utils.findRequiredViewAsType(source, R.id.image_status_7, "field 'imageStatus7'", ImageView.class);
    target.image8 = Utils.findRequiredViewAsType(source, R.id.image_8, "field 'image8'", ImageView.class);
    target.name8 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_8, "field 'name8'", TextView.class);
    target.stage8 = Utils.findRequiredViewAsType(source, R.id.match_stage_8, "field 'stage8'", TextView.class);
    target.matchName8 = Utils.findRequiredViewAsType(source, R.id.match_name_8, "field 'matchName8'", TextView.class);
    target.startTime8 = Utils.findRequiredViewAsType(source, R.id.start_time_8, "field 'startTime8'", TextView.class);
    target.odds8 = Utils.findRequiredViewAsType(source, R.id.odds_8, "field 'odds8'", TextView.class);
    target.comment8 = Utils.findRequiredViewAsType(source, R.id.comment_8, "field 'comment8'", TextView.class);
    target.imageStatus8 = Utils.findRequiredViewAsType(source, R.id.image_status_8, "field 'imageStatus8'", ImageView.class);
    target.image9 = Utils.findRequiredViewAsType(source, R.id.image_9, "field 'image9'", ImageView.class);
    target.name9 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_9, "field 'name9'", TextView.class);
    target.stage9 = Utils.findRequiredViewAsType(source, R.id.match_stage_9, "field 'stage9'", TextView.class);
    target.matchName9 = Utils.findRequiredViewAsType(source, R.id.match_name_9, "field 'matchName9'", TextView.class);
    target.startTime9 = Utils.findRequiredViewAsType(source, R.id.start_time_9, "field 'startTime9'", TextView.class);
    target.odds9 = Utils.findRequiredViewAsType(source, R.id.odds_9, "field 'odds9'", TextView.class);
    target.comment9 = Utils.findRequiredViewAsType(source, R.id.comment_9, "field 'comment9'", TextView.class);
    target.imageStatus9 = Utils.findRequiredViewAsType(source, R.id.image_status_9, "field 'imageStatus9'", ImageView.class);
    target.image10 = Utils.findRequiredViewAsType(source, R.id.image_10, "field 'image10'", ImageView.class);
    target.name10 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_10, "field 'name10'", TextView.class);
    target.stage10 = Utils.findRequiredViewAsType(source, R.id.match_stage_10, "field 'stage10'", TextView.class);
    target.matchName10 = Utils.findRequiredViewAsType(source, R.id.match_name_10, "field 'matchName10'", TextView.class);
    target.startTime10 = Utils.findRequiredViewAsType(source, R.id.start_time_10, "field 'startTime10'", TextView.class);
    target.odds10 = Utils.findRequiredViewAsType(source, R.id.odds_10, "field 'odds10'", TextView.class);
    target.comment10 = Utils.findRequiredViewAsType(source, R.id.comment_10, "field 'comment10'", TextView.class);
    target.imageStatus10 = Utils.findRequiredViewAsType(source, R.id.image_status_10, "field 'imageStatus10'", ImageView.class);
    // This is the last of the eleven groups. Adding a twelfth group means adding eight fields to
    // the holder, eight lookups here and eight null assignments in unbind(), all with matching
    // suffixes.
    target.image11 = Utils.findRequiredViewAsType(source, R.id.image_11, "field 'image11'", ImageView.class);
    target.name11 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_11, "field 'name11'", TextView.class);
    target.stage11 = Utils.findRequiredViewAsType(source, R.id.match_stage_11, "field 'stage11'", TextView.class);
    target.matchName11 = Utils.findRequiredViewAsType(source, R.id.match_name_11, "field 'matchName11'", TextView.class);
    target.startTime11 = Utils.findRequiredViewAsType(source, R.id.start_time_11, "field 'startTime11'", TextView.class);
    target.odds11 = Utils.findRequiredViewAsType(source, R.id.odds_11, "field 'odds11'", TextView.class);
    target.comment11 = Utils.findRequiredViewAsType(source, R.id.comment_11, "field 'comment11'", TextView.class);
    target.imageStatus11 = Utils.findRequiredViewAsType(source, R.id.image_status_11, "field 'imageStatus11'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method test for an earlier unbind once, then clear fields through a
    // stable reference before dropping this.target at the end.
    T target = this.target;
    // A second unbind() on the same binding fails fast instead of quietly doing nothing. Callers
    // must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set by the constructor is set back to null, so the holder keeps no reference to
    // the old row's views. Any code that reads these fields after unbind() will get null.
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
    // Nulling follows the same group order as the lookups, group 2 through group 11. Keeping the
    // two lists in step makes it easy to check that every bound field is also released.
    target.image2 = null;
    target.name2 = null;
    target.stage2 = null;
    target.matchName2 = null;
    target.startTime2 = null;
    target.odds2 = null;
    target.comment2 = null;
    target.imageStatus2 = null;
    target.image3 = null;
    target.name3 = null;
    target.stage3 = null;
    target.matchName3 = null;
    target.startTime3 = null;
    target.odds3 = null;
    target.comment3 = null;
    target.imageStatus3 = null;
    target.image4 = null;
    target.name4 = null;
    target.stage4 = null;
    target.matchName4 = null;
    target.startTime4 = null;
    target.odds4 = null;
    target.comment4 = null;
    target.imageStatus4 = null;
    target.image5 = null;
    target.name5 = null;
    target.stage5 = null;
    target.matchName5 = null;
    target.startTime5 = null;
    target.odds5 = null;
    target.comment5 = null;
    target.imageStatus5 = null;
    target.image6 = null;
    target.name6 = null;
    target.stage6 = null;
    target.matchName6 = null;
    target.startTime6 = null;
    target.odds6 = null;
    target.comment6 = null;
    target.imageStatus6 = null;
    target.image7 = null;
    target.name7 = null;
    target.stage7 = null;
    target.matchName7 = null;
    target.startTime7 = null;
    target.odds7 = null;
    target.comment7 = null;
    target.imageStatus7 = null;
    target.image8 = null;
    target.name8 = null;
    target.stage8 = null;
    target.matchName8 = null;
    target.startTime8 = null;
    target.odds8 = null;
    target.comment8 = null;
    target.imageStatus8 = null;
    target.image9 = null;
    target.name9 = null;
    target.stage9 = null;
    target.matchName9 = null;
    target.startTime9 = null;
    target.odds9 = null;
    target.comment9 = null;
    target.imageStatus9 = null;
    target.image10 = null;
    target.name10 = null;
    target.stage10 = null;
    target.matchName10 = null;
    target.startTime10 = null;
    target.odds10 = null;
    target.comment10 = null;
    target.imageStatus10 = null;
    // The final group mirrors the last lookup group in the constructor. If a field is bound there
    // but not cleared here, it keeps its view after unbind.
    target.image11 = null;
    target.name11 = null;
    target.stage11 = null;
    target.matchName11 = null;
    target.startTime11 = null;
    target.odds11 = null;
    target.comment11 = null;
    target.imageStatus11 = null;

    // Clearing the stored holder last is what makes the null check at the top of this method
    // reject repeat calls. It also drops the binding's own reference to the holder.
    this.target = null;
  }
}
