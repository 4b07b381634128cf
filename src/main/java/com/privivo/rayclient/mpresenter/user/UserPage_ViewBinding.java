/*
 * Binds UserPage's annotated fields. The constructor looks up each view in the source view, checks
 * the typed ones against TextView or ImageView, and loads the border drawable and seven strings
 * from the source context's resources. unbind clears every view field after the base binding
 * unbinds.
 */
package com.privivo.rayclient.mpresenter.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

/**
 * Generic in T, so a UserPage subclass can reuse these assignments; the fields must stay
 * non-private in UserPage for these direct writes to compile.
 */
public class UserPage_ViewBinding<T extends UserPage> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public UserPage_ViewBinding(T target, View source) {
        // Gives the base binding the source's context before any field is set.
        super(target, source.getContext());

        //main
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainSettings = Utils.findRequiredView(source, R.id.main_settings, "field 'mMainSettings'");
        // findRequiredViewAsType also checks the view's class and fails if the view is of another
        // type.
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message,
                "field 'mMainMessage'", TextView.class);
        target.mGreeting = Utils.findRequiredViewAsType(source, R.id.greeting_message,
                "field 'mGreeting'", TextView.class);

        //item
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name,
                "field 'mUserName'", TextView.class);
        target.mUserBalance = Utils.findRequiredViewAsType(source, R.id.user_balance,
                "field 'mUserBalance'", TextView.class);
        target.mImageBalance = Utils.findRequiredViewAsType(source, R.id.image_balance,
                "field 'mImageBalance'", ImageView.class);
        target.mImageSearch = Utils.findRequiredViewAsType(source, R.id.image_search,
                "field 'mImageSearch'", ImageView.class);
        target.mImageNotice = Utils.findRequiredViewAsType(source, R.id.image_notice,
                "field 'mImageNotice'", ImageView.class);
        target.mImageMove = Utils.findRequiredViewAsType(source, R.id.image_move,
                "field 'mImageMove'", ImageView.class);
        target.mImageRules = Utils.findRequiredViewAsType(source, R.id.image_rules,
                "field 'mImageRules'", ImageView.class);
        target.mImageAbout = Utils.findRequiredViewAsType(source, R.id.image_about,
                "field 'mImageAbout'", ImageView.class);
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.user_version,
                "field 'mVersion'", TextView.class);

        //text
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.user_search,
                "field 'mSearch'", TextView.class);
        target.mNotice = Utils.findRequiredViewAsType(source, R.id.user_notice,
                "field 'mNotice'", TextView.class);
        target.mMove = Utils.findRequiredViewAsType(source, R.id.user_move,
                "field 'mMove'", TextView.class);
        target.mRules = Utils.findRequiredViewAsType(source, R.id.user_rules,
                "field 'mRules'", TextView.class);
        target.mAbout = Utils.findRequiredViewAsType(source, R.id.user_about,
                "field 'mAbout'", TextView.class);

        //page
        target.mPageBalance = Utils.findRequiredView(source, R.id.page_balance, "field 'mPageBalance'");
        target.mPageSearch = Utils.findRequiredView(source, R.id.page_search, "field 'mPageSearch'");
        target.mPageNotice = Utils.findRequiredView(source, R.id.page_notice, "field 'mPageNotice'");
        target.mPageNoticeHasNew = Utils.findRequiredView(source, R.id.page_notice_has_new, "field 'mPageNoticeHasNew'");
        target.mPageMove = Utils.findRequiredView(source, R.id.page_move, "field 'mPageMove'");
        target.mPageMoveHasNew = Utils.findRequiredView(source, R.id.page_move_has_new, "field 'mPageMoveHasNew'");
        target.mPageRules = Utils.findRequiredView(source, R.id.page_rules, "field 'mPageRules'");
        target.mPageAbout = Utils.findRequiredView(source, R.id.page_about, "field 'mPageAbout'");

        //page << page
        target.mPromotePage = Utils.findRequiredView(source, R.id.page_promote, "field 'mPromotePage'");
        target.mProxyPage = Utils.findRequiredView(source, R.id.page_proxy, "field 'mProxyPage'");
        target.mServicePage = Utils.findRequiredView(source, R.id.page_service, "field 'mServicePage'");

        //drawable
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // UserPage casts this drawable to GradientDrawable and adds a stroke, so the resource must
        // stay a shape drawable.
        target.mBorderStyle = Utils.getDrawable(res, theme, R.drawable.button_border);

        //string
        target.mUserStr = res.getString(R.string.user_navigation);
        target.mRenminbiStr = res.getString(R.string.symbol_renminbi);
        target.mVerifyingStr = res.getString(R.string.user_proxy_verifying);
        target.mBackStr = res.getString(R.string.back);
        // These three greetings are chosen by hour in UserPage.greetingByTime.
        target.morningStr = res.getString(R.string.user_welcome_0);
        target.afternoonStr = res.getString(R.string.user_welcome_1);
        target.eveningStr = res.getString(R.string.user_welcome_2);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() runs, so the clearing below uses the target captured at bind
        // time.
        T target = this.target;
        super.unbind();

        //main
        target.mMainBack = null;
        target.mMainSettings = null;
        target.mMainMessage = null;
        target.mGreeting = null;

        //item
        target.mUserName = null;
        target.mUserBalance = null;
        target.mImageBalance = null;
        target.mImageSearch = null;
        target.mImageNotice = null;
        target.mImageMove = null;
        target.mImageRules = null;
        target.mImageAbout = null;
        target.mVersion = null;

        //text
        target.mSearch = null;
        target.mNotice = null;
        target.mMove = null;
        target.mRules = null;
        target.mAbout = null;

        //page
        target.mPageBalance = null;
        target.mPageSearch = null;
        target.mPageNotice = null;
        target.mPageNoticeHasNew = null;
        target.mPageMove = null;
        target.mPageMoveHasNew = null;
        target.mPageRules = null;
        target.mPageAbout = null;

        //page << page
        target.mPromotePage = null;
        target.mProxyPage = null;
        target.mServicePage = null;
    }
}
