/*
 * Binds the views of a SearchPageAdapter.ViewHolder5 item layout to the holder's fields and
 * releases them on unbind. This is the largest of the three holder shapes. Eight header views,
 * title through mainPage, come first, followed by five groups of the same eight roles: image,
 * name, stage, matchName, startTime, odds, comment and imageStatus. The ids of the first group
 * carry no suffix, while groups two to five end in _2 to _5. That makes 8 + 5 × 8 = 48 fields. The
 * constructor sets all of them in order, the layout must supply all 48 ids, and unbind nulls the
 * same 48 exactly once.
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
 * T may be ViewHolder5 or a subclass of it; the fields written below are declared on ViewHolder5.
 */
public class SearchPageAdapter$ViewHolder5_ViewBinding<T extends SearchPageAdapter.ViewHolder5> implements Unbinder {
    /**
     * Reference to the filled holder, kept until unbind sets it to null; protected so a
     * subclassing binding can reach it.
     */
    protected T target;

    /**
     * Must run on the main thread, where Android views may be touched; source must be the item's
     * root view.
     */
    @UiThread
    public SearchPageAdapter$ViewHolder5_ViewBinding(T target, View source) {
        // Saved before any lookup so the binding can clear the holder later.
        this.target = target;

        // Finds a required view by id under source and casts it to the class given; a missing view
        // or wrong class throws, and the quoted label appears in that message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
        target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        // The order_number id must belong to an AutofitTextView, the one field of that type here.
        target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        // Untyped lookup: mainPage is kept as a View, so no cast can fail for this id.
        target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
        // Group one begins here with unsuffixed ids; the same eight roles follow for groups two to
        // five.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
        target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
        target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
        target.name2 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_2, "field 'name2'", TextView.class);
        target.stage2 = Utils.findRequiredViewAsType(source, R.id.match_stage_2, "field 'stage2'", TextView.class);
        target.matchName2 = Utils.findRequiredViewAsType(source, R.id.match_name_2, "field 'matchName2'", TextView.class);
        target.startTime2 = Utils.findRequiredViewAsType(source, R.id.start_time_2, "field 'startTime2'", TextView.class);
        target.odds2 = Utils.findRequiredViewAsType(source, R.id.odds_2, "field 'odds2'", TextView.class);
        target.comment2 = Utils.findRequiredViewAsType(source, R.id.comment_2, "field 'comment2'", TextView.class);
        target.imageStatus2 = Utils.findRequiredViewAsType(source, R.id.image_status_2, "field 'imageStatus2'", ImageView.class);
        // Group three of five, found under ids ending in _3.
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
        // The fifth group exists only in this holder; without the _5 ids in the layout,
        // construction fails at the first missing one.
        target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", ImageView.class);
        target.name5 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_5, "field 'name5'", TextView.class);
        target.stage5 = Utils.findRequiredViewAsType(source, R.id.match_stage_5, "field 'stage5'", TextView.class);
        target.matchName5 = Utils.findRequiredViewAsType(source, R.id.match_name_5, "field 'matchName5'", TextView.class);
        target.startTime5 = Utils.findRequiredViewAsType(source, R.id.start_time_5, "field 'startTime5'", TextView.class);
        target.odds5 = Utils.findRequiredViewAsType(source, R.id.odds_5, "field 'odds5'", TextView.class);
        target.comment5 = Utils.findRequiredViewAsType(source, R.id.comment_5, "field 'comment5'", TextView.class);
        // Last lookup; once it returns, all 48 fields hold views from this one item.
        target.imageStatus5 = Utils.findRequiredViewAsType(source, R.id.image_status_5, "field 'imageStatus5'", ImageView.class);
    }

    /**
     * Subclass overrides must call this method so the fields of this holder are released as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the field once so the check and the clearing use the same reference.
        T target = this.target;
        // Unbinding twice is an error; the first call set target to null, so the second ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each assignment drops one view reference; the count and order match the constructor, and
        // a field bound there but not cleared here keeps its view reachable.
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
        // Groups four and five are cleared the same way as the earlier ones.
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
        // Last of the 48 fields; below, only the binding's own reference remains.
        target.imageStatus5 = null;

        // Cleared after the fields, which both frees the holder and arms the check against a
        // repeated unbind.
        this.target = null;
    }
}
