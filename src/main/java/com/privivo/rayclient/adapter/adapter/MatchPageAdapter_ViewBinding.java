/*
 * Fills a MatchPageAdapter's resource fields from a Context, all at once inside the constructor:
 * four status bitmaps, three button drawables, five colors and six strings. The View constructor
 * only forwards that view's context to the Context constructor. unbind drops the binding's
 * reference to the adapter and can succeed only once per binding.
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

public class MatchPageAdapter_ViewBinding<T extends MatchPageAdapter> implements Unbinder {
	protected T target;

	@Deprecated
	@UiThread
	public MatchPageAdapter_ViewBinding(T target, View source) {
		// Only the view's context is used here; the view itself is not kept.
		this(target, source.getContext());
	}

	@UiThread
	public MatchPageAdapter_ViewBinding(T target, Context context) {
		this.target = target;

		Resources res = context.getResources();
		// The theme is passed to each drawable and color lookup, so they resolve against this
		// context's current theme.
		Resources.Theme theme = context.getTheme();
		// Each decodeResource call builds a new Bitmap, so all four bitmaps are decoded again each
		// time a binding is constructed.
		target.mPlayBp = BitmapFactory.decodeResource(res, R.mipmap.match_status_play);
		target.mNormalBp = BitmapFactory.decodeResource(res, R.mipmap.match_status_normal);
		target.mVictoryBp = BitmapFactory.decodeResource(res, R.mipmap.match_status_victory);
		target.mFailureBp = BitmapFactory.decodeResource(res, R.mipmap.match_status_failure);
		target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_game_choose);
		target.mNormalStyle = Utils.getDrawable(res, theme, R.drawable.button_game);
		target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_border_normal);
		target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
		target.mCourageColor = Utils.getColor(res, theme, R.color.color_courage);
		target.mWarningColor = Utils.getColor(res, theme, R.color.color_warning);
		target.mPlayColor = Utils.getColor(res, theme, R.color.color_status_play);
		target.mNormalColor = Utils.getColor(res, theme, R.color.color_status_normal);
		target.mStatus0Str = res.getString(R.string.match_status_0);
		target.mStatus1Str = res.getString(R.string.match_status_1);
		target.mStatus2Str = res.getString(R.string.match_status_2);
		target.mHoursStr = res.getString(R.string.match_page_hours);
		target.mMinutesStr = res.getString(R.string.match_page_minutes);
		target.mStageStr = res.getString(R.string.match_stage);
	}

	@Override
	@CallSuper
	public void unbind() {
		// A second unbind on the same binding finds target already null and throws.
		if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
		// Only this reference is cleared; the values already assigned to the adapter's fields stay
		// in place.
		this.target = null;
	}
}
