/*
 * Binds WalletRecordPage through ButterKnife: the constructor fills its four view fields, the text
 * color and the five strings from the fragment's root view and resources, and unbind clears only
 * the view fields.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 *  交易记录分类 选项卡页面
 */

public class WalletRecordPage_ViewBinding<T extends WalletRecordPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public WalletRecordPage_ViewBinding(T target, View view) {
        super(target, view.getContext());
        // Each findRequired lookup throws if the id is missing from the layout or has the wrong
        // type, and the error message names the field.
        target.mMainBack = Utils.findRequiredView(view, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(view, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mSmartPager = Utils.findRequiredViewAsType(view, R.id.smart_pager, "field 'mSmartPager'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

        Context context = view.getContext();
        Resources res = context.getResources();
        // The color is resolved once at bind time against the current theme.
        target.mTextColor = Utils.getColor(res, context.getTheme(), R.color.color_text);

        target.mRecordStr = res.getString(R.string.user_wallet_record);
        target.mTotalStr = res.getString(R.string.user_wallet_record_total);
        target.mSaveStr = res.getString(R.string.user_wallet_record_save);
        target.mTakeStr = res.getString(R.string.user_wallet_record_take);
        target.mPromoStr = res.getString(R.string.user_wallet_record_promo);
    }

    @Override
    public void unbind() {
        // The target is held in a local variable so its view fields can still be nulled after the
        // base unbind; the strings and color stay set.
        T target = this.target;
        super.unbind();

        target.mMainBack = null;
        target.mMainMessage = null;
        target.mSmartPager = null;
        target.mViewPager = null;
    }
}
