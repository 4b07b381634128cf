/*
 * Butter Knife binding for WalletPage: it looks up the header, balance, withdrawal button and list
 * views in the fragment root, decodes the seven pay-type icon bitmaps, reads the wallet title
 * string, and clears the view fields on unbind.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletPage_ViewBinding<T extends WalletPage> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public WalletPage_ViewBinding(T target,View source) {
    super(target, source.getContext());

    // Each lookup throws if its id is absent from the layout, so the page layout must contain all
    // six views.
    target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
    target.mMainSettings = Utils.findRequiredView(source, R.id.main_settings, "field 'mMainSettings'");
    target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
    target.mUserBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'mUserBalance'", TextView.class);
    target.mWithdrawalBtn = Utils.findRequiredViewAsType(source, R.id.button_withdrawal, "field 'mWithdrawalBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

    Resources res = source.getResources();
    // The bitmaps are decoded again each time a binding is built, from the resources of the source
    // view.
    target.mAlipayBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_alipay);
    target.mBankBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_bank);
    target.mJingDongBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_jingdong);
    target.mRechargeBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_recharge);
    target.mTencentBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_tencent);
    target.mUnionPayBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_unionpay);
    target.mWeChatPayBp = BitmapFactory.decodeResource(res,R.mipmap.user_store_wechatpay);

    target.mWalletStr = source.getResources().getString(R.string.user_wallet);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below can still be cleared
    // however the base class handles its own reference.
    WalletPage target = (WalletPage) this.target;

    super.unbind();

    target.mMainBack = null;
    target.mMainSettings = null;
    target.mMainMessage = null;

    target.mUserBalance = null;
    target.mWithdrawalBtn = null;
    target.mRecyclerView = null;
  }
}
