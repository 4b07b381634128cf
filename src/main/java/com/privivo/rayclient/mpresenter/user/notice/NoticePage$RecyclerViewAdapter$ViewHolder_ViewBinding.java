/*
 * Wires a notice-list row's ViewHolder to its four child views when constructed and clears them on
 * unbind(); ButterKnife.bind in ViewHolder's constructor reaches this class.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class NoticePage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends NoticePage.RecyclerViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NoticePage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view is not of the
        // requested type, so layout and fields must stay in step.
        target.image = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image'", ImageView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.image = null;
        target.amount = null;
        target.createTime = null;
        target.content = null;

        this.target = null;
    }
}
