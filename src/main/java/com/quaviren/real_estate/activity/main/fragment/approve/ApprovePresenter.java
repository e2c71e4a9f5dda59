/*
 * Runs the approve tab. It builds the adapter over the module's task list, loads pages, applies
 * search filters and opens a task's detail or handling screen on click. finishRefreshing is
 * cleared when a request starts (showLoadingDialog) and set again on dismiss, and while it is
 * false, loadMore and item clicks are ignored. initModule must run before initClientTaskRV,
 * because the adapter needs the module's list.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseFragment;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.client.asset.list.ClientAssetListActivity;
import com.quaviren.real_estate.activity.client.detail.client.ClientMultiAssetDetailActivity;
import com.quaviren.real_estate.adpater.client.ClientRvAdapter;
import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.dialog.SearchTaskDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

/**
 * mPageNumberIndex is the page last requested, stepped back when a next page fails. totalPage comes from the last successful response.
 * The search filters stay in use for every refresh and page.
 */
final class ApprovePresenter extends Presenter<IApproveView> implements IApprovePresenter {
    private ApproveModule module;
    private ClientRvAdapter adapter;
    /**
     * True when no request is in flight.
     */
    private boolean finishRefreshing = true;
    private int mPageNumberIndex = 1;
    /**
     * Starts at 0, so loadMore does nothing until a first page has succeeded.
     */
    private int totalPage;
    private String cid = "";
    private String clientName = "";
    private String sn = "";
    private String branchUid = "";
    /**
     * Built on the first search and reused afterwards.
     */
    private SearchTaskDialog dialog;

    ApprovePresenter() {
    }

    protected void resetView() {
        // Resetting the view reloads page 1 with the current filters.
        this.firstRequestData();
    }

    public void initModule() {
        this.module = new ApproveModule();
        this.module.attachPresenter(this);
    }

    public void releaseModule() {
        if (this.module != null) {
            this.module.detachPresenter();
            this.module = null;
        }

    }

    void initClientTaskRV() {
        // Both the adapter and the click handlers are given Constant.DONE_STATE.
        this.adapter = new ClientRvAdapter(((BaseFragment)this.getView()).getContext(), this.module.getTaskList(), Constant.DONE_STATE);
        this.getView().bindTaskRecyclerView(this.adapter);
    }

    private void refreshListData() {
        this.module.requestApproveTaskData(this.cid, this.clientName, this.sn, this.branchUid, this.mPageNumberIndex);
    }

    void firstRequestData() {
        this.mPageNumberIndex = 1;
        this.refreshListData();
    }

    void loadMore() {
        if (this.finishRefreshing) {
            // For example, with totalPage 3 and index 2, the index becomes 3 and page 3 is
            // requested; at index 3 nothing happens.
            if (this.totalPage > this.mPageNumberIndex) {
                // Cleared here, before the request starts, so scroll events that arrive before
                // showLoadingDialog cannot request the same next page twice.
                this.finishRefreshing = false;
                this.mPageNumberIndex++;
                this.refreshListData();
            }
        }
    }

    void search() {
        if (this.dialog == null) {
            // The branch field is pre-filled with "". Because the dialog is created only once, its
            // pre-filled values are the filters as they stood at the first search.
            this.dialog = new SearchTaskDialog(((BaseFragment)this.getView()).getContext(), this.cid, this.clientName, this.sn, "", (cid, name, serial, uid) -> {
                this.cid = cid;
                this.clientName = name;
                this.sn = serial;
                this.branchUid = uid;
                // New filters always restart from page 1, so page 1 replaces the old list.
                this.firstRequestData();
            });
        }

        this.dialog.show();
    }

    void requestClientTaskDetail(int position) {
        if (this.finishRefreshing) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", Constant.DONE_STATE);
            // The position indexes the module's list, which is the same list the adapter shows.
            bundle.putString("cid", this.module.getTaskList().get(position).getCid());
            bundle.putString("ref_id", this.module.getTaskList().get(position).getRefId());
            bundle.putString("task_id", this.module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list", this.module.getTaskList().get(position).getAssetList());
            ((BaseFragment)this.getView()).toNextActivity(ClientMultiAssetDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

    }

    void requestClientTaskHandle(int position) {
        if (this.finishRefreshing) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", Constant.DONE_STATE);
            bundle.putString("cid", this.module.getTaskList().get(position).getCid());
            bundle.putString("ref_id", this.module.getTaskList().get(position).getRefId());
            bundle.putString("task_id", this.module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list", this.module.getTaskList().get(position).getAssetList());
            ((BaseFragment)this.getView()).toNextActivity(ClientAssetListActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

    }

    public void onSuccess(TaskListWrapper taskWrapper) {
        int totalCount = this.module.getTaskList().size();
        // Counts the tasks loaded so far, not a server total, and caps the label: 150 loaded tasks
        // show as "99".
        this.getView().setTaskCount(totalCount <= 99 ? "" + totalCount : "99");
        // Updated on every success and read by loadMore to know whether another page exists.
        this.totalPage = taskWrapper.getPageTotal();
        this.adapter.notifyDataSetChanged();
    }

    public void onFailed(ApiException e) {
        // A failed next page is asked for again on the next scroll.
        if (this.mPageNumberIndex > 1) {
            this.mPageNumberIndex--;
        }

        // Shows the code and message, then passes the exception to ApiExceptionClassifier for
        // further handling.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    public void showLoadingDialog() {
        this.finishRefreshing = false;
        // The spinner is shown only for page 1; later pages load without it.
        if (this.mPageNumberIndex == 1) {
            this.getView().setRefreshAnimation(true);
        }

    }

    public void dismissLoadingDialog() {
        // Runs on both success and error, so clicks and paging are unblocked either way.
        this.finishRefreshing = true;
        this.getView().setRefreshAnimation(false);
    }
}
