/*
 * Drives a paged, filterable list of running tasks between the fragment and RunningFragmentModule.
 * Requests go out through the module with the current filters and page index. The module reports
 * back through showLoadingDialog, onSuccess, dismissLoadingDialog and onFailed, which update the
 * count, the spinner and the adapter. The module owns the task list, and the adapter and the click
 * handlers read that same list by position. The finishRefreshing flag, false while a request is in
 * flight, gates both paging and item clicks, and initModule must run before initClientTaskRV
 * because the latter reads the module.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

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

class RunningClientFragmentPresenter extends Presenter<IRunningFragmentView>
        implements RunningClientTaskCallback {
    /*当前是否完成刷新动作，刷新动作完成为true*/
    private boolean finishRefreshing = true;

    /**
     * Page to request next, counted from 1; loadMore raises it and onFailed lowers it again after
     * a failed later page.
     */
    private int mPageNumberIndex = 1;

    /**
     * Search filters sent with every request; they start empty and change only when the search
     * dialog returns a result.
     */
    private String cid = "",
            clientName = "",
            sn = "",
            branchUid = "";

    /**
     * Page count from the last successful response; it stays 0 until then, so loadMore does
     * nothing before the first page arrives.
     */
    private int totalPage;

    private RunningFragmentModule module;

    @Override
    protected void resetView() {
        firstRequestData();
    }

    @Override
    public void initModule() {
        module = new RunningFragmentModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    private ClientRvAdapter adapter;

    void initClientTaskRV() {
        // The adapter is given the module's task list, and onSuccess refreshes the adapter after
        // the module changes that list.
        adapter = new ClientRvAdapter(((BaseFragment) getView()).getContext(), module.getTaskList(), Constant.RUNNING_STATE);
        getView().bindTaskRecyclerView(adapter);
    }

    /**
     * 发起进行中任务列表刷新请求
     */
    void refreshListData() {
        module.requestRunningTaskData(cid, clientName, sn, branchUid, mPageNumberIndex);
    }

    /**
     * 第一次进入，刷新显示页面数据
     */
    void firstRequestData() {
        // Going back to page 1 makes the module clear the old list before adding the response.
        mPageNumberIndex = 1;
        refreshListData();
    }

    /**
     * 发起接口请求，加载下一页进行中任务列表数据
     */
    void loadMore() {
        // Loads only when no request is running and more pages remain: with totalPage 3 and page 2
        // loaded, the next call asks for page 3, and then it stops. Clearing finishRefreshing here
        // blocks repeat scroll events before the request starts.
        if (finishRefreshing && totalPage > mPageNumberIndex) {
            finishRefreshing = false;
            mPageNumberIndex++;
            refreshListData();
        }
    }

    private SearchTaskDialog dialog;

    void search() {
            // The dialog is built once, so its initial fields come from the filters at that first
            // call; later calls reshow the same instance.
            if (dialog == null) {
                dialog = new SearchTaskDialog(((BaseFragment) getView()).getContext(),
                        cid, clientName, sn, "", new SearchTaskDialog.SearchDialogListener() {
                    @Override
                    public void onResult(String cid, String clientName, String sn, String branchUid) {
                        // The result replaces all four filters, then the list reloads from page 1.
                        RunningClientFragmentPresenter.this.cid = cid;
                        RunningClientFragmentPresenter.this.clientName = clientName;
                        RunningClientFragmentPresenter.this.sn = sn;
                        RunningClientFragmentPresenter.this.branchUid = branchUid;
                        RunningClientFragmentPresenter.this.firstRequestData();
                    }
                });
            }
            dialog.show();
    }


    /**
     * 查看任务详情
     */
    void requestClientTaskDetail(int position) {
        // Clicks are ignored while a request runs, so a position is not read from a list that a
        // first-page response is about to clear.
        if (finishRefreshing) {
            Bundle bundle = new Bundle();
            /*任务状态 1：进行中*/
            bundle.putInt("state", Constant.RUNNING_STATE);
            bundle.putString("cid", module.getTaskList().get(position).getCid());
            bundle.putString("ref_id", module.getTaskList().get(position).getRefId());
            bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list",
                    module.getTaskList().get(position).getAssetList());
            ((BaseFragment) getView()).toNextActivity(ClientMultiAssetDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    /**
     * 开始进行任务处置
     */
    void requestClientTaskHandle(int position) {
        // Same guard as the detail click; this one opens the asset list and sends no ref_id.
        if (finishRefreshing) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", Constant.RUNNING_STATE);
            bundle.putString("cid", module.getTaskList().get(position).getCid());
            bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list",
                    module.getTaskList().get(position).getAssetList());
            ((BaseFragment) getView()).toNextActivity(ClientAssetListActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    @Override
    public void onSuccess(TaskListWrapper wrapper) {
        // The count is the number of tasks loaded so far, not a server total, capped as text at
        // 99: 120 loaded items show "99".
        int size = module.getTaskList().size();
        getView().setTaskCount(size <= 99 ? size + "" : "99");
        totalPage = wrapper.getPageTotal();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(ApiException e) {
        // A failed next page is asked for again on the next scroll.
        if (mPageNumberIndex > 1) mPageNumberIndex--;
        // The toast shows the error code and message before the shared classifier handles the
        // exception.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // Runs when the request is subscribed; the spinner shows only for page 1, so a later page
        // blocks clicks without showing the pull-to-refresh indicator.
        finishRefreshing = false;
        if (mPageNumberIndex == 1) {
            getView().setRefreshAnimation(true);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Called on completion and also from the module's error path, so the flag is reset on both
        // outcomes.
        finishRefreshing = true;
        getView().setRefreshAnimation(false);
    }
}
