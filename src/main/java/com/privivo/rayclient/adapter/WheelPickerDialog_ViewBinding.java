/*
 * Connects WheelPickerDialog's six annotated views to the inflated layout and clears them again.
 * The constructor finds each view by id in source and checks its class where the field has a
 * specific type. unbind nulls every field and the target, and throws if it is called a second
 * time.
 */
package com.privivo.rayclient.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.privivo.rayclient.R;

public class WheelPickerDialog_ViewBinding<T extends WheelPickerDialog> implements Unbinder {
    /**
     * Cleared by unbind, after which any further unbind call throws.
     */
    protected T target;

    @UiThread
    public WheelPickerDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // The three wheel ids must refer to WheelPicker views, or the lookup throws.
        target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_picker_year, "field 'mWheelYear'", WheelPicker.class);
        target.mWheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_picker_month, "field 'mWheelMonth'", WheelPicker.class);
        target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_picker_day, "field 'mWheelDay'", WheelPicker.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'mConfirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mContent = null;
        target.mTitle = null;
        target.mWheelYear = null;
        target.mWheelMonth = null;
        target.mWheelDay = null;
        target.mConfirmBtn = null;
        target = null;
    }
}
