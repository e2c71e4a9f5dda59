/*
 * Requests one page of approval tasks for the current user. It sends the user's id and token and
 * the approve state code, with empty dates and a page size of 20. The request runs on an IO thread
 * and the rest of the chain runs on the main thread. The JSON envelope is unwrapped (STS, DATA,
 * MSG, CODE) and the tasks go into taskList, which the presenter's adapter reads directly.
 * Progress and results are reported to the attached presenter: showLoadingDialog on subscribe,
 * then onSuccess or onFailed, and dismissLoadingDialog on completion or error.
 */
package com.quaviren.real_estate.activity.main.fragment.approve;

import com.google.gson.Gson;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.main.fragment.TaskListApi;
import com.quaviren.real_estate.bean.client.ITask;
import com.quaviren.real_estate.bean.client.TaskListWrapper;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class ApproveModule extends Module<IApprovePresenter> {
    /**
     * This same instance is handed to the adapter and is never reassigned, only cleared and
     * appended, so the adapter's reference stays valid across pages.
     */
    private List<ITask> taskList = new ArrayList<>();

    ApproveModule() {
    }

    List<ITask> getTaskList() {
        return this.taskList;
    }

    void requestApproveTaskData(String cid, String clientName, String sn, String branchUid, int pageNumber) {
        // The two empty strings fill the start and end date slots, and the branch uid goes in the
        // branch_id slot.
        HttpUtils.getInstance().getRetrofit().create(TaskListApi.class).getClientTaskList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), InitInformation.getInstance().getApproveCode(), "", "", cid, clientName, sn, branchUid, String.valueOf(pageNumber), "20").subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe((t) -> {
            this.getDataCallback().showLoadingDialog();
        }).doOnComplete(this.getDataCallback()::dismissLoadingDialog).map((responseBody) -> {
            String data = responseBody.string();
            JSONObject json = new JSONObject(data);
            // optBoolean yields false when STS is missing, so a missing flag is handled like a
            // refusal.
            boolean sts = json.optBoolean("STS");
            if (sts) {
                String taskData = json.optString("DATA");
                TaskListWrapper bean = new Gson().fromJson(taskData, TaskListWrapper.class);
                // The first page replaces the list, later pages are appended
                if (pageNumber == 1) {
                    this.taskList.clear();
                }

                this.taskList.addAll(bean.getData());
                return bean;
            } else {
                // Throwing inside map sends the server's message and code to the error consumer
                // below.
                throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
            }
        }).subscribe((taskListWrapper) -> {
            this.getDataCallback().onSuccess(taskListWrapper);
        }, (throwable) -> {
            throwable.printStackTrace();
            this.getDataCallback().dismissLoadingDialog();
            // ExceptionEngine turns any throwable into the ApiException that onFailed expects.
            this.getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
        });
    }
}
