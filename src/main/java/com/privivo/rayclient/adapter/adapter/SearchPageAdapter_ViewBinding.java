/*
 * Loads resources for a SearchPageAdapter from a Context into the adapter's fields: two decoded
 * bitmaps, four drawables, two colors and sixteen strings. Unlike the view-holder bindings, it
 * looks up no views. Its unbind only drops the binding's own reference, so the loaded resources
 * stay on the adapter.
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

public class SearchPageAdapter_ViewBinding<T extends SearchPageAdapter> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public SearchPageAdapter_ViewBinding(T target, View source) {
    // For callers that have only a View; it takes that view's context and then does the same work
    // as the Context constructor.
    this(target, source.getContext());
  }

  @UiThread
  public SearchPageAdapter_ViewBinding(T target, Context context) {
    this.target = target;

    // The theme is passed to each drawable and color lookup so that theme-dependent values resolve
    // against this context's theme.
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // BitmapFactory.decodeResource returns null when the image cannot be decoded, so these two
    // bitmap fields may be null.
    target.mVictoryBp = BitmapFactory.decodeResource(res, R.mipmap.main_victory);
    target.mFailureBp = BitmapFactory.decodeResource(res, R.mipmap.main_failure);
    target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_border);
    // mCompleteStyle loads the same drawable resource as mBorderStyle, and mConfirmStyle the same
    // as mWarningStyle, each through its own call.
    target.mCompleteStyle = Utils.getDrawable(res, theme, R.drawable.button_border);
    target.mWarningStyle = Utils.getDrawable(res, theme, R.drawable.button_border_warning);
    target.mConfirmStyle = Utils.getDrawable(res, theme, R.drawable.button_border_warning);
    target.mTextColor = Utils.getColor(res, theme, R.color.color_text_hint);
    target.mWarnColor = Utils.getColor(res, theme, R.color.color_warning);
    // All sixteen strings are resolved once here, in the context's configuration at the time of
    // binding.
    target.mSuccessStr = res.getString(R.string.gamble_order_content_success);
    target.mConfirmStr = res.getString(R.string.user_search_confirm);
    target.mCompleteStr = res.getString(R.string.user_search_complete);
    target.mCancelStr = res.getString(R.string.user_search_cancel);
    target.mNotCompleteStr = res.getString(R.string.user_search_not_complete);
    target.mNumberStr = res.getString(R.string.user_search_number);
    target.mStartTimeStr = res.getString(R.string.user_search_start_time);
    target.mReturnStr = res.getString(R.string.user_search_return);
    target.mType0Str = res.getString(R.string.gamble_bottom_type_0);
    target.mType1Str = res.getString(R.string.gamble_bottom_type_1);
    target.mLive1Str = res.getString(R.string.match_page_0);
    target.mLive0Str = res.getString(R.string.match_page_3);
    target.mStatusStr = res.getString(R.string.gamble_order_content_status);
    target.mMessageStr = res.getString(R.string.gamble_order_content_message);
    target.mBonusStr = res.getString(R.string.user_search_bonus);
    target.mBonusPageStr = res.getString(R.string.user_search_bonus_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only this binding's reference is cleared; the bitmaps, drawables, colors and strings remain
    // on the adapter.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
