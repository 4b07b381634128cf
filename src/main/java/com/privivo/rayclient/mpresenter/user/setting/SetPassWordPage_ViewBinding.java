/*
 * Fills a SetPassWordPage's bound fields from its inflated view. Each view is looked up by id and
 * cast, then drawables and colors are resolved against the context's theme, and strings are loaded
 * from its Resources. unbind releases the base binding and then clears the view references, so the
 * page must not touch those views afterward. It mirrors the page's annotations, so a field added
 * there needs a matching assignment here.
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

public class SetPassWordPage_ViewBinding<T extends SetPassWordPage> extends BaseFragment_ViewBinding<T> {


    @UiThread
    public SetPassWordPage_ViewBinding(T target, View source) {
        // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the
        // quoted field when the id is missing from the layout. The AsType form also fails when the
        // view is not of the given class.
        super(target,source.getContext());
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainPage = Utils.findRequiredView(source, R.id.main_page, "field 'mMainPage'");
        target.mPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassWord'", TextView.class);

        target.mUserPass = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mUserPass'", EditText.class);
        target.mPassLine =  Utils.findRequiredView(source, R.id.password_line, "field 'mPassLine'");
        target.mPassPage = Utils.findRequiredView(source, R.id.password_page, "field 'mPassPage'");

        target.mPassNew = Utils.findRequiredViewAsType(source, R.id.password_new, "field 'mPassNew'", TextView.class);
        target.mUserPassNew = Utils.findRequiredViewAsType(source, R.id.user_password_new, "field 'mUserPassNew'", EditText.class);
        target.mPassNewLine = Utils.findRequiredView(source, R.id.password_new_line, "field 'mPassNewLine'");
        target.mPassNewPage = Utils.findRequiredView(source, R.id.password_new_page, "field 'mPassNewPage'");

        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mConfirm'", TextView.class);
        target.mUserConfirm = Utils.findRequiredViewAsType(source, R.id.user_password_confirm, "field 'mUserConfirm'", EditText.class);
        target.mConfirmLine = Utils.findRequiredView(source, R.id.password_confirm_line, "field 'mConfirmLine'");
        target.mConfirmPage = Utils.findRequiredView(source, R.id.password_confirm_page, "field 'mConfirmPage'");

        target.mConfirmBtn = Utils.findRequiredViewAsType(source,R.id.button_confirm,"field 'mConfirmBtn'", Button.class);

        // Drawables and colors are resolved with the context's theme so they follow it; the
        // strings only need the Resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(res,theme,R.drawable.button_broken);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(res,theme,R.color.color_white_hint);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(res,theme,R.color.color_content_calculator);
        target.mSettingStr = res.getString(R.string.user_setting_password);
        target.mConfirmStr = res.getString(R.string.register_password_confirm_hint);
        target.mBackStr = res.getString(R.string.back);
        target.mSuccessStr = res.getString(R.string.user_setting_password_success);
    }

    @Override
    public void unbind() {
        // Only the sixteen view fields are set to null. The resolved drawables, colors and strings
        // stay on the page.
        SetPassWordPage target = (SetPassWordPage) this.target;
        super.unbind();

        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainPage = null;
        target.mPassWord = null;
        target.mUserPass = null;
        target.mPassLine = null;
        target.mPassPage = null;
        target.mPassNew = null;
        target.mUserPassNew = null;
        target.mPassNewLine = null;
        target.mPassNewPage = null;
        target.mConfirm = null;
        target.mUserConfirm = null;
        target.mConfirmLine = null;
        target.mConfirmPage = null;
        target.mConfirmBtn = null;
    }
}
