/*
 * Fills an OrderPageAdapter's resource fields from a Context, all inside the constructor: two
 * stage bitmaps, five drawables, five colors and one string. The View constructor uses only that
 * view's context. unbind drops the binding's reference to the adapter and throws if called a
 * second time.
 */
package com.privivo.rayclient.adapter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class OrderPageAdapter_ViewBinding<T extends OrderPageAdapter> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public OrderPageAdapter_ViewBinding(T target, View source) {
    // Only the view's context is used; the view itself is not kept.
    this(target, source.getContext());
  }

  @UiThread
  public OrderPageAdapter_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    // The theme is passed to every drawable and color lookup so they resolve against this
    // context's theme.
    Resources.Theme theme = context.getTheme();
    // Each call decodes a fresh Bitmap, so both are decoded again each time a binding is built.
    target.mCloseBp = BitmapFactory.decodeResource(res, R.mipmap.calculator_stage_close);
    target.mOpenBp = BitmapFactory.decodeResource(res, R.mipmap.calculator_stage_open);
    target.mCalculatorStyle = Utils.getDrawable(res, theme, R.drawable.button_calculator);
    target.mChangeStyle = Utils.getDrawable(res, theme, R.drawable.content_calculator_change);
    target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.content_calculator_choose);
    target.mStakeStyle = Utils.getDrawable(res, theme, R.drawable.content_calculator_stake);
    target.mWarningStyle = Utils.getDrawable(res, theme, R.drawable.content_calculator_warning);
    target.mTextColor = Utils.getColor(res, theme, R.color.color_white);
    target.mOddsColor = Utils.getColor(res, theme, R.color.color_odds);
    target.mWarningColor = Utils.getColor(res, theme, R.color.color_warning);
    target.mCalculatorClose = Utils.getColor(res, theme, R.color.color_calculator_close);
    target.mCalculatorWarning = Utils.getColor(res, theme, R.color.color_calculator_warning);
    target.mStageStr = res.getString(R.string.match_stage);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the binding's reference is cleared; the fields already set on the adapter keep their
    // values.
    this.target = null;
  }
}
