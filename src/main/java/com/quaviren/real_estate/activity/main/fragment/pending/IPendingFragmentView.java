/*
 * Contract between the pending-task fragment and its presenter: the view attaches the task list
 * adapter and shows the task count, the refresh spinner state and the chosen date range as text.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;

interface IPendingFragmentView extends IContract.IView {
    void bindTaskRecyclerView(ClientRvAdapter adapter);
    void setTaskCount(String count);
    void setRefreshAnimation(boolean isRefresh);
    void setSelectDate(String date);
}
