/*
 * Wires PassWordPage's annotated fields to the inflated layout and resources with ButterKnife. The
 * constructor first lets the base binding set up its part. It then looks up each view by ID and
 * fails with a message naming the field if a required view is missing or has the wrong class.
 * After that it resolves drawables and colours against the context's theme and reads strings from
 * its resources. unbind clears only the view references; the colour, drawable and string fields
 * stay set.
 */
package com.privivo.rayclient.mpresenter.user.login;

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

public class PassWordPage_ViewBinding<T extends PassWordPage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public PassWordPage_ViewBinding(T target, View source) {
        // The base binding runs first, so the base fragment's own fields are bound before this
        // page's.
        super(target, source.getContext());
        // findRequiredView throws when the ID is not in the layout, and the quoted field name
        // appears in that message.
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        // The AsType variant also checks the view's class, so a layout that puts another widget
        // type under this ID fails here instead of at first use.
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
        target.mForgotMobile = Utils.findRequiredViewAsType(source, R.id.forgot_mobile, "field 'mForgotMobile'", EditText.class);
        target.mMobileLine = Utils.findRequiredView(source, R.id.mobile_line, "field 'mMobileLine'");
        target.mMobilePage = Utils.findRequiredView(source, R.id.mobile_page, "field 'mMobilePage'");
        target.mForgotCodeBtn = Utils.findRequiredViewAsType(source, R.id.button_verification2, "field 'mForgotCodeBtn'", Button.class);
        target.mForgotCode = Utils.findRequiredViewAsType(source, R.id.forgot_verification, "field 'mForgotCode'", EditText.class);
        target.mCodeLine = Utils.findRequiredView(source, R.id.verification_line, "field 'mCodeLine'");
        target.mCodePage = Utils.findRequiredView(source, R.id.verification_page, "field 'mCodePage'");
        target.mPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassWord'", TextView.class);
        target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'mForgotPassword'", EditText.class);
        target.mPassLine = Utils.findRequiredView(source, R.id.password_line, "field 'mPassLine'");
        target.mPassPage = Utils.findRequiredView(source, R.id.password_page, "field 'mPassPage'");
        target.mForgotBtn = Utils.findRequiredViewAsType(source, R.id.button_forgot, "field 'mForgotBtn'", Button.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Passing the theme lets drawables and colours that refer to theme attributes resolve for
        // this context.
        target.mButtonStyle = Utils.getDrawable(res, theme, R.drawable.button_code_choose);
        target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_code);
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(res, theme, R.drawable.button_broken);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(res, theme, R.color.color_white_hint);
        target.mCodeTextColor = Utils.getColor(res, theme, R.color.color_text_hint);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
        // Strings are read once when the fragment is bound, so they use the resources and locale
        // in effect at that moment.
        target.mPassWordStr = res.getString(R.string.login_password_message);
        target.mBackStr = res.getString(R.string.back);
        target.mSendCodeStr = res.getString(R.string.register_send_code);
        target.mRegisterBtnStr = res.getString(R.string.register_verification);
        target.mSuccessStr = res.getString(R.string.user_setting_password_success);
        target.mNetWorkStr = res.getString(R.string.network_error_500);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before super.unbind(), so the fields below can be cleared
        // whatever the base class does with its own reference.
        PassWordPage target = this.target;
        super.unbind();

        // Clearing the view fields stops the fragment holding views after unbind; the resource
        // values are not cleared.
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainPage = null;
        target.mMobile = null;
        target.mForgotMobile = null;
        target.mMobileLine = null;
        target.mMobilePage = null;
        target.mForgotCodeBtn = null;
        target.mForgotCode = null;
        target.mCodeLine = null;
        target.mCodePage = null;
        target.mPassWord = null;
        target.mForgotPassword = null;
        target.mPassLine = null;
        target.mPassPage = null;
        target.mForgotBtn = null;
    }
}
