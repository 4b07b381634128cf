/*
 * Connects the views of a type-2 order row to the fields of its ViewHolder2, and later disconnects
 * them. The constructor looks up each view by id in the row's root view and stores it on the
 * target holder. unbind then nulls every field and drops its own reference to the holder. The two
 * calls must come in that order, and unbind can run only once.
 */
package com.privivo.rayclient.adapter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

/**
 * Pairs one ViewHolder2 with its row view. ButterKnife.bind finds this class from the holder's
 * class name followed by _ViewBinding.
 */
public class OrderPageAdapter$ViewHolder2_ViewBinding<T extends OrderPageAdapter.ViewHolder2>
        implements Unbinder {
    /**
     * The holder whose fields this object fills. It is null after unbind, and the guard in unbind
     * relies on that.
     */
    protected T target;

    /**
     * The lookups walk the view tree, so construction belongs on the main thread.
     */
    @UiThread
    public OrderPageAdapter$ViewHolder2_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type. A layout that loses one of these ids therefore
        // fails here, not later through a null field.
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", LinearLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'name'", TextView.class);
        target.bonus = Utils.findRequiredViewAsType(source, R.id.bonus, "field 'bonus'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.stake = Utils.findRequiredViewAsType(source, R.id.stake, "field 'stake'", EditText.class);
        target.calculator1 = Utils.findRequiredViewAsType(source, R.id.calculator_1, "field 'calculator1'", TextView.class);
        target.calculator2 = Utils.findRequiredViewAsType(source, R.id.calculator_2, "field 'calculator2'", TextView.class);
        target.calculator3 = Utils.findRequiredViewAsType(source, R.id.calculator_3, "field 'calculator3'", TextView.class);
        target.calculator4 = Utils.findRequiredViewAsType(source, R.id.calculator_4, "field 'calculator4'", TextView.class);
        target.calculator5 = Utils.findRequiredViewAsType(source, R.id.calculator_5, "field 'calculator5'", TextView.class);
        target.calculator6 = Utils.findRequiredViewAsType(source, R.id.calculator_6, "field 'calculator6'", TextView.class);
        target.calculator7 = Utils.findRequiredViewAsType(source, R.id.calculator_7, "field 'calculator7'", TextView.class);
        target.calculator8 = Utils.findRequiredViewAsType(source, R.id.calculator_8, "field 'calculator8'", TextView.class);
        target.calculator9 = Utils.findRequiredViewAsType(source, R.id.calculator_9, "field 'calculator9'", TextView.class);
        target.calculator0 = Utils.findRequiredViewAsType(source, R.id.calculator_0, "field 'calculator0'", TextView.class);
        // calculatorMaxPage and delete are taken as plain Views with no cast, so any widget may
        // carry those ids.
        target.calculatorMaxPage = Utils.findRequiredView(source, R.id.calculator_max_page, "field 'calculatorMaxPage'");
        target.calculatorMax = Utils.findRequiredViewAsType(source, R.id.calculator_max, "field 'calculatorMax'", TextView.class);
        target.delete = Utils.findRequiredView(source, R.id.calculator_delete, "field 'delete'");
        target.confirm = Utils.findRequiredViewAsType(source, R.id.calculator_confirm, "field 'confirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the reference already cleared and throws, instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainPage = null;
        target.container = null;
        target.name = null;
        target.bonus = null;
        target.count = null;
        target.stake = null;
        target.calculator1 = null;
        target.calculator2 = null;
        target.calculator3 = null;
        target.calculator4 = null;
        target.calculator5 = null;
        target.calculator6 = null;
        target.calculator7 = null;
        target.calculator8 = null;
        target.calculator9 = null;
        target.calculator0 = null;
        target.calculatorMaxPage = null;
        target.calculatorMax = null;
        target.delete = null;
        target.confirm = null;

        // The target is cleared last so the guard above can detect a repeated call, and so this
        // object stops holding the row's views.
        this.target = null;
    }
}
