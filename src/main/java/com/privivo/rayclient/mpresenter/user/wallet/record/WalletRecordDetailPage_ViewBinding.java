/*
 * Connects WalletRecordDetailPage to its layout. The constructor looks up each bound text view and
 * the back button by id in the given root view, and reads the three status colours and every label
 * string from the context's resources. unbind clears the view fields again. The colours and
 * strings are read only once, when the binding is created, so later changes to the theme or
 * resources do not reach fields that are already filled.
 */
package com.privivo.rayclient.mpresenter.user.wallet.record;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletRecordDetailPage_ViewBinding<T extends WalletRecordDetailPage> extends BaseFragment_ViewBinding<T> {
    /**
     * Every lookup is required: it throws if the id is missing from source or, for the typed
     * lookups, if the view is not a TextView.
     */
    @UiThread public WalletRecordDetailPage_ViewBinding(T target, View source) {
        super(target, source.getContext());
        // The back button is kept as a plain View, so no type check is made for it.
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mAmountStatus = Utils.findRequiredViewAsType(source, R.id.record_amount_status, "field 'mAmountStatus'", TextView.class);
        target.mCreateStatus = Utils.findRequiredViewAsType(source, R.id.record_create_status, "field 'mCreateStatus'", TextView.class);
        target.mMethodStatus = Utils.findRequiredViewAsType(source, R.id.record_method_status, "field 'mMethodStatus'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.record_amount, "field 'mAmount'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.record_type, "field 'mType'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.record_status, "field 'mStatus'", TextView.class);
        target.mCreate = Utils.findRequiredViewAsType(source, R.id.record_create, "field 'mCreate'", TextView.class);
        target.mMethod = Utils.findRequiredViewAsType(source, R.id.record_method, "field 'mMethod'", TextView.class);
        target.mOrder = Utils.findRequiredViewAsType(source, R.id.record_order, "field 'mOrder'", TextView.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.record_remark, "field 'mRemark'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message_service, "field 'mMessage'", TextView.class);

        // Colours are resolved through the context's resources together with its theme; strings
        // come from the resources alone.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // These three values are the colours setStatusText applies for status codes 1, 2 and 3.
        target.mSuccessColor = Utils.getColor(res, theme, R.color.color_success);
        target.mWarningColor = Utils.getColor(res, theme, R.color.color_warning);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mSuccessStr = res.getString(R.string.user_wallet_record_status_success);
        target.mWarningStr = res.getString(R.string.user_wallet_record_status_warning);
        target.mProcessStr = res.getString(R.string.user_wallet_record_status_process);
        // The trade type labels and the field captions are all read here, in the same order as the
        // fields are declared in the page.
        target.mSaveStr = res.getString(R.string.user_wallet_record_save);
        target.mTakeStr = res.getString(R.string.user_wallet_record_take);
        target.mPromoStr = res.getString(R.string.user_wallet_record_promo);
        target.mRecordStr = res.getString(R.string.user_wallet_record);
        target.mAmountSaveStr = res.getString(R.string.user_wallet_record_save_amount);
        target.mAmountTakeStr = res.getString(R.string.user_wallet_record_take_amount);
        target.mAmountPromoStr = res.getString(R.string.user_wallet_record_promo_amount);
        target.mCreateSaveStr = res.getString(R.string.user_wallet_record_save_create);
        target.mCreateTakeStr = res.getString(R.string.user_wallet_record_take_create);
        target.mCreatePromoStr = res.getString(R.string.user_wallet_record_promo_create);
        target.mMethodSaveStr = res.getString(R.string.user_wallet_record_save_method);
        target.mMethodTakeStr = res.getString(R.string.user_wallet_record_take_method);
        target.mMethodPromoStr = res.getString(R.string.user_wallet_record_promo_method);
    }

    /**
     * Clears only the view fields; the colour and string values stay on the target.
     */
    @Override
    public void unbind() {
        // target is read from this.target before super.unbind() runs, and its fields are nulled
        // afterwards.
        WalletRecordDetailPage target = (WalletRecordDetailPage) this.target;
        super.unbind();
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mAmountStatus = null;
        target.mCreateStatus = null;
        target.mMethodStatus = null;
        target.mAmount = null;
        target.mType = null;
        target.mStatus = null;
        target.mCreate = null;
        target.mMethod = null;
        target.mOrder = null;
        target.mRemark = null;
        target.mMessage = null;
    }
}
