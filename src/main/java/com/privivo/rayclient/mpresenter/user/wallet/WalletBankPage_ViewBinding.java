/*
 * Binds a WalletBankPage fragment to its inflated layout. The constructor finds each view by id
 * from the root and stores it on the fragment. It then resolves themed drawables and colors and
 * seven strings the page uses for labels and dialogs. unbind() releases the views but leaves the
 * resource values in place. Binding happens on the UI thread once the layout is inflated.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class WalletBankPage_ViewBinding<T extends WalletBankPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public WalletBankPage_ViewBinding(T target, View source) {
        // The base binding gets the source view's context, the same one used below for resource
        // lookups.
        super(target, source.getContext());
        // Every lookup is required. A missing id fails with an error naming the quoted field, and
        // the AsType calls also cast to the given widget class.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        // The card row is bound as a plain View because the page only listens for its clicks. The
        // label inside it is bound separately as a TextView.
        target.mBankCardPage = Utils.findRequiredView(source, R.id.bank_card_page, "field 'mBankCardPage'");
        target.mBankCard = Utils.findRequiredViewAsType(source, R.id.bank_card, "field 'mBankCard'", TextView.class);
        target.mBankMsg = Utils.findRequiredViewAsType(source, R.id.bank_message, "field 'mBankMsg'", TextView.class);
        target.mBankAmount = Utils.findRequiredViewAsType(source, R.id.bank_amount, "field 'mBankAmount'", EditText.class);
        target.mBankLine = Utils.findRequiredView(source, R.id.bank_line, "field 'mBankLine'");
        target.mBankBalance = Utils.findRequiredViewAsType(source, R.id.bank_balance, "field 'mBankBalance'", TextView.class);
        target.mBankWithdrawal = Utils.findRequiredViewAsType(source, R.id.bank_withdrawal, "field 'mBankWithdrawal'", TextView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);

        // Drawables and colors go through the theme so theme-dependent values resolve for the
        // current theme. Strings are read from resources only.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(res, theme, R.drawable.button_broken);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(res, theme, R.color.color_white_hint);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
        // These strings back the page title, balance label, card placeholder, currency symbol and
        // dialog texts. mBankCardStr is also the placeholder text the page compares against to
        // tell whether a card is chosen.
        target.mWithdrawalStr = res.getString(R.string.user_wallet_withdrawal);
        target.mBalanceStr = res.getString(R.string.user_wallet_balance);
        target.mBankCardStr = res.getString(R.string.user_wallet_bank_card);
        target.mRenminbiStr = res.getString(R.string.symbol_renminbi);
        target.mBackStr = res.getString(R.string.back);
        target.mSuccessStr = res.getString(R.string.user_wallet_bank_success);
        target.mErrorStr = res.getString(R.string.gamble_order_balance);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() so the clearing below does not
        // rely on the inherited field afterwards.
        T target = this.target;
        super.unbind();
        // Only the twelve view fields are nulled. Drawables, colors and strings set in the
        // constructor remain on the fragment.
        target.mContent = null;
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainPage = null;
        target.mBankCardPage = null;
        target.mBankCard = null;
        target.mBankMsg = null;
        target.mBankAmount = null;
        target.mBankLine = null;
        target.mBankBalance = null;
        target.mBankWithdrawal = null;
        target.mConfirmBtn = null;
    }
}
