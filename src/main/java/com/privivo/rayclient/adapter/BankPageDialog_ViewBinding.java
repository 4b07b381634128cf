/*
 * Binds a bank-list dialog to its inflated layout: the constructor looks up three required views
 * from the source view, then fills the target's bitmap, color and string fields from the app
 * resources. Everything is written straight into the target's fields, so those fields must be
 * visible to this package. unbind() later releases the view references and marks the binding as
 * spent.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class BankPageDialog_ViewBinding<T extends BankPageDialog> implements Unbinder {
	/**
	 * The dialog being bound; set by the constructor and nulled by unbind(), which is how a second
	 * unbind() is detected.
	 */
	protected T target;

	@UiThread
	public BankPageDialog_ViewBinding(T target, View source) {
		this.target = target;

		// Each findRequiredView call fails with an exception naming the field when the id is
		// absent from the layout, so a layout without content, title or recycler_view cannot be
		// bound.
		target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

		// The context of the inflated view supplies both the resources and the theme used for the
		// color lookups below.
		Context context = source.getContext();
		Resources resources = context.getResources();
		Resources.Theme theme = context.getTheme();
		// Each of these 27 calls decodes a separate Bitmap as soon as the binding is built,
		// whether or not the dialog ever shows that image; the resource numbers run from 29 to 54
		// and then jump to 60.
		target.mICBCBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_29);
		target.mCCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_30);
		target.mABCBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_31);
		target.mCMBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_32);
		target.mCMBCBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_33);
		target.mBOCOBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_34);
		target.mPSBCBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_35);
		target.mBOCBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_36);
		target.mCIBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_37);
		target.mCEBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_38);
		target.mPABBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_39);
		target.mBOBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_40);
		target.mECITICBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_41);
		target.mCGBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_42);
		target.mSPDBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_43);
		target.mBOSBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_44);
		target.mNBCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_45);
		target.mHKBEABp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_46);
		target.mMCCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_47);
		target.mCBHBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_48);
		target.mNJCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_49);
		target.mBRCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_50);
		target.mHCCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_51);
		target.mSRCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_52);
		target.mHXBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_53);
		target.mCSCBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_54);
		target.mHSBBp = BitmapFactory.decodeResource(resources, R.mipmap.user_bank_60);
		// Colors are resolved against the view context's theme, so a themed color resource gives
		// the value for that theme.
		target.mTextColor = Utils.getColor(resources, theme, R.color.color_text);
		target.mHintColor = Utils.getColor(resources, theme, R.color.color_white_hint);
		// Read once at bind time; a later locale change does not update this string on the target.
		target.mBankCardStr = resources.getString(R.string.user_wallet_bank_card);
	}

	/**
	 * Clears only the three views; the bitmaps, colors and string stay set on the target.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mContent = null;
		target.mTitle = null;
		target.mRecyclerView = null;

		this.target = null;
	}
}
