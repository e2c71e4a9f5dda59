package com.quaviren.real_estate.bean.client;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a task list: the tasks and the total number of pages.
 */
public class TaskListWrapper {

    @SerializedName("list")
    private List<Task> data;

    @SerializedName("page_total")
    private int pageTotal;

    /**
     * Never null: a missing "list" gives an empty list.
     */
    public List<Task> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public int getPageTotal() {
        return pageTotal;
    }
}
