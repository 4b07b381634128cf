package com.privivo.rayclient.mpresenter.user;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;
import com.privivo.rayclient.adapter.adapter.VerticalViewPager;

/**
 * Binds ProxyPage's annotated fields from its inflated view and resources. The constructor looks
 * up ten required views, including the VerticalViewPager, and reads the ten string resources:
 * titles, messages and contents for sets 2 to 4, plus the back label. unbind nulls the ten view
 * fields.
 */
public class ProxyPage_ViewBinding<T extends ProxyPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public ProxyPage_ViewBinding(T target, View source) {
        super(target, source.getContext());

        // findRequiredView and findRequiredViewAsType fail when the id is missing or the view has
        // the wrong type. The quoted field description names the field in that failure.
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainService = Utils.findRequiredView(source, R.id.main_service, "field 'mMainService'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VerticalViewPager.class);
        target.mProxyPage = Utils.findRequiredView(source, R.id.proxy_page, "field 'mProxyPage'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.proxy_title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.proxy_message, "field 'mMessage'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.proxy_content, "field 'mContent'", TextView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.proxy_button, "field 'mButton'", Button.class);
        target.mProxyMsgPage = Utils.findRequiredViewAsType(source, R.id.proxy_message_page, "field 'mProxyMsgPage'", TextView.class);

        // The strings are read once at bind time, so showPage uses these cached values rather than
        // looking them up on each page change.
        Resources res = source.getResources();
        target.mTitle2Str = res.getString(R.string.user_proxy_2_title);
        target.mMessage2Str = res.getString(R.string.user_proxy_2_message);
        target.mContent2Str = res.getString(R.string.user_proxy_2_content);
        target.mTitle3Str = res.getString(R.string.user_proxy_3_title);
        target.mMessage3Str = res.getString(R.string.user_proxy_3_message);
        target.mContent3Str = res.getString(R.string.user_proxy_3_content);
        target.mTitle4Str = res.getString(R.string.user_proxy_4_title);
        target.mMessage4Str = res.getString(R.string.user_proxy_4_message);
        target.mContent4Str = res.getString(R.string.user_proxy_4_content);
        target.mBackStr = res.getString(R.string.back);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), and the fields are cleared through
        // that local afterward.
        ProxyPage target = this.target;
        super.unbind();

        // Only the view fields are nulled. The cached strings stay set after unbinding.
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainService = null;
        target.mViewPager = null;
        target.mProxyPage = null;
        target.mTitle = null;
        target.mMessage = null;
        target.mContent = null;
        target.mButton = null;
        target.mProxyMsgPage = null;
    }
}
