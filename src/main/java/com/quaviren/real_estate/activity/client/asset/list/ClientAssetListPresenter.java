/*
 * Drives the asset list screen for one client task. initModule copies the task id, cid, asset list
 * and client name from perPageData into a ClientAssetListModule, and setState reads the task state
 * from the same map. That state chooses the title, which buttons show and what they do, whether
 * the adapter's sub-items react, and whether the asking and evaluation pages open editable. Button
 * presses open a PromptDialog whose confirmation calls the module. The module answers through the
 * ClientAssetListCallback methods, which refresh the list, show errors, toggle loading indicators
 * or close the screen. setState must run before the state-dependent methods, because state stays 0
 * until then and 0 matches none of the three states.
 */
package com.quaviren.real_estate.activity.client.asset.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.asking.AskingActivity;
import com.quaviren.real_estate.activity.client.detail.asset.AssetDetailActivity;
import com.quaviren.real_estate.activity.evaluation.EvaluationActivity;
import com.quaviren.real_estate.adpater.asset.AssetRvAdapter;
import com.quaviren.real_estate.bean.asset.IAsset;
import com.quaviren.real_estate.bean.client.Task;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.List;

class ClientAssetListPresenter extends Presenter<IClientAssetListView> implements ClientAssetListCallback {

    /**
     * Task states as stored under "state" in perPageData; any other value matches no case in
     * switchView, submit or cancel.
     */
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_DONE = 3;
    /**
     * Holds the task id, cid and asset list; it is created in initModule and nulled in
     * releaseModule, so every method that uses it must run between the two.
     */
    private ClientAssetListModule module;

    /**
     * Built in initAssetRv over the module's asset list; onSuccess dereferences it, so initAssetRv
     * must have run first.
     */
    private AssetRvAdapter adapter;
    private int state;

    /**
     * Each dialog is built on first use and reused on later calls.
     */
    private PromptDialog submitDialog;
    private PromptDialog cancelDialog;

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new ClientAssetListModule();
        // Attaching makes the module's results arrive at the callback methods below.
        module.attachPresenter(this);

        // The client name is only shown when the entry is a Task; switchView replaces this title
        // for any of the three known states.
        if (perPageData.containsKey("client_info") && perPageData.get("client_info") != null && perPageData.get("client_info") instanceof Task) {
            getView().topBarTextFresh(((Task) perPageData.get("client_info")).getClientName());
        }
        // Task id and cid are only set when their keys exist, but the asset list is set even when
        // its entry is absent.
        if (perPageData.containsKey("task_id")) {
            module.setTaskId((String) perPageData.get("task_id"));
        }
        if (perPageData.containsKey("cid")) {
            module.setCid((String) perPageData.get("cid"));
        }
        module.setAssetList((List<IAsset>) perPageData.get("asset_list"));
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    void setState() {
        // A missing "state" means a running task; a stored value must be an Integer, since it is
        // cast and unboxed to int.
        state = (int) perPageData.getOrDefault("state", STATE_RUNNING);
    }

    void switchView() {
        // Running shows both buttons with cancel and submit-for-approval labels; pending disables
        // cancel and turns submit into taking the task; done hides the whole button area.
        switch (state) {
            case STATE_RUNNING:
                getView().topBarTextFresh(((Activity) getView()).getResources().getString(R.string.running_task));
                getView().setButtonAreaVisibility(true);
                getView().setCancelButtonText(((Activity) getView()).getResources().getString(R.string.cancel_task));
                getView().setSubmitButtonText(((Activity) getView()).getResources().getString(R.string.submit_to_approve));
                break;
            case STATE_PENDING:
                getView().topBarTextFresh(((Activity) getView()).getResources().getString(R.string.pending_task));
                getView().setButtonAreaVisibility(true);
                getView().cancelButtonEnable(false);
                getView().setSubmitButtonText(((Activity) getView()).getResources().getString(R.string.get_task));

                break;
            case STATE_DONE:
                getView().topBarTextFresh(((Activity) getView()).getResources().getString(R.string.done_task));
                getView().setButtonAreaVisibility(false);
                break;
        }
    }

    void initAssetRv() {
        // The view must also be a Context, because the adapter is built with it.
        adapter = new AssetRvAdapter((Context) getView(), module.getAssetList());
        // Sub-item clicks work for running and done tasks; pending and any unknown state leave
        // them inert.
        switch (state) {
            case STATE_RUNNING:
            case STATE_DONE:
                adapter.setSubClickable(true);
                break;
            case STATE_PENDING:
            default:
                adapter.setSubClickable(false);
                break;
        }
        getView().bindAssetRvAdapter(adapter);
    }

    /**
     * position indexes the module's asset list and must be in range; the page opens single-top
     * with the task and asset ids.
     */
    void gotoAskingPage(int position) {
        Bundle bundle = new Bundle();

        // Only a running task opens the asking page as editable.
        if (state == STATE_RUNNING) {
            bundle.putBoolean("editable", true);
        } else {
            bundle.putBoolean("editable", false);
        }
        bundle.putString("task_id", module.getTaskId());
        bundle.putString("asset_id", module.getAssetList().get(position).getAssetId());

        ((BaseActivity) getView()).toNextActivity(AskingActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Works like gotoAskingPage, but also passes the asset type along with the ids.
     */
    void gotoEvaluationPage(int position) {
        Bundle bundle = new Bundle();

        if (state == STATE_RUNNING) {
            bundle.putBoolean("editable", true);
        } else {
            bundle.putBoolean("editable", false);
        }
        bundle.putString("task_id", module.getTaskId());
        bundle.putString("asset_id", module.getAssetList().get(position).getAssetId());
        bundle.putString("asset_type", module.getAssetList().get(position).getAssetType());

        ((BaseActivity) getView()).toNextActivity(EvaluationActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Passes the raw state instead of an editable flag, plus the asset UID and cid, so the detail
     * page can decide for itself what is editable.
     */
    void gotoAssetDetailPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("task_id", module.getTaskId());
        bundle.putString("asset_id", module.getAssetList().get(position).getAssetId());
        bundle.putString("uid", module.getAssetList().get(position).getAssetUID());

        bundle.putString("cid", module.getCid());

        ((BaseActivity) getView()).toNextActivity(AssetDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * A running task confirms submission for approval and a pending task confirms taking it. The
     * dialog is built once, so its prompt and action come from the state at the first call.
     */
    void submit() {
        switch (state) {
            case STATE_RUNNING:
                if (submitDialog == null) {
                    submitDialog = new PromptDialog((Context) getView(), R.string.sure_submit_approve, true, new PromptDialog.PromptDialogButtonListener() {
                        @Override
                        public void onResult(int action) {
                            // Only action 1 sends the request; the task id is read from
                            // perPageData when the user confirms, with an empty string if the key
                            // is missing.
                            if (action == 1) {
                                //submit to approve task
                                module.submitTask2Approve((String) perPageData.getOrDefault("task_id", ""));
                            }
                        }
                    });
                }
                submitDialog.show();
                break;
            case STATE_PENDING:
                if (submitDialog == null) {
                    submitDialog = new PromptDialog((Context) getView(), R.string.sure_get_task, true, new PromptDialog.PromptDialogButtonListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 1) {
                                //get the task
                                module.getTask((String) perPageData.getOrDefault("task_id", ""));
                            }
                        }
                    });
                }
                submitDialog.show();
                break;
        }

    }


    /**
     * The passed list is not used; the adapter is only told to redraw from the data it was built
     * with.
     */
    @Override
    public void onSuccess(List<IAsset> asset_list) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the error code and message joined by a space, then hands the exception to
     * ApiExceptionClassifier.
     */
    @Override
    public void onFailed(ApiException e) {
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);

        ApiExceptionClassifier.afterApiExceptionThrow( e);
    }

    /**
     * Loading is shown with the view's swipe animation rather than a dialog.
     */
    @Override
    public void showLoadingDialog() {
        getView().setSwipeAnimation(true);
    }

    @Override
    public void dismissLoadingDialog() {
        getView().setSwipeAnimation(false);
    }

    /**
     * The tag "asset_list_submit" ties this dialog to dismissSubmitDialog, which closes it by the
     * same tag.
     */
    @Override
    public void showSubmitDialog() {
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "asset_list_submit", false);
    }

    @Override
    public void dismissSubmitDialog() {
        DialogUtils.getInstance().loadDialogDismiss("asset_list_submit");
    }

    /**
     * Reports success and closes the screen; the view must be an Activity.
     */
    @Override
    @LogBefore(showThread = true)
    public void onSubmitSuccess() {
        ToastUtils.show(R.string.success, Toast.LENGTH_SHORT);
        ((Activity) getView()).finish();
    }

    /**
     * Only a running task can be cancelled, and pending and done do nothing. A confirmed action 1
     * sends the task id from perPageData, or an empty string if it is missing.
     */
    void cancel() {
        switch (state) {
            case STATE_PENDING:
                break;
            case STATE_RUNNING:
                if (cancelDialog == null) {
                    cancelDialog = new PromptDialog((Context) getView(), R.string.sure_cancel_task, true, new PromptDialog.PromptDialogButtonListener() {
                        @Override
                        public void onResult(int action) {
                            if (action == 1) {
                                module.cancelTask((String) perPageData.getOrDefault("task_id", ""));
                            }
                        }
                    });
                }
                cancelDialog.show();
                break;
            case STATE_DONE:
                break;
        }
    }
}
