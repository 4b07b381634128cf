/*
 * Fills SetMobilePage's annotated fields from the inflated layout and resources, in the Butter
 * Knife binding style. The constructor looks up sixteen required views under source and casts
 * those declared as TextView, EditText or Button. It then loads four drawables and five colours
 * through the context's resources and theme, and six strings. unbind calls the base unbind and
 * nulls the same sixteen view fields, leaving the drawables, colours and strings in place.
 */
package com.privivo.rayclient.mpresenter.user.setting;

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

public class SetMobilePage_ViewBinding<T extends SetMobilePage> extends BaseFragment_ViewBinding<T> {
    
    @UiThread
    public SetMobilePage_ViewBinding(T target, View source) {
        // The base binding receives the source's context before this class assigns its own fields.
        super(target, source.getContext());
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from source,
        // so a layout that drops one of these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        // Fields typed as plain View need no cast and are assigned directly; the fields are
        // package-private, so this class lives in the same package.
        target.mMainBack = view;
        view = Utils.findRequiredView(source, R.id.navigation_message, "field 'mMainMessage'");
        // castView throws when the found view is not of the declared class, for example if the
        // layout turns this TextView into another widget type.
        target.mMainMessage = Utils.castView(view, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mMainPage = view;
        view = Utils.findRequiredView(source, R.id.password, "field 'mPassWord'");
        target.mPassWord = Utils.castView(view, R.id.password, "field 'mPassWord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_password, "field 'mUserPass'");
        target.mUserPass = Utils.castView(view, R.id.user_password, "field 'mUserPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.password_line, "field 'mPassLine'");
        target.mPassLine = view;
        view = Utils.findRequiredView(source, R.id.password_page, "field 'mPassPage'");
        target.mPassPage = view;
        view = Utils.findRequiredView(source, R.id.mobile, "field 'mMobile'");
        target.mMobile = Utils.castView(view, R.id.mobile, "field 'mMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'");
        target.mUserMobile = Utils.castView(view, R.id.user_mobile, "field 'mUserMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mobile_line, "field 'mMobileLine'");
        target.mMobileLine = view;
        view = Utils.findRequiredView(source, R.id.mobile_page, "field 'mMobilePage'");
        target.mMobilePage = view;
        view = Utils.findRequiredView(source, R.id.button_verification, "field 'mCodeBtn'");
        target.mCodeBtn = Utils.castView(view, R.id.button_verification, "field 'mCodeBtn'", Button.class);
        view = Utils.findRequiredView(source, R.id.user_verification, "field 'mUserCode'");
        target.mUserCode = Utils.castView(view, R.id.user_verification, "field 'mUserCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verification_line, "field 'mCodeLine'");
        target.mCodeLine = view;
        view = Utils.findRequiredView(source, R.id.verification_page, "field 'mCodePage'");
        target.mCodePage = view;
        view = Utils.findRequiredView(source, R.id.button_confirm, "field 'mConfirmBtn'");
        target.mConfirmBtn = Utils.castView(view, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);
        // Drawables and colours are resolved against this theme, so any theme-dependent values
        // follow the host's theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mButtonStyle = Utils.getDrawable(res, theme, R.drawable.button_code_choose);
        target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_code);
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(res, theme, R.drawable.button_broken);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(res, theme, R.color.color_white_hint);
        target.mCodeTextColor = Utils.getColor(res, theme, R.color.color_text_hint);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
        // Strings are read from the resources alone, without the theme.
        target.mSettingStr = res.getString(R.string.user_setting_mobile);
        target.mBackStr = res.getString(R.string.back);
        target.mSendCodeStr = res.getString(R.string.register_send_code);
        target.mRegisterBtnStr = res.getString(R.string.user_setting_mobile_verification);
        target.mRegisterSuccessStr = res.getString(R.string.user_setting_mobile_success);
        target.mNetWorkStr = res.getString(R.string.network_error_500);
    }

    @Override
    public void unbind() {
        // The stored target is cast to SetMobilePage so its fields can be assigned.
        SetMobilePage target = (SetMobilePage) this.target;
        super.unbind();
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainPage = null;
        target.mPassWord = null;
        target.mUserPass = null;
        target.mPassLine = null;
        target.mPassPage = null;
        target.mMobile = null;
        target.mUserMobile = null;
        target.mMobileLine = null;
        target.mMobilePage = null;
        target.mCodeBtn = null;
        target.mUserCode = null;
        target.mCodeLine = null;
        target.mCodePage = null;
        target.mConfirmBtn = null;
    }
}
