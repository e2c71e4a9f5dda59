/*
 * Declares the calls the running-task presenter makes on its screen: attaching the list adapter,
 * showing the task count text and toggling the refresh spinner.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;

interface IRunningFragmentView extends IContract.IView{
    /**
     * 将任务列表RecyclerView绑定对应的Adapter
     */
    void bindTaskRecyclerView(ClientRvAdapter adapter);

    /**
     * 设置任务数量
     */
    void setTaskCount(String count);

    /**
     * 设置刷新显示
     */
    void setRefreshAnimation(boolean show);
}
