/*
 * Connects ProxyDialog's annotated fields to the inflated layout and to theme resources, and
 * clears the view references again. The constructor looks up each view by id inside source and
 * assigns it to the target. It then resolves the two button drawables and four colors through the
 * source context's resources and theme. unbind nulls the view fields and the target reference,
 * while the drawables and colors stay assigned.
 */
package com.privivo.rayclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class ProxyDialog_ViewBinding<T extends ProxyDialog> implements Unbinder {
    /**
     * Becomes null once unbind has run; unbind checks it to reject a second call.
     */
    protected T target;

    @UiThread
    public ProxyDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequired call throws with the field name in its message if the id is absent
        // from source. The AsType variants also require the view to be of the given class.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mName = Utils.findRequiredViewAsType(source, R.id.proxy_name, "field 'mName'", TextView.class);
        target.mQQMsg = Utils.findRequiredViewAsType(source, R.id.proxy_qq_message, "field 'mQQMsg'", TextView.class);
        target.mQQ = Utils.findRequiredViewAsType(source, R.id.proxy_qq, "field 'mQQ'", EditText.class);
        target.mQQLine = Utils.findRequiredView(source, R.id.proxy_qq_line, "field 'mQQLine'");
        target.mWebsiteMsg = Utils.findRequiredViewAsType(source, R.id.proxy_website_message, "field 'mWebsiteMsg'", TextView.class);
        target.mWebsite = Utils.findRequiredViewAsType(source, R.id.proxy_website, "field 'mWebsite'", EditText.class);
        target.mWebsiteLine = Utils.findRequiredView(source, R.id.proxy_website_line, "field 'mWebsiteLine'");
        target.mIntroduceMsg = Utils.findRequiredViewAsType(source, R.id.proxy_introduce_message, "field 'mIntroduceMsg'", TextView.class);
        target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.proxy_introduce, "field 'mIntroduce'", EditText.class);
        target.mIntroduceLine = Utils.findRequiredView(source, R.id.proxy_introduce_line, "field 'mIntroduceLine'");
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);

        // Resources come from the view's own context, so drawables and colors resolve against the
        // theme the layout was inflated with.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.mChooseStyle = Utils.getDrawable(res, theme, R.drawable.button_choose);
        target.mBrokenStyle = Utils.getDrawable(res, theme, R.drawable.button_broken);
        target.mTextColor = Utils.getColor(res, theme, R.color.color_text);
        target.mHintColor = Utils.getColor(res, theme, R.color.color_white_hint);
        target.mProcessColor = Utils.getColor(res, theme, R.color.color_process);
        target.mCalculatorColor = Utils.getColor(res, theme, R.color.color_content_calculator);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Only views are cleared; the drawables, the colors and lineColor keep their values.
        target.mContent = null;
        target.mName = null;
        target.mQQMsg = null;
        target.mQQ = null;
        target.mQQLine = null;
        target.mWebsiteMsg = null;
        target.mWebsite = null;
        target.mWebsiteLine = null;
        target.mIntroduceMsg = null;
        target.mIntroduce = null;
        target.mIntroduceLine = null;
        target.mConfirmBtn = null;
        target = null;
    }
}
