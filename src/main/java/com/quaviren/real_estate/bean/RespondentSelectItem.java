package com.quaviren.real_estate.bean;

import com.quaviren.real_estate.widget.select.ISelectItem;

/**
 * A respondent type from the init data; ids of the chosen ones are sent joined by ",".
 */
public class RespondentSelectItem implements ISelectItem {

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
