/*
 * Contract for a choosable entry: display text, identifier and a selected flag.
 */
package com.quaviren.real_estate.widget.select;

public interface ISelectItem {
    String getSelectText();
    String getSelectID();
    boolean isSelected();
    void setSelected(boolean selected);
}
