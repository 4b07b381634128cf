/*
 * Injects SettingPage's views and strings. Each view is found by id in the inflated layout, and
 * binding fails with an exception naming the field if it is absent; the four strings come from the
 * view's Resources. unbind releases the base binding first and then sets the nine view fields to
 * null, leaving the strings in place. No drawables or colors are resolved because SettingPage
 * declares none.
 */
package com.privivo.rayclient.mpresenter.user.setting;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class SettingPage_ViewBinding<T extends SettingPage> extends BaseFragment_ViewBinding<T> {


    @UiThread
    public SettingPage_ViewBinding(T target, View source) {
        super(target,source.getContext());
        // findRequiredViewAsType also checks the class, so a view that is not a TextView fails
        // here rather than when it is first used.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mUserMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mUserMobile'", TextView.class);
        target.mUserBirthday = Utils.findRequiredViewAsType(source,R.id.user_birthday, "field 'mUserBirthday'", TextView.class);
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mPageMobile = Utils.findRequiredView(source, R.id.page_mobile, "field 'mPageMobile'");
        target.mPageBirthday = Utils.findRequiredView(source, R.id.page_birthday, "field 'mPageBirthday'");
        target.mPagePassWord = Utils.findRequiredView(source, R.id.page_password, "field 'mPagePassWord'");
        target.mPageLogout = Utils.findRequiredView(source, R.id.page_logout, "field 'mPageLogout'");

        // The strings need no theme, so the view's Resources alone is enough.
        Resources resources = source.getResources();
        target.mSettingStr = resources.getString(R.string.user_setting);
        target.mBirthdayStr = resources.getString(R.string.user_setting_birthday_title);
        target.mSuccessStr = resources.getString(R.string.user_setting_birthday_success);
        target.mBackStr = resources.getString(R.string.back);
    }

    @Override
    public void unbind() {
        SettingPage target = (SettingPage) this.target;
        super.unbind();
        target.mUserName = null;
        target.mUserMobile = null;
        target.mUserBirthday = null;
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mPageMobile = null;
        target.mPageBirthday = null;
        target.mPagePassWord = null;
        target.mPageLogout = null;
    }
}
