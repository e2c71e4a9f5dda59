/*
 * Lists what the approve presenter asks of its fragment: the task count text, the refresh spinner
 * state and binding the list adapter.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;

interface IApproveView extends IContract.IView {
    void setTaskCount(String count);

    void setRefreshAnimation(boolean refreshing);

    void bindTaskRecyclerView(ClientRvAdapter adapter);
}
