/*
 * Binds PromotePage's fields from its inflated view and resources, and clears the view fields on
 * unbind. Each view is looked up with findRequiredView or findRequiredViewAsType, so a missing id
 * or a view of the wrong class fails binding with an error naming the field. The row containers,
 * the QQ panel and the main panel stay plain View, while the rest are cast to their widget types.
 * The text colour is resolved against the view's theme and the eight strings come from its
 * resources, all within the UI-thread constructor.
 */
package com.privivo.rayclient.mpresenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class PromotePage_ViewBinding<T extends PromotePage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PromotePage_ViewBinding(T target, View source) {
    // The base class is given the view's context, the same one the resources below are read from.
    super(target, source.getContext());

    target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
    target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
    target.mSmartPager = Utils.findRequiredViewAsType(source, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mPromotePage = Utils.findRequiredView(source, R.id.promote_page, "field 'mPromotePage'");
    target.mPromoteMessage = Utils.findRequiredViewAsType(source, R.id.promote_message, "field 'mPromoteMessage'", TextView.class);
    target.mPromoteBase = Utils.findRequiredViewAsType(source, R.id.promote_base, "field 'mPromoteBase'", TextView.class);
    target.mPromoteCopy = Utils.findRequiredViewAsType(source, R.id.promote_copy, "field 'mPromoteCopy'", TextView.class);
    target.mAppPage = Utils.findRequiredView(source, R.id.app_page, "field 'mAppPage'");
    target.mAppMessage = Utils.findRequiredViewAsType(source, R.id.app_message, "field 'mAppMessage'", TextView.class);
    target.mAppBase = Utils.findRequiredViewAsType(source, R.id.app_base, "field 'mAppBase'", TextView.class);
    target.mAppCopy = Utils.findRequiredViewAsType(source, R.id.app_copy, "field 'mAppCopy'", TextView.class);
    target.mCodePage = Utils.findRequiredView(source, R.id.code_page, "field 'mCodePage'");
    target.mCodeMessage = Utils.findRequiredViewAsType(source, R.id.code_message, "field 'mCodeMessage'", TextView.class);
    target.mCodeBase = Utils.findRequiredViewAsType(source, R.id.code_base, "field 'mCodeBase'", TextView.class);
    target.mCodeCopy = Utils.findRequiredViewAsType(source, R.id.code_copy, "field 'mCodeCopy'", TextView.class);
    target.mPromoteQQPage = Utils.findRequiredView(source, R.id.promote_qq_page, "field 'mPromoteQQPage'");
    target.mPromoteQQ = Utils.findRequiredViewAsType(source, R.id.promote_qq, "field 'mPromoteQQ'", TextView.class);
    target.mPromoteMainPage = Utils.findRequiredView(source, R.id.promote_main_page, "field 'mPromoteMainPage'");
    target.mButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'mButton'", Button.class);

    // Context, resources and theme all come from the source view; the colour goes through
    // Utils.getColor with the theme so theme-dependent colours resolve.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
    target.mPromoteStr = res.getString(R.string.user_promote_qrcode_message);
    target.mProxyStr = res.getString(R.string.user_proxy);
    target.mQRCodeMobileStr = res.getString(R.string.user_promote_qrcode_mobile);
    target.mQRCodeAppStr = res.getString(R.string.user_promote_qrcode_app);
    target.mPromoteMsgStr = res.getString(R.string.user_promote_promote);
    target.mAppMsgStr = res.getString(R.string.user_promote_app);
    target.mCodeMsgStr = res.getString(R.string.user_promote_code);
    target.mCopyStr = res.getString(R.string.user_promote_copy_message);
  }

  @Override
	public void unbind() {
    // Kept in a local before super.unbind() so the view fields can still be cleared after the base
    // class finishes.
    T target = this.target;
    super.unbind();

    // Only the 21 view references are cleared; the colour and string fields keep their values,
    // since they hold no view.
    target.mMainBack = null;
    target.mMainMessage = null;
    target.mSmartPager = null;
    target.mViewPager = null;
    target.mImage = null;
    target.mPromotePage = null;
    target.mPromoteMessage = null;
    target.mPromoteBase = null;
    target.mPromoteCopy = null;
    target.mAppPage = null;
    target.mAppMessage = null;
    target.mAppBase = null;
    target.mAppCopy = null;
    target.mCodePage = null;
    target.mCodeMessage = null;
    target.mCodeBase = null;
    target.mCodeCopy = null;
    target.mPromoteQQPage = null;
    target.mPromoteQQ = null;
    target.mPromoteMainPage = null;
    target.mButton = null;
  }
}
