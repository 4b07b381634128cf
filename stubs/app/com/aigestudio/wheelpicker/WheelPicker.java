// Stand-in for cn.aigestudio.wheelpicker:WheelPicker 1.1.3 (not served): a single-choice list of the items instead of a wheel.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends ListView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private List data = new ArrayList();
    private OnItemSelectedListener listener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemSelected(this, data.get(position), position);
        });
    }

    @SuppressWarnings("unchecked")
    public void setData(List data) {
        this.data = data;
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        setItemChecked(position, true);
        setSelection(position);
    }

    public int getCurrentItemPosition() {
        return getCheckedItemPosition();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
