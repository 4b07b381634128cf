/*
 * Binds a WalletBankCardPage fragment to its inflated layout. The constructor looks up each view
 * by id from the root and assigns it to the fragment's fields, then loads themed drawables and
 * colors and three strings into the fragment. unbind() later clears only the view references. The
 * constructor runs on the UI thread after the layout exists, because every lookup is required and
 * fails if the view is absent.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletBankCardPage_ViewBinding<T extends WalletBankCardPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public WalletBankCardPage_ViewBinding(T target, View source) {
        // The base binding receives the same context that is used below for resources and theme
        // lookups.
        super(target, source.getContext());
        // Each findRequired call fails with an error naming the quoted field if the id is missing
        // from the layout. The AsType variants also cast the found view to the given widget class,
        // so a type mismatch in the layout fails here too.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
        target.mBankMsg = Utils.findRequiredViewAsType(source, R.id.bank_message, "field 'mBankMsg'", TextView.class);
        target.mBankNumber = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'mBankNumber'", EditText.class);
        target.mBankCamera = Utils.findRequiredViewAsType(source, R.id.bank_camera, "field 'mBankCamera'", ImageView.class);
        target.mBankLine = Utils.findRequiredView(source, R.id.bank_line, "field 'mBankLine'");
        target.mBankBank = Utils.findRequiredViewAsType(source, R.id.bank_bank, "field 'mBankBank'", EditText.class);
        target.mBankImage = Utils.findRequiredViewAsType(source, R.id.bank_image, "field 'mBankImage'", ImageView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);

        // Drawables and colors are resolved through the context's theme, so any theme-dependent
        // values take the current theme's values. The strings need only the plain resources.
        Context context = source.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mChooseStyle = Utils.getDrawable(resources, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(resources, theme, R.drawable.button_broken);
        target.mTextColor = Utils.getColor(resources, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(resources, theme, R.color.color_white_hint);
        target.mProcessColor = Utils.getColor(resources, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(resources, theme, R.color.color_content_calculator);
        target.mBankCardStr = resources.getString(R.string.user_wallet_bank_card);
        target.mBankSelectStr = resources.getString(R.string.user_wallet_bank_card_bank_hint);
        target.mPermissionsStr = resources.getString(R.string.user_wallet_content_permissions);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() runs, so the clearing below does not
        // rely on the inherited target field afterwards.
        WalletBankCardPage target = this.target;
        super.unbind();
        // Only view references are nulled. The drawables, colors and strings loaded in the
        // constructor stay on the fragment after unbinding.
        target.mContent = null;
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainPage = null;

        target.mBankName = null;
        target.mBankMsg = null;
        target.mBankNumber = null;
        target.mBankCamera = null;
        target.mBankLine = null;
        target.mBankBank = null;
        target.mBankImage = null;
        target.mConfirmBtn = null;
    }
}
