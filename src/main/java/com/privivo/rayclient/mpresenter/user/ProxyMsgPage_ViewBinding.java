/*
 * Binds ProxyMsgPage's annotated fields from its inflated view and resources. The constructor
 * looks up the five required views by id and decodes the bitmap and the two strings. unbind nulls
 * only the view fields.
 */
package com.privivo.rayclient.mpresenter.user;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.privivo.rayclient.BaseFragment_ViewBinding;
import com.privivo.rayclient.R;

public class ProxyMsgPage_ViewBinding<T extends ProxyMsgPage> extends BaseFragment_ViewBinding<T> {

    @UiThread
    public ProxyMsgPage_ViewBinding(T target, View source) {
        super(target, source.getContext());

        // findRequiredView fails if the id is absent from the layout. The quoted field description
        // names the field in that failure.
        target.mMainBack = Utils.findRequiredView(source, R.id.main_back, "field 'mMainBack'");
        target.mMainMessage = Utils.findRequiredViewAsType(source, R.id.navigation_message, "field 'mMainMessage'", TextView.class);
        target.mMainService = Utils.findRequiredView(source, R.id.main_service, "field 'mMainService'");
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mButton = Utils.findRequiredViewAsType(source, R.id.proxy_button, "field 'mButton'", Button.class);

        Resources res = source.getResources();
        // Decodes at default options, and the result is never recycled here.
        // ProxyMsgPage.initImage scales from this bitmap.
        target.mProxyBp = BitmapFactory.decodeResource(res, R.mipmap.proxy_message_page);
        target.mProxyStr = res.getString(R.string.user_proxy_message);
        target.mBackStr = res.getString(R.string.back);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), and the view fields are cleared
        // through that local afterward.
        ProxyMsgPage target = this.target;
        super.unbind();

        // Only views are nulled. mProxyBp, mProxyStr and mBackStr stay set after unbinding.
        target.mMainBack = null;
        target.mMainMessage = null;
        target.mMainService = null;
        target.mImage = null;
        target.mButton = null;
    }
}
