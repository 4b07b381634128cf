/*
 * Binds a WalletPayContentPage to the views of its inflated layout and preloads the bitmaps and
 * strings it uses. The constructor looks up each view by id under the given root and stores it on
 * the target's fields, grouped by the layout's navigation, Wap, QR code and info sections. It then
 * decodes a set of bank bitmaps and reads three strings from the root view's Resources. unbind
 * runs the base unbind and then nulls the view fields, so the constructor must have run before the
 * page reads any of them.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 * 个人中心 - 钱包 - 充值内容
 */

public class WalletPayContentPage_ViewBinding<T extends WalletPayContentPage> extends
		BaseFragment_ViewBinding<T> {

	/**
	 * Runs on the UI thread, and the layout passed as source must contain every id looked up
	 * below, because each required lookup throws IllegalStateException naming the quoted field
	 * when its id is absent.
	 */
	@UiThread
	public WalletPayContentPage_ViewBinding(T target, View source) {
		// The base binding receives the page and the root view's context; every lookup after this
		// reads from source directly.
		super(target, source.getContext());

		// 主页
		target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
		// The typed lookup also casts the found view, so a navigation_message that is not a
		// TextView fails here at bind time instead of at first use.
		target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
		// Wap
		target.mWapPage = Utils.findRequiredView(source, R.id.wap_page, "field 'mWapPage'");
		target.mWapBalance = Utils.findRequiredViewAsType(source, R.id.wap_balance, "field 'mWapBalance'", TextView.class);
		target.mWapBtn = Utils.findRequiredViewAsType(source, R.id.wap_button, "field 'mWapBtn'", Button.class);
		target.mMessage = Utils.findRequiredViewAsType(source, R.id.message_service, "field 'mMessage'", TextView.class);
		// QRCode
		target.mQRMessage = Utils.findRequiredViewAsType(source, R.id.qrcode_message, "field 'mQRMessage'", TextView.class);
		// Section containers such as this one are bound as plain View, so any widget type at that
		// id passes the lookup.
		target.mQRPage = Utils.findRequiredView(source, R.id.qrcode_page, "field 'mQRPage'");
		target.mQRImage = Utils.findRequiredViewAsType(source, R.id.qrcode_image, "field 'mQRImage'", ImageView.class);
		target.mQRBtn = Utils.findRequiredViewAsType(source, R.id.qrcode_button, "field 'mQRBtn'", Button.class);
		target.mQRPay = Utils.findRequiredViewAsType(source, R.id.qrcode_create_pay, "field 'mQRPay'", TextView.class);
		target.mQRMain = Utils.findRequiredViewAsType(source, R.id.qrcode_main, "field 'mQRMain'", TextView.class);
		// Info
		target.mInfoPage = Utils.findRequiredView(source, R.id.info_page, "field 'mInfoPage'");
		target.mInfoImage = Utils.findRequiredViewAsType(source, R.id.info_image, "field 'mInfoImage'", ImageView.class);
		target.mInfoMessage = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'mInfoMessage'", TextView.class);
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
		target.mInfoBtn = Utils.findRequiredViewAsType(source, R.id.info_button, "field 'mInfoBtn'", TextView.class);

		// Bitmap
		Resources resources = source.getResources();
		// Each bank image is decoded into a full Bitmap while the binding is built, so all 27 are
		// held on the target at once; decodeResource returns null for a resource it cannot decode,
		// leaving that field null.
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

		// Strings are read once with the current configuration, and a missing id throws
		// Resources.NotFoundException during binding.
		target.mSaveStr = resources.getString(R.string.user_wallet_content_qrcode_save);
		target.mPermissionsStr = resources.getString(R.string.user_wallet_content_permissions);
		target.mCopyStr = resources.getString(R.string.user_promote_copy);
	}

	@Override
	public void unbind() {
		// The target is copied to a local before super.unbind() runs, so the nulling below does
		// not read the base class's field after that call.
		WalletPayContentPage target = (WalletPayContentPage) this.target;

		super.unbind();

		// 主页
		target.mMainBack = null;
		target.mMainMessage = null;
		// Wap
		target.mWapPage = null;
		target.mWapBalance = null;
		target.mWapBtn = null;
		target.mMessage = null;
		// QRCode
		target.mQRMessage = null;
		target.mQRPage = null;
		target.mQRImage = null;
		target.mQRBtn = null;
		target.mQRPay = null;
		target.mQRMain = null;
		// Info
		target.mInfoPage = null;
		target.mInfoImage = null;
		target.mInfoMessage = null;
		target.mContainer = null;
		// The view fields are the ones cleared; the bitmaps and strings set in the constructor
		// keep their values on the target.
		target.mInfoBtn = null;
	}
}
