/*
 * Binds the views of one game grid item onto its holder and later clears them. The constructor
 * looks up each required view by id in the item view and stores it in the holder's fields. unbind
 * nulls those same fields and drops the holder, so it works only once for each binding.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class MatchPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends MatchPage.RecyclerViewAdapter.ViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public MatchPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error that carries its description string if the layout lacks
        // the id or the view has the wrong type.
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.image = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'name'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check after target was set to null by the first one, and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.content = null;
        target.image = null;
        target.name = null;
        target.line = null;

        this.target = null;
    }
}
