/*
 * Binds each view field of a MatchPageAdapter.ViewHolder to its view in one item layout, and
 * unbinds them again. The constructor looks up each view by id under the given root view and
 * assigns it to the holder, so every field is set as soon as the constructor returns. unbind()
 * clears the same fields and drops the holder reference, so a binding can be released only once.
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
 * T is the holder type whose package-visible fields are written directly. The binding keeps it
 * only until unbind().
 */
public class MatchPageAdapter$ViewHolder_ViewBinding<T extends MatchPageAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder until unbind() sets it to null. The null check in unbind() relies on this
   * field.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy under source.
   */
  @UiThread
  public MatchPageAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind() knows which holder's fields to clear.
    this.target = target;

    // ButterKnife's Utils throws IllegalStateException when an id is absent under source or the
    // view has another type. The quoted field name only appears in that exception's message, so a
    // layout without any of these ids fails here rather than later in the adapter.
    target.imageGame = Utils.findRequiredViewAsType(source, R.id.image_game, "field 'imageGame'", ImageView.class);
    target.namePage = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'namePage'", TextView.class);
    target.round = Utils.findRequiredViewAsType(source, R.id.match_round, "field 'round'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.match_count, "field 'count'", AutofitTextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.match_score, "field 'score'", AutofitTextView.class);
    target.score2 = Utils.findRequiredViewAsType(source, R.id.match_score_2, "field 'score2'", AutofitTextView.class);
    // Looked up without a type because the holder declares this field as a plain View. The same
    // holds for the page and block containers below.
    target.scoreSpace = Utils.findRequiredView(source, R.id.match_score_space, "field 'scoreSpace'");
    target.stage = Utils.findRequiredViewAsType(source, R.id.match_stage, "field 'stage'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_logo_2, "field 'image2'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.match_message, "field 'message'", TextView.class);
    target.groupPage = Utils.findRequiredView(source, R.id.group_page, "field 'groupPage'");
    target.groupPage2 = Utils.findRequiredView(source, R.id.group_page_2, "field 'groupPage2'");
    target.blockPage = Utils.findRequiredView(source, R.id.block_page, "field 'blockPage'");
    target.blockPage2 = Utils.findRequiredView(source, R.id.block_page_2, "field 'blockPage2'");
    target.name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'name'", AutofitTextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.group_name_2, "field 'name2'", AutofitTextView.class);
    target.valuePage = Utils.findRequiredView(source, R.id.value_page, "field 'valuePage'");
    target.valuePage2 = Utils.findRequiredView(source, R.id.value_page_2, "field 'valuePage2'");
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", AutofitTextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value_2, "field 'value2'", AutofitTextView.class);
    target.imageCourage = Utils.findRequiredViewAsType(source, R.id.image_courage, "field 'imageCourage'", ImageView.class);
    target.imageCourage2 = Utils.findRequiredViewAsType(source, R.id.image_courage_2, "field 'imageCourage2'", ImageView.class);
    target.imageWarning = Utils.findRequiredViewAsType(source, R.id.image_warning, "field 'imageWarning'", ImageView.class);
    target.imageWarning2 = Utils.findRequiredViewAsType(source, R.id.image_warning_2, "field 'imageWarning2'", ImageView.class);
    target.statusPage = Utils.findRequiredView(source, R.id.match_status_page, "field 'statusPage'");
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.match_status, "field 'status'", TextView.class);
    target.successPage = Utils.findRequiredView(source, R.id.match_status_success_page, "field 'successPage'");
    target.success = Utils.findRequiredViewAsType(source, R.id.image_success, "field 'success'", ImageView.class);
    target.failure = Utils.findRequiredViewAsType(source, R.id.image_failure, "field 'failure'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is set back to null here, so the holder keeps no views
    // after unbind.
    target.imageGame = null;
    target.namePage = null;
    target.round = null;
    target.count = null;
    target.score = null;
    target.score2 = null;
    target.scoreSpace = null;
    target.stage = null;
    target.image = null;
    target.image2 = null;
    target.message = null;
    target.groupPage = null;
    target.groupPage2 = null;
    target.blockPage = null;
    target.blockPage2 = null;
    target.name = null;
    target.name2 = null;
    target.valuePage = null;
    target.valuePage2 = null;
    target.value = null;
    target.value2 = null;
    target.imageCourage = null;
    target.imageCourage2 = null;
    target.imageWarning = null;
    target.imageWarning2 = null;
    target.statusPage = null;
    target.imageStatus = null;
    target.status = null;
    target.successPage = null;
    target.success = null;
    target.failure = null;

    // Clearing the target last is what makes a later call fail the check above.
    this.target = null;
  }
}
