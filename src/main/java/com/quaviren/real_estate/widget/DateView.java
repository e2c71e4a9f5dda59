package com.quaviren.real_estate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker over a list of strings. setSeletion moves the wheel without calling the listener;
 * only the user's turning reports onSelected.
 */
public class DateView extends NumberPicker {

    private final List<String> items = new ArrayList<>();
    private OnDateViewListener listener;

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal < items.size()) {
                listener.onSelected(newVal, items.get(newVal));
            }
        });
    }

    /**
     * Copies the items; the selection stays on the same index, kept inside the new range.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            setDisplayedValues(items.toArray(new String[0]));
        }
        setWrapSelectorWheel(false);
    }

    public void setSeletion(int index) {
        setValue(index);
    }

    public interface OnDateViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public void setOnWheelViewListener(OnDateViewListener listener) {
        this.listener = listener;
    }
}
