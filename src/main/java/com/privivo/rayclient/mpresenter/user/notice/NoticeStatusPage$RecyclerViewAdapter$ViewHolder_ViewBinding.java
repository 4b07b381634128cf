/*
 * Binds the date-row holder of NoticeStatusPage's grouped adapter to its layout. The constructor
 * looks up the create_time text view and the container layout by id and stores them in the holder,
 * and it throws if either view is missing or has the wrong type. unbind clears both fields and the
 * target, and a second call throws.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class NoticeStatusPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends NoticeStatusPage.RecyclerViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NoticeStatusPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time,
                "field 'createTime'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container,
                "field 'container'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.createTime = null;
        target.container = null;

        this.target = null;
    }
}
