/*
 * Lists the screen updates the presenter makes: binding the task adapter, toggling the refresh
 * spinner, and setting the date range and count texts.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;

interface IDoneView extends IContract.IView {

    /**
     * 绑定适配器到任务RecyclerView
     */
    void bindTaskRecyclerView(ClientRvAdapter adapter);


    void setRefreshAnimation(boolean refreshing);

    void setSelectDate(String date);

    void setTaskCount(String count);

}
