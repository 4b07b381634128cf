/*
 * Binds the views of a row layout to the fields of SearchPageAdapter.ViewHolder7 and releases them
 * again. It follows the same pattern as the ViewHolder6 binding with one extra block. There are
 * eight header views, then seven blocks of eight per-entry views, the first unsuffixed and the
 * rest suffixed 2 to 7, for 64 fields in all. The constructor fills the holder and keeps a
 * reference to it. Unbind nulls every field and drops that reference, so it works once per
 * instance and throws if called again.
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
 * Generic over T so subclasses of ViewHolder7 reuse this binding; the holder must declare every
 * field assigned below, with types compatible with the classes passed to the lookups.
 */
public class SearchPageAdapter$ViewHolder7_ViewBinding<T extends SearchPageAdapter.ViewHolder7> implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null to record that the views
     * were released.
     */
    protected T target;

    /**
     * Reads the view tree under source, so it belongs on the main thread. Each lookup throws
     * IllegalStateException naming the field when its id is absent or the view has another class;
     * fields assigned before that point stay set on the holder.
     */
    @UiThread
    public SearchPageAdapter$ViewHolder7_ViewBinding(T target, View source) {
        // Kept before the lookups so unbind can reach this holder even if only some fields were
        // filled.
        this.target = target;
        // The eight header views, with the same ids and field names as in the ViewHolder6 binding,
        // so both layouts must define them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
        target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        // The id order_number fills the field number, which has to be an AutofitTextView rather
        // than a plain TextView.
        target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        // Untyped lookup: the field is a plain View, so any view with this id is accepted as long
        // as it exists.
        target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
        // Per-entry block 1, with no suffix. Each block reads eight ids in a fixed order: image,
        // odds group name, match stage, match name, start time, odds, comment and status image.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The odds_group_name id fills the field called name; the suffixed blocks keep this
        // mapping, such as odds_group_name_4 into name4.
        target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
        target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
        target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
        // Block 2. From here on, the suffix on each id matches the suffix on its field, up to 7.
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
        // Block 7 is the one ViewHolder6 lacks, so a layout inflated for this holder must also
        // contain image_7 through image_status_7.
        target.image7 = Utils.findRequiredViewAsType(source, R.id.image_7, "field 'image7'", ImageView.class);
        target.name7 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_7, "field 'name7'", TextView.class);
        target.stage7 = Utils.findRequiredViewAsType(source, R.id.match_stage_7, "field 'stage7'", TextView.class);
        target.matchName7 = Utils.findRequiredViewAsType(source, R.id.match_name_7, "field 'matchName7'", TextView.class);
        target.startTime7 = Utils.findRequiredViewAsType(source, R.id.start_time_7, "field 'startTime7'", TextView.class);
        target.odds7 = Utils.findRequiredViewAsType(source, R.id.odds_7, "field 'odds7'", TextView.class);
        target.comment7 = Utils.findRequiredViewAsType(source, R.id.comment_7, "field 'comment7'", TextView.class);
        target.imageStatus7 = Utils.findRequiredViewAsType(source, R.id.image_status_7, "field 'imageStatus7'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read once into a local so the null check and every assignment use the same holder.
        T target = this.target;
        // The target is null after a previous unbind, so a repeated call fails loudly rather than
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulls the fields in the constructor's order; any field bound above but left out here
        // would still hold its view after unbind.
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
        // Block 7 fields, cleared like the rest; they must stay in step with the constructor's
        // extra block.
        target.image7 = null;
        target.name7 = null;
        target.stage7 = null;
        target.matchName7 = null;
        target.startTime7 = null;
        target.odds7 = null;
        target.comment7 = null;
        target.imageStatus7 = null;
        // Done last so that a second unbind is caught by the guard at the top.
        this.target = null;
    }
}
