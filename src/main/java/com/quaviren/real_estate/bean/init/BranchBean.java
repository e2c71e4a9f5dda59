package com.quaviren.real_estate.bean.init;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.widget.select.ISelectItem;

/**
 * A branch choice of the task search. A bean made with the no-arg constructor has "" as id and
 * text, and stands for "all branches".
 */
public class BranchBean implements ISelectItem {

    private String uid = "";

    @SerializedName("branch_code")
    private String branchCode = "";

    private transient boolean selected;

    @Override
    public String getSelectText() {
        return branchCode;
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
