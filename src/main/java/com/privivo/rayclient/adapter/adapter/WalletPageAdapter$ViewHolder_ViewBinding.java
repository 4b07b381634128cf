/*
 * Wires and clears the view fields of one wallet record row holder. The constructor finds each
 * required child of the row view by id and stores it on the holder, so a missing or wrongly typed
 * view fails here rather than on first use. unbind later nulls the same fields and drops the
 * holder.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class WalletPageAdapter$ViewHolder_ViewBinding<T extends WalletPageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WalletPageAdapter$ViewHolder_ViewBinding(T target , View source) {
        this.target = target;

        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.createPage = Utils.findRequiredView(source, R.id.create_page, "field 'createPage'");
        target.createMsg = Utils.findRequiredViewAsType(source, R.id.create_message, "field 'createMsg'", TextView.class);
        target.tradeType = Utils.findRequiredViewAsType(source, R.id.trade_type, "field 'tradeType'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.tradeStatus = Utils.findRequiredViewAsType(source, R.id.trade_status, "field 'tradeStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.line = null;
        target.createPage = null;
        target.createMsg = null;
        target.tradeType = null;
        target.amount = null;
        target.createTime = null;
        target.tradeStatus = null;

        // Clearing the target is what makes any later unbind hit the check above.
        this.target = null;
    }
}
