/*
 * Connects each field of a SearchPageAdapter.ViewHolder3 to a view found by id inside the holder's
 * item layout, and later disconnects them. The constructor does every lookup in one pass against
 * the given source view. The layout must therefore contain every id listed, and the first one
 * absent stops construction with an exception. It fills 32 fields: eight header views from title
 * to mainPage, then three groups of eight. The first group uses plain ids and the next two use ids
 * ending in _2 and _3. unbind sets each of those fields back to null and succeeds only once per
 * binding.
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
 * The bound type is a type parameter rather than ViewHolder3 itself, so the same binding also
 * accepts a subclass of that holder and writes the fields it inherits.
 */
public class SearchPageAdapter$ViewHolder3_ViewBinding<T extends SearchPageAdapter.ViewHolder3> implements Unbinder {
    /**
     * Holds the holder being filled; it stays non-null from construction until unbind, which
     * relies on that to detect a second call.
     */
    protected T target;

    /**
     * Runs on the UI thread; source is the root of the item view, and each id below is searched
     * for within it.
     */
    @UiThread
    public SearchPageAdapter$ViewHolder3_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup finds the view under source by id and casts it to the given class; the
        // quoted text only names the field in the exception raised when the view is missing or of
        // another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", TextView.class);
        target.bonusPage = Utils.findRequiredViewAsType(source, R.id.bonus_page, "field 'bonusPage'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        // This id must belong to an AutofitTextView, not a plain TextView, or the cast check
        // fails.
        target.number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'number'", AutofitTextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        // Bound without a type check, so mainPage stays a plain View and any widget may carry this
        // id.
        target.mainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mainPage'");
        // First of three groups of eight views with the same roles; the later groups differ only
        // by the _2 or _3 suffix on every id.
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
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
        target.name3 = Utils.findRequiredViewAsType(source, R.id.odds_group_name_3, "field 'name3'", TextView.class);
        target.stage3 = Utils.findRequiredViewAsType(source, R.id.match_stage_3, "field 'stage3'", TextView.class);
        target.matchName3 = Utils.findRequiredViewAsType(source, R.id.match_name_3, "field 'matchName3'", TextView.class);
        target.startTime3 = Utils.findRequiredViewAsType(source, R.id.start_time_3, "field 'startTime3'", TextView.class);
        target.odds3 = Utils.findRequiredViewAsType(source, R.id.odds_3, "field 'odds3'", TextView.class);
        target.comment3 = Utils.findRequiredViewAsType(source, R.id.comment_3, "field 'comment3'", TextView.class);
        target.imageStatus3 = Utils.findRequiredViewAsType(source, R.id.image_status_3, "field 'imageStatus3'", ImageView.class);
    }

    /**
     * Subclasses that override unbind must call this version, since it is the one that releases
     * this holder's fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated call fails here instead of silently doing nothing.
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
        target.image3 = null;
        target.name3 = null;
        target.stage3 = null;
        target.matchName3 = null;
        target.startTime3 = null;
        target.odds3 = null;
        target.comment3 = null;
        target.imageStatus3 = null;

        // Cleared only after the fields, so the check above catches any later call.
        this.target = null;
    }
}
