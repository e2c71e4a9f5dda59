/*
 * Drives the completed-task list: it holds the date range, search filters and page index, asks
 * DoneFragmentModule for one page at a time, and refreshes the view and the shared adapter with
 * the result. Each date pick, search result, pull-to-refresh and resetView restarts at page 1,
 * while loadMore walks forward page by page. The module reports back through the
 * DoneClientTaskCallback methods, and the loading pair among them toggles finishRefreshing to
 * block paging and item taps while a request runs.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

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
import com.quaviren.real_estate.dialog.DateSelectDialog;
import com.quaviren.real_estate.dialog.SearchTaskDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.utils.DateUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.Date;

class DoneClientFragmentPresenter extends Presenter<IDoneView> implements DoneClientTaskCallback {

    private DoneFragmentModule module;
    private ClientRvAdapter adapter;
    private boolean finishRefreshing = true;
    /**
     * Stays 0 until a page arrives, so loadMore does nothing before the first success.
     */
    private int totalPage;
    private int mPageNumberIndex = 1;
    private SearchTaskDialog dialog;
    private String cid = "", clientName = "", sn = "", branchUid = "";
    private DateSelectDialog dateDialog;
    private String endDate;
    private String startDate;

    @Override
    protected void resetView() {
        // The default range runs from the date DateUtil gives for today shifted by -2 days, up to
        // today.
        endDate = DateUtil.format(new Date());

        Date start = DateUtil.getDatePassAddDay(new Date(), -2);
        startDate = DateUtil.format(start);

        getView().setSelectDate(startDate + "--" + endDate);

        firstRequestData();
    }

    @Override
    public void initModule() {

        module = new DoneFragmentModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    /**
     * 绑定任务列表的recyclerview适配器
     */
    void initClientTaskRV() {
        // The adapter gets the module's own list instance, so it sees every clear and append the
        // module makes; initModule must have run before this.
        adapter = new ClientRvAdapter(((BaseFragment) getView()).getContext(), module.getTaskList(), Constant.DONE_STATE);
        getView().bindTaskRecyclerView(adapter);


    }

    public void selectDate() {
        // Each tap builds a new dialog; its callback closes it, keeps the picked range and reloads
        // from page 1.
        dateDialog = new DateSelectDialog(((BaseFragment) getView()).getContext(), true);
        dateDialog.setOnSelectDateComplete(new DateSelectDialog.OnSelectDateComplete() {
            @Override
            public void onSelectDateComplete(String startDate, String endDate) {
                if (dateDialog != null && dateDialog.isShowing()) {
                    dateDialog.dismiss();
                }
                DoneClientFragmentPresenter.this.startDate = startDate;
                DoneClientFragmentPresenter.this.endDate = endDate;

                getView().setSelectDate(startDate + "--" + endDate);

                firstRequestData();

            }
        });
        dateDialog.show();
    }

    private void refreshListData() {
        module.requestDoneTaskData(startDate, endDate, cid, clientName, sn, branchUid, mPageNumberIndex);
    }

    /**
     * 第一次取数据
     */
    void firstRequestData() {
        mPageNumberIndex = 1;
        refreshListData();
    }

    /**
     * 上拉加载更多
     */
    void loadMore() {
        // Clearing the flag here stops repeated scroll events from bumping the page twice; with
        // totalPage 3 and page 2 loaded, one call asks for page 3 and later calls stop because 3
        // is not below 3.
        if (finishRefreshing && totalPage > mPageNumberIndex) {
            finishRefreshing = false;
            mPageNumberIndex++;
            refreshListData();
        }
    }

    /**
     * 客户任务中，搜索已完成或未完成的项目
     */
    void search() {

        if (dialog == null) {

            // The dialog is built once and reused, so the filter values passed here only seed its
            // first showing; each result restarts the list at page 1.
            dialog = new SearchTaskDialog(((BaseFragment) getView()).getContext(), cid, clientName, sn, "", new SearchTaskDialog.SearchDialogListener() {
                @Override
                public void onResult(String cid, String clientName, String sn, String branchUid) {
                    DoneClientFragmentPresenter.this.cid = cid;
                    DoneClientFragmentPresenter.this.clientName = clientName;
                    DoneClientFragmentPresenter.this.sn = sn;
                    DoneClientFragmentPresenter.this.branchUid = branchUid;
                    firstRequestData();

                }
            });
        }
        dialog.show();
    }

    /**
     * 进入任务点详情页面
     *
     * @param position 任务在列表中的位置
     */
    void requestClientTaskDetail(int position) {

        // Taps are ignored during a request because the module may clear and refill the list
        // before the adapter is notified, so a position could name a different task.
        if (!finishRefreshing) return;
        Bundle bundle = new Bundle();
        bundle.putInt("state", Constant.DONE_STATE);
        bundle.putString("cid", module.getTaskList().get(position).getCid());
        bundle.putString("ref_id", module.getTaskList().get(position).getRefId());
        bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
        bundle.putParcelableArrayList("asset_list", module.getTaskList().get(position).getAssetList());

        ((BaseFragment) getView()).toNextActivity(ClientMultiAssetDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 进入任务处理页面
     *
     * @param position 任务在列表中的位置
     */
    void requestClientTaskHandle(int position) {

        if (!finishRefreshing) return;

        Bundle bundle = new Bundle();
        bundle.putInt("state", Constant.DONE_STATE);
        bundle.putString("cid", module.getTaskList().get(position).getCid());
        bundle.putString("ref_id", module.getTaskList().get(position).getRefId());
        bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
        bundle.putParcelableArrayList("asset_list", module.getTaskList().get(position).getAssetList());

        ((BaseFragment) getView()).toNextActivity(ClientAssetListActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * @param wrapper 获取到的指定类型的任务列表
     */
    @Override
    public void onSuccess(TaskListWrapper wrapper) {
        // The count covers every page loaded so far and is capped in text: 45 tasks show 45, while
        // 120 tasks show 99.
        int size = module.getTaskList().size();
        getView().setTaskCount(size <= 99 ? size + "" : "99");
        totalPage = wrapper.getPageTotal();
        adapter.notifyDataSetChanged();
    }

    /**
     * For example, a failed page 3 moves the index back to 2, so the next loadMore asks for page 3
     * again; a failed page 1 keeps the index at 1.
     */
    @Override
    public void onFailed(ApiException e) {
        // A failed next page is asked for again on the next scroll.
        if (mPageNumberIndex > 1) mPageNumberIndex--;
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        finishRefreshing = false;
        // Only page 1 loads show the pull-to-refresh spinner; later pages load without it.
        if (mPageNumberIndex == 1) getView().setRefreshAnimation(true);
    }

    @Override
    public void dismissLoadingDialog() {
        finishRefreshing = true;
        getView().setRefreshAnimation(false);
    }
}
