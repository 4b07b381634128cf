/*
 * Wires the views of a search-result row layout into the fields of a SearchPageAdapter.ViewHolder6
 * and later releases them. The constructor looks each view up by resource id under the given root
 * and stores it on the holder. It binds eight header views first, then six identical blocks of
 * eight views: one unsuffixed block followed by blocks suffixed 2 through 6. The only shared state
 * is the target reference, set by the constructor and cleared by unbind, so unbind must come after
 * construction and may run once; a second call throws.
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
 * Generic over T so a subclass of ViewHolder6 can be bound by the same code; every field written
 * here must exist on ViewHolder6 with a type the found view can be assigned to.
 */
public class SearchPageAdapter$ViewHolder6_ViewBinding<T extends SearchPageAdapter.ViewHolder6> implements Unbinder {
    /**
     * Holder whose fields are filled in; it stays non-null from construction until unbind, which
     * uses null to mark that the bindings are gone.
     */
    protected T target;

    /**
     * Must run on the main thread, since it reads the view hierarchy. An id missing from source,
     * or a view of the wrong class, makes the lookup throw IllegalStateException carrying the
     * quoted field description, and the holder keeps only the fields assigned before the failing
     * one.
     */
    @UiThread
    public SearchPageAdapter$ViewHolder6_ViewBinding(T target, View source) {
        // Stored before any lookup so that unbind can later reach the same holder.
        this.target = target;
        // Header views: title, status, stake, bonus page and bonus labels, order number, creation
        // time and the main page container, read from the same ids the ViewHolder7 binding uses.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
        target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        // The order_number id is bound to the field named number and must be an AutofitTextView, a
        // narrower type than the other labels.
        target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        // Looked up without a type check because the field takes any View; only the view's
        // presence is enforced.
        target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
        // First of six blocks, each binding the same eight ids: image, odds group name (stored as
        // name), stage, match name, start time, odds, comment and status image. For example, block
        // 3 reads image_3 and odds_group_name_3 into image3 and name3.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.odds_group_name, "field 'name'", TextView.class);
        target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
        target.matchName = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'matchName'", TextView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.odds = Utils.findRequiredViewAsType(source, R.id.odds, "field 'odds'", TextView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
        // Second block; its ids and fields carry the suffix 2, and the same pattern continues
        // through suffix 6 below. Adding another block needs the fields on the holder, matching
        // ids in the layout, and matching null assignments in unbind.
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
        // Sixth and last block, bound in the same field order as the others.
        target.image6 = Utils.findRequiredViewAsType(source, R.id.image_6, "field 'image6'", ImageView.class);
        target.name6 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_6, "field 'name6'", TextView.class);
        target.stage6 = Utils.findRequiredViewAsType(source, R.id.match_stage_6, "field 'stage6'", TextView.class);
        target.matchName6 = Utils.findRequiredViewAsType(source, R.id.match_name_6, "field 'matchName6'", TextView.class);
        target.startTime6 = Utils.findRequiredViewAsType(source, R.id.start_time_6, "field 'startTime6'", TextView.class);
        target.odds6 = Utils.findRequiredViewAsType(source, R.id.odds_6, "field 'odds6'", TextView.class);
        target.comment6 = Utils.findRequiredViewAsType(source, R.id.comment_6, "field 'comment6'", TextView.class);
        target.imageStatus6 = Utils.findRequiredViewAsType(source, R.id.image_status_6, "field 'imageStatus6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the nulling below act on one reference.
        T target = this.target;
        // Null here means unbind already ran, so calling it twice throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field set by the constructor is nulled here in the same order; a field added to
        // the constructor but not here would keep its view referenced after unbind.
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
        // Cleared last, so any later unbind call hits the guard above.
        this.target = null;
    }
}
