/*
 * Presenter for the pending-task list: it keeps the date range, search filters and page number,
 * and passes them to PendingFragmentModule to fetch a page. The module's callbacks come back here.
 * showLoadingDialog and dismissLoadingDialog switch the finishRefreshing flag that guards paging
 * and item clicks, and onSuccess updates the count, page total and adapter. The view must already
 * exist before resetView, initClientTaskRV or any dialog is used, because each one casts getView()
 * to a BaseFragment.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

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

class PendingClientFragmentPresenter extends Presenter<IPendingFragmentView> implements PendingClientTaskCallback {

    private ClientRvAdapter adapter;
    private PendingFragmentModule module;

    private String startDate ,endDate;

    /**
     * False from showLoadingDialog until dismissLoadingDialog, so it is false while a request is
     * in flight; loadMore and the two item click handlers do nothing then.
     */
    private boolean finishRefreshing = true;
    /**
     * One-based page number of the last page asked for; it goes back to 1 whenever the filters or
     * the date range change.
     */
    private int mPageNumberIndex = 1;
    /**
     * Page count from the last successful response; it stays 0 until the first success, so
     * loadMore cannot page before that.
     */
    private int totalPage;

    private SearchTaskDialog dialog;
    private DateSelectDialog dateDialog;


    /**
     * Search filters sent with every request; they start empty and the search dialog replaces
     * them.
     */
    private String cid = "";
    private String clientName = "";
    private String sn = "";
    private String branchUid = "";


    @Override
    protected void resetView() {
        endDate = DateUtil.format(new Date());
        // The default range runs from two days ago to today, so if today is the 10th the range is
        // the 8th to the 10th.
        Date date = DateUtil.getDatePassAddDay(new Date(),-2);
        startDate = DateUtil.format(date);
        getView().setSelectDate(startDate + "--" + endDate);
        firstRequestData();
    }

    @Override
    public void initModule() {
        module = new PendingFragmentModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        if(module != null){
            module.detachPresenter();
            module = null;
        }
    }

    void initClientTaskRV(){
        // Needs the module to exist already, because the adapter is built over the list that
        // module.getTaskList() returns.
        adapter = new ClientRvAdapter(((BaseFragment) getView()).getContext(),module.getTaskList(),Constant.PENDING_STATE);
        getView().bindTaskRecyclerView(adapter);
    }

    public void selectDate(){
        dateDialog = new DateSelectDialog(((BaseFragment) getView()).getContext(),true);
        dateDialog.setOnSelectDateComplete(new DateSelectDialog.OnSelectDateComplete() {
            @Override
            public void onSelectDateComplete(String startDateString, String endDateString) {
                if(dateDialog !=null && dateDialog.isShowing()){
                    dateDialog.dismiss();
                }
                startDate = startDateString;
                endDate = endDateString;
                getView().setSelectDate(startDate + "--" + endDate);
                // A new range starts again at page 1, so the module clears the old rows before it
                // adds the new ones.
                firstRequestData();
            }
        });
        dateDialog.show();
    }


    private void refreshListData(){
        module.requestPendingTaskData(startDate,endDate,cid,clientName, sn,branchUid,mPageNumberIndex);
    }

    void firstRequestData() {
        mPageNumberIndex = 1;
        refreshListData();
    }

    void loadMore() {
        // Pages only when no request is in flight and more pages remain; with totalPage 3 and page
        // 2 this asks for page 3, and at page 3 it does nothing.
        if (finishRefreshing) {
            if (totalPage > mPageNumberIndex) {
                finishRefreshing = false;
                mPageNumberIndex += 1;
                refreshListData();
            }
        }
    }

    void search(){
        // The dialog is built once, with the filters of that moment; later calls show the same
        // instance again.
        if(dialog == null){
            dialog = new SearchTaskDialog(((BaseFragment) getView()).getContext(), cid, clientName, sn, "",
                    new SearchTaskDialog.SearchDialogListener() {
                @Override
                public void onResult(String cid, String clientName, String sn, String branchUid) {
                    PendingClientFragmentPresenter.this.cid = cid;
                    PendingClientFragmentPresenter.this.clientName = clientName;
                    PendingClientFragmentPresenter.this.sn = sn;
                    PendingClientFragmentPresenter.this.branchUid = branchUid;
                    // Changed filters always reload from page 1.
                    firstRequestData();
                }


            });
        }
        dialog.show();
    }

    void requestClientTaskDetail(int position){
        // Clicks are ignored while a request is in flight. The detail screen also gets ref_id,
        // which the handle screen in requestClientTaskHandle does not.
        if(finishRefreshing) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", Constant.PENDING_STATE);
            bundle.putString("cid", module.getTaskList().get(position).getCid());
            bundle.putString("ref_id", module.getTaskList().get(position).getRefId());
            bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list", module.getTaskList().get(position).getAssetList());
            ((BaseFragment) getView()).toNextActivity(ClientMultiAssetDetailActivity.class, bundle,Intent.FLAG_ACTIVITY_SINGLE_TOP);

        }
    }

    void requestClientTaskHandle(int position){
        if(finishRefreshing) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", Constant.PENDING_STATE);
            bundle.putString("cid", module.getTaskList().get(position).getCid());
            bundle.putString("task_id", module.getTaskList().get(position).getTaskId());
            bundle.putParcelableArrayList("asset_list", module.getTaskList().get(position).getAssetList());
            ((BaseFragment) getView()).toNextActivity(ClientAssetListActivity.class, bundle,Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    @Override
    public void onSuccess(TaskListWrapper wrapper) {
        // The count comes from every row loaded so far across pages, not from this page alone, and
        // is capped for display: 45 rows shows "45" and 120 shows "99".
        int total = module.getTaskList().size();
        String msg = "";
        if(total <= 99){
            msg =""+total;
        }else {
            msg = "99";
        }
        getView().setTaskCount(msg);
        // Pages are counted from 1, so loadMore stops once mPageNumberIndex reaches this value.
        totalPage = wrapper.getPageTotal();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(ApiException e) {
        // A failed next page is asked for again on the next scroll.
        if(mPageNumberIndex > 1){
            mPageNumberIndex--;
        }
        // The toast shows the code and message of the ApiException, then the shared classifier
        // handles the error.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        finishRefreshing = false;
        // Only a first-page load shows the pull-to-refresh spinner; loading a further page while
        // scrolling does not.
        if(mPageNumberIndex == 1){
            getView().setRefreshAnimation(true);
        }

    }

    @Override
    public void dismissLoadingDialog() {
        // Reopens paging and item clicks. The module calls this on completion and also on error.
        finishRefreshing = true;
        getView().setRefreshAnimation(false);
    }

}
