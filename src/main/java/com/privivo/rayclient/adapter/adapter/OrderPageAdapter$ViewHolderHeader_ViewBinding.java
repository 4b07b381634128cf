/*
 * Connects the three views of the header row to its ViewHolderHeader and clears them again. unbind
 * can run only once, because it drops the target after nulling the fields.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class OrderPageAdapter$ViewHolderHeader_ViewBinding<T extends OrderPageAdapter.ViewHolderHeader> implements Unbinder {
    protected T target;
    
    /**
     * A missing image_page, image or name id makes findRequiredView throw here. page is kept as a
     * plain View, with no cast.
     */
    @UiThread
    public OrderPageAdapter$ViewHolderHeader_ViewBinding(T target, View source) {
        this.target = target;
        
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.page = Utils.findRequiredView(source, R.id.image_page, "field 'page'");
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        
        // A repeated unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.name = null;
        target.page = null;
        target.image = null;
        
        // Clearing the target last lets the guard above detect a second call.
        this.target = null;
    }
}
