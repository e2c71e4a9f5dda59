package com.quaviren.real_estate.bean.init;

import com.quaviren.real_estate.widget.select.ISelectItem;

/**
 * A property type option of the evaluation form; its id is sent as "property_id".
 */
public class PropertyItem implements ISelectItem {

    private String uid;

    private String title;

    private transient boolean selected;

    @Override
    public String getSelectText() {
        return title;
    }

    @Override
    public String getSelectID() {
        return uid;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
