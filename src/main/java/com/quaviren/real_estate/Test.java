/*
 * Simple selectable list item. It stores an id and display text, plus a selection flag that starts
 * false and changes only through setSelected.
 */
package com.quaviren.real_estate;

import com.quaviren.real_estate.widget.select.ISelectItem;

public class Test implements ISelectItem {


    @Override
    public String getSelectText() {
        return text;
    }

    @Override
    public String getSelectID() {
        return id;
    }

    @Override
    public boolean isSelected() {
        return state;
    }

    @Override
    public void setSelected(boolean selected) {
        state = selected;
    }
    private String id;
    private String text;
    private boolean state;

    public Test(String id,String text){
        this.id = id;
        this.text = text;
        state = false;
    }
}
