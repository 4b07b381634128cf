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

/**
 * Binds RegisterPage's views, drawables, colours and strings, written from its @Bind annotations.
 * Every view lookup is required, so the layout must contain each of these ids.
 */
public class RegisterPage_ViewBinding<T extends RegisterPage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public RegisterPage_ViewBinding(T target, View source) {
        super(target, source.getContext());

        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mUserPage = Utils.findRequiredView(source, R.id.username_page, "field 'mUserPage'");
        target.mUserLine = Utils.findRequiredView(source, R.id.username_line, "field 'mUserLine'");
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
        target.mPassPage = Utils.findRequiredView(source, R.id.password_page, "field 'mPassPage'");
        target.mPassLine = Utils.findRequiredView(source, R.id.password_line, "field 'mPassLine'");
        target.mPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassWord'", TextView.class);
        target.mPassPage2 = Utils.findRequiredView(source, R.id.password_confirm_page, "field 'mPassPage2'");
        target.mPassLine2 = Utils.findRequiredView(source, R.id.password_confirm_line, "field 'mPassLine2'");
        target.mPassWord2 = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mPassWord2'", TextView.class);
        target.mNamePage = Utils.findRequiredView(source, R.id.name_page, "field 'mNamePage'");
        target.mNameLine = Utils.findRequiredView(source, R.id.name_line, "field 'mNameLine'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mMobilePage = Utils.findRequiredView(source, R.id.mobile_page, "field 'mMobilePage'");
        target.mMobileLine = Utils.findRequiredView(source, R.id.mobile_line, "field 'mMobileLine'");
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
        target.mCodePage = Utils.findRequiredView(source, R.id.verification_page, "field 'mCodePage'");
        target.mCodeLine = Utils.findRequiredView(source, R.id.verification_line, "field 'mCodeLine'");
        target.mPromoteLine = Utils.findRequiredView(source, R.id.promote_line, "field 'mPromoteLine'");
        target.mPromote = Utils.findRequiredViewAsType(source, R.id.promote, "field 'mPromote'", TextView.class);
        target.mRegisterUser = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'mRegisterUser'", EditText.class);
        target.mRegisterPass = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mRegisterPass'", EditText.class);
        target.mRegisterPass2 = Utils.findRequiredViewAsType(source, R.id.register_password_confirm, "field 'mRegisterPass2'", EditText.class);
        target.mRegisterName = Utils.findRequiredViewAsType(source, R.id.register_name, "field 'mRegisterName'", EditText.class);
        target.mRegisterMobile = Utils.findRequiredViewAsType(source, R.id.register_mobile, "field 'mRegisterMobile'", EditText.class);
        target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.register_verification, "field 'mRegisterCode'", EditText.class);
        target.mRegisterPromote = Utils.findRequiredViewAsType(source, R.id.register_promote, "field 'mRegisterPromote'", EditText.class);
        target.mRegisterCodeBtn = Utils.findRequiredViewAsType(source, R.id.button_verification, "field 'mRegisterCodeBtn'", Button.class);
        target.mRegisterBtn2 = Utils.findRequiredViewAsType(source, R.id.button_register_confirm, "field 'mRegisterBtn2'", Button.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.mBackStr = res.getString(R.string.back);
        target.mSendCodeStr = res.getString(R.string.register_send_code);
        target.mRegisterBtnStr = res.getString(R.string.register_verification);
        target.mRegisterStr = res.getString(R.string.login_register);
        target.mNetWorkStr = res.getString(R.string.network_error_500);
        target.mBrokenStyle = Utils.getDrawable(res, theme, R.drawable.button_broken);
        target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_code);
        target.mButtonStyle = Utils.getDrawable(res, theme, R.drawable.button_code_choose);
        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mCodeTextColor = Utils.getColor(res, theme, R.color.color_text_hint);
        target.mHintColor = Utils.getColor(res, theme, R.color.color_white_hint);
        target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
    }

    /**
     * Only view fields are cleared; drawables, colours and strings keep their values.
     */
    @Override
    public void unbind() {
        RegisterPage target = this.target;
        super.unbind();

        target.mMainPage = null;
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mUserPage = null;
        target.mUserLine = null;
        target.mUserName = null;
        target.mPassPage = null;
        target.mPassLine = null;
        target.mPassWord = null;
        target.mPassPage2 = null;
        target.mPassLine2 = null;
        target.mPassWord2 = null;
        target.mNamePage = null;
        target.mNameLine = null;
        target.mName = null;
        target.mMobilePage = null;
        target.mMobileLine = null;
        target.mMobile = null;
        target.mCodePage = null;
        target.mCodeLine = null;
        target.mPromoteLine = null;
        target.mPromote = null;
        target.mRegisterUser = null;
        target.mRegisterPass = null;
        target.mRegisterPass2 = null;
        target.mRegisterName = null;
        target.mRegisterMobile = null;
        target.mRegisterCode = null;
        target.mRegisterPromote = null;
        target.mRegisterCodeBtn = null;
        target.mRegisterBtn2 = null;
    }
}
