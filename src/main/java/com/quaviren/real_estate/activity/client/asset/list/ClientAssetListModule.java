/*
 * Holds the state of one client task page, namely its task id, client id and accumulated asset
 * list, and sends the task-level requests for submitting to approval, fetching and cancelling. The
 * three request methods build the same pipeline. The call runs on the IO scheduler and is observed
 * on the Android main thread. A progress dialog is shown on subscribe and hidden on completion,
 * and the JSON reply's STS flag decides success or failure. Results return to the presenter
 * through getDataCallback(), and the single stored Disposable lets detachPresenter stop the latest
 * request.
 */
package com.quaviren.real_estate.activity.client.asset.list;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.asset.IAsset;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务主界面逻辑
 */
class ClientAssetListModule extends Module<ClientAssetListPresenter> {

    private static final String TAG = "ClientAssetListModule";

    /**
     * 保存的资产列表
     */
    private List<IAsset> assetList = new ArrayList<>();

    /**
     * 任务ID
     */
    private String taskId = "";

    /**
     * 进行中的请求，detachPresenter 时停止
     */
    private Disposable request;

    /**
     * 获取当前查看的任务ID
     */
    String getTaskId() {
        return taskId;
    }

    /**
     * 根据任务ID设置当前展示的任务
     *
     * @param taskId 任务ID
     */
    void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 当前客户ID
     */
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * 获取全部包含的资产列表
     */
    List<IAsset> getAssetList() {
        return assetList;
    }

    /**
     * 设置全部包含的资产列表
     *
     * @param assetList 资产列表
     */
    void setAssetList(List<IAsset> assetList) {
        // Null or empty input is ignored, leaving the stored list unchanged.
        if (assetList == null || assetList.size() <= 0) {
            return;
        }
        // Appends rather than replaces, so calling this twice with the same assets stores each one
        // twice, and getAssetList hands out this same live list.
        this.assetList.addAll(assetList);
    }

    /**
     * 提交任务至待审批状态
     *
     * @param taskId 任务ID
     */
    void submitTask2Approve(String taskId) {
        Logger.d(TAG, "submit task to approve");
        // Overwrites any earlier Disposable, so detachPresenter can dispose only the most recent
        // of the three requests. The user id and token are read from CurrentUser when the call is
        // built.
        request = HttpUtils.getInstance().getRetrofit().create(AssetApi.class)
                .submitTask2Approve(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showSubmitDialog())
                .doOnComplete(() -> getDataCallback().dismissSubmitDialog())
                .map(responseBody -> {
                    String response = responseBody.string();
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when STS is missing or not a boolean, so such a reply
                    // counts as a failure. For example, {"STS":false,"MSG":"busy","CODE":3}
                    // becomes an ApiException with message busy and code 3, while a missing MSG or
                    // CODE yields an empty string or 0.
                    if (jsonObject.optBoolean("STS")) {
                        // On success, onSubmitSuccess runs before the upstream completion reaches
                        // doOnComplete and dismisses the dialog.
                        return true;
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                })
                .subscribe(b -> getDataCallback().onSubmitSuccess(), throwable -> {
                    throwable.printStackTrace();
                    // doOnComplete is not invoked for errors, so the dialog opened in
                    // doOnSubscribe has to be dismissed here before the converted error reaches
                    // onFailed.
                    getDataCallback().dismissSubmitDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    /**
     * Uses the same pipeline as submitTask2Approve but calls the task-detail endpoint. Only the
     * STS flag of the reply is checked, and success is reported through onSubmitSuccess just as
     * for a submission.
     */
    void getTask(String taskId) {
        Logger.d(TAG, "get a task");
        request = HttpUtils.getInstance().getRetrofit().create(AssetApi.class)
                .getTask(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showSubmitDialog())
                .doOnComplete(() -> getDataCallback().dismissSubmitDialog())
                .map(responseBody -> {
                    String response = responseBody.string();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("STS")) {
                        return true;
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                })
                .subscribe(b -> getDataCallback().onSubmitSuccess(), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissSubmitDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    /**
     * 向服务器发送销毁任务请求
     *
     * @param taskId 任务ID
     */
    void cancelTask(String taskId) {
        Logger.d(TAG, "cancel a task " + taskId);
        // Success reaches the same onSubmitSuccess callback as the other two requests.
        request = HttpUtils.getInstance().getRetrofit().create(AssetApi.class)
                .cancelTask(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showSubmitDialog())
                .doOnComplete(() -> getDataCallback().dismissSubmitDialog())
                .map(responseBody -> {
                    String response = responseBody.string();
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optBoolean("STS")) {
                        return true;
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                })
                .subscribe(b -> getDataCallback().onSubmitSuccess(), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissSubmitDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    @Override
    public void detachPresenter() {
        // request stays null until one of the three request methods runs, and disposing it stops
        // any pending callbacks into getDataCallback().
        if (request != null) {
            request.dispose();
        }
        super.detachPresenter();
    }
}
