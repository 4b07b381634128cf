/*
 * Binds a WalletPayPage to its layout and loads the drawables, colors and strings it draws with.
 * The constructor resolves each view by id under the root and stores it on the target: section
 * containers for payer name, amount, bank and card, their input fields with message and underline
 * views, a RecyclerView and a confirm button. It then reads five drawables and six colors through
 * the root view's context and theme, followed by seven strings. unbind calls the base unbind and
 * then nulls each of the 30 view fields bound here.
 */
package com.privivo.rayclient.mpresenter.user.wallet;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 * 个人中心 - 钱包 - 充值
 */

public class WalletPayPage_ViewBinding<T extends WalletPayPage> extends BaseFragment_ViewBinding<T> {

	/**
	 * Runs on the UI thread; the layout given as source must hold every id below, since each
	 * required lookup throws IllegalStateException with the quoted field name when the id is
	 * missing.
	 */
	@UiThread
	public WalletPayPage_ViewBinding(T target, View source) {
		// The base binding gets the page and the root view's context; the lookups that follow read
		// from source.
		super(target, source.getContext());
		// Containers bound with findRequiredView are plain View, so only the id has to exist, not
		// any particular widget type.
		target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
		target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
		target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
		target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
		target.mInputPayerNamePage = Utils.findRequiredView(source, R.id.input_payername_page, "field 'mInputPayerNamePage'");
		target.mAmountPage = Utils.findRequiredView(source, R.id.amount_page, "field 'mAmountPage'");
		target.mInputAmountPage = Utils.findRequiredView(source, R.id.input_amount_page, "field 'mInputAmountPage'");
		target.mBankPage = Utils.findRequiredView(source, R.id.bank_page, "field 'mBankPage'");
		target.mCardPage = Utils.findRequiredView(source, R.id.card_page, "field 'mCardPage'");
		// Payer name, amount, card number and card password each bind a message TextView, an
		// EditText and a separate line View through matching id prefixes, so renaming one id in
		// the layout needs the matching constant here.
		target.mInputPayerNameMsg = Utils.findRequiredViewAsType(source, R.id.input_payername_message, "field 'mInputPayerNameMsg'", TextView.class);
		target.mInputPayerName = Utils.findRequiredViewAsType(source, R.id.input_payername, "field 'mInputPayerName'", EditText.class);
		target.mInputPayerNameLine = Utils.findRequiredView(source, R.id.input_payername_line, "field 'mInputPayerNameLine'");
		target.mInputAmountPrompt = Utils.findRequiredViewAsType(source, R.id.input_amount_prompt, "field 'mInputAmountPrompt'", TextView.class);
		target.mInputAmountMsg = Utils.findRequiredViewAsType(source, R.id.input_amount_message, "field 'mInputAmountMsg'", TextView.class);
		target.mInputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'mInputAmount'", EditText.class);
		target.mInputAmountLine = Utils.findRequiredView(source, R.id.input_amount_line, "field 'mInputAmountLine'");
		// bank_bank and card_card are bound as EditText, so the layout must declare an EditText or
		// a subclass at these ids or the typed lookup throws.
		target.mBankBank = Utils.findRequiredViewAsType(source, R.id.bank_bank, "field 'mBankBank'", EditText.class);
		target.mBankImage = Utils.findRequiredViewAsType(source, R.id.bank_image, "field 'mBankImage'", ImageView.class);
		target.mBankLine = Utils.findRequiredView(source, R.id.bank_line, "field 'mBankLine'");
		target.mCardCard = Utils.findRequiredViewAsType(source, R.id.card_card, "field 'mCardCard'", EditText.class);
		target.mCardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'mCardImage'", ImageView.class);
		target.mCardLine = Utils.findRequiredView(source, R.id.card_line, "field 'mCardLine'");
		target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", EditText.class);
		target.mCardNumberMsg = Utils.findRequiredViewAsType(source, R.id.card_number_message, "field 'mCardNumberMsg'", TextView.class);
		target.mCardNumberLine = Utils.findRequiredView(source, R.id.card_number_line, "field 'mCardNumberLine'");
		target.mCardPassword = Utils.findRequiredViewAsType(source, R.id.card_password, "field 'mCardPassword'", EditText.class);
		target.mCardPassMsg = Utils.findRequiredViewAsType(source, R.id.card_password_message, "field 'mCardPassMsg'", TextView.class);
		target.mCardPassLine = Utils.findRequiredView(source, R.id.card_password_line, "field 'mCardPassLine'");
		// This must be the support-library RecyclerView imported above; a different RecyclerView
		// class at this id fails the typed lookup.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);

		// Drawable
		Context context = source.getContext();
		// Resources and theme come from the same context, so theme-dependent values in the
		// drawables and colors below resolve against the page's theme.
		Resources resources = context.getResources();
		Resources.Theme theme = context.getTheme();
		// Drawables are fetched while binding, so a missing or broken resource fails here rather
		// than when the page first styles a view.
		target.mChooseStyle = Utils.getDrawable(resources, theme, R.drawable.button_choose);
		target.mBrokenStyle = Utils.getDrawable(resources, theme, R.drawable.button_broken);
		target.mGameStyle = Utils.getDrawable(resources, theme, R.drawable.content_game);
		target.mGameChooseStyle = Utils.getDrawable(resources, theme, R.drawable.content_game_choose);
		target.mLineStyle = Utils.getDrawable(resources, theme, R.drawable.content_line);

		// Color
		target.mTextColor = Utils.getColor(resources, theme, R.color.color_text);
		target.mHintColor = Utils.getColor(resources, theme, R.color.color_white_hint);
		target.mPlayColor = Utils.getColor(resources, theme, R.color.color_odds);
		target.mHighColor = Utils.getColor(resources, theme, R.color.color_text_highlight);
		target.mProcessColor = Utils.getColor(resources, theme, R.color.color_process);
		target.mCalculatorColor = Utils.getColor(resources, theme, R.color.color_content_calculator);

		// String
		target.mPayPromptStr = resources.getString(R.string.user_wallet_pay_prompt);
		target.mBackStr = resources.getString(R.string.back);
		target.mPayCardStr = resources.getString(R.string.user_wallet_pay_card);
		target.mBankStr = resources.getString(R.string.user_wallet_pay_bank_hint);
		target.mCardStr = resources.getString(R.string.user_wallet_pay_card_hint);
		target.mSuccessStr = resources.getString(R.string.user_wallet_pay_card_success);
		target.mFailureStr = resources.getString(R.string.user_wallet_pay_card_failure);
	}

	@Override
	public void unbind() {
		// The target is held in a local before super.unbind(), so clearing the fields below does
		// not read the base class's field after that call.
		WalletPayPage target = (WalletPayPage) this.target;

		super.unbind();
		// Every view bound in the constructor is nulled, in the same order; the drawables, colors
		// and strings keep their values.
		target.mContent = null;
		target.mMainBack = null;
		target.mMainMessage = null;
		target.mMainPage = null;
		target.mInputPayerNamePage = null;
		target.mAmountPage = null;
		target.mInputAmountPage = null;
		target.mBankPage = null;
		target.mCardPage = null;
		target.mInputPayerNameMsg = null;
		target.mInputPayerName = null;
		target.mInputPayerNameLine = null;
		target.mInputAmountPrompt = null;
		target.mInputAmountMsg = null;
		target.mInputAmount = null;
		target.mInputAmountLine = null;
		target.mBankBank = null;
		target.mBankImage = null;
		target.mBankLine = null;
		target.mCardCard = null;
		target.mCardImage = null;
		target.mCardLine = null;
		target.mCardNumber = null;
		target.mCardNumberMsg = null;
		target.mCardNumberLine = null;
		target.mCardPassword = null;
		target.mCardPassMsg = null;
		target.mCardPassLine = null;
		target.mRecyclerView = null;
		target.mConfirmBtn = null;
	}
}
