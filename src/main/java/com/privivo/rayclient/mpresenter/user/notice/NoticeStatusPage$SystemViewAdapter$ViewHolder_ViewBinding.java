/*
 * Binds the per-message holder of NoticeStatusPage's system adapter. The constructor finds the
 * status and content views by id and stores them in the holder, and it throws if either is missing
 * or is not a TextView. unbind sets both fields and the target to null, and calling it again
 * throws because the target is already gone.
 */
package com.privivo.rayclient.mpresenter.user.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class NoticeStatusPage$SystemViewAdapter$ViewHolder_ViewBinding<T extends NoticeStatusPage.SystemViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NoticeStatusPage$SystemViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.status,
                "field 'status'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content,
                "field 'content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.status = null;
        target.content = null;

        this.target = null;
    }
}
