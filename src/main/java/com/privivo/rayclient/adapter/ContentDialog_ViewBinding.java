/*
 * Binds ContentDialog to its inflated layout: the constructor looks up seven required views, then
 * loads two bitmaps, two drawables and two colors into the dialog's fields from the view context's
 * resources and theme. unbind() clears the view references and marks the binding as spent.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class ContentDialog_ViewBinding<T extends ContentDialog> implements Unbinder {
	protected T target;

	@UiThread
	public ContentDialog_ViewBinding(T target, View source) {
		this.target = target;

		// Each required lookup throws with the field name if the id is missing from the layout, so
		// all seven ids must exist.
		target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mImagePage = Utils.findRequiredView(source, R.id.image_page, "field 'mImagePage'");
		target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
		target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
		target.mBtnContent = Utils.findRequiredView(source, R.id.button_content, "field 'mBtnContent'");
		target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'mCancelBtn'", TextView.class);
		target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", TextView.class);

		Context context = source.getContext();
		Resources resources = context.getResources();
		Resources.Theme theme = context.getTheme();
		// Both bitmaps are decoded as soon as the binding is built, even though a given dialog
		// shows at most one of them.
		target.mSuccessBp = BitmapFactory.decodeResource(resources, R.mipmap.main_success_logo);
		target.mWarningBp = BitmapFactory.decodeResource(resources, R.mipmap.main_warning_logo);
		// Drawables and colors are resolved with the context theme, so themed resources give the
		// value for that theme.
		target.mSuccessStyle = Utils.getDrawable(resources, theme, R.drawable.content_adapter_success);
		target.mNormalStyle = Utils.getDrawable(resources, theme, R.drawable.content_adapter);
		target.mProcessColor = Utils.getColor(resources, theme, R.color.color_process);
		target.mHintColor = Utils.getColor(resources, theme, R.color.color_text_hint);
	}

	/**
	 * Clears only the seven views; bitmaps, drawables and colors stay on the target, and a second
	 * call throws because target is already null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mContent = null;
		target.mImagePage = null;
		target.mImage = null;
		target.mMessage = null;
		target.mBtnContent = null;
		target.mCancelBtn = null;
		target.mConfirmBtn = null;

		this.target = null;
	}
}
