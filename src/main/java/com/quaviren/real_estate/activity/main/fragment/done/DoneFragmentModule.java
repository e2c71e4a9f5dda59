/*
 * Fetches one page of completed tasks for the current user and keeps the accumulated results in a
 * single list that the presenter and the adapter share. requestDoneTaskData sends the date range,
 * filters, page number and a page size of 20, then parses the reply and updates the list. It
 * reports through the attached DoneClientTaskCallback: loading start, success with the page
 * wrapper, or failure.
 */
package com.quaviren.real_estate.activity.main.fragment.done;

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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class DoneFragmentModule extends Module<DoneClientTaskCallback> {

    /**
     * Cleared on page 1 and appended on later pages but never reassigned, so the adapter's
     * reference stays valid.
     */
    private List<ITask> taskList = new ArrayList<>();

    List<ITask> getTaskList() {
        return taskList;
    }

    void requestDoneTaskData(String startDate, String endDate, String cid, String clientName, String sn, String branchUid, int pageNumber) {
        HttpUtils.getInstance().getRetrofit().create(TaskListApi.class)
                .getClientTaskList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), InitInformation.getInstance().getDoneCode(), startDate, endDate, cid, clientName, sn, branchUid, String.valueOf(pageNumber), "20")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(new Function<ResponseBody, TaskListWrapper>() {
                    @Override
                    public TaskListWrapper apply(ResponseBody responseBody) throws Exception {

                        String data = responseBody.string();

                        JSONObject json = new JSONObject(data);
                        // A reply whose STS flag is false or missing becomes an ApiException
                        // carrying its MSG and CODE, which goes to the error consumer instead of
                        // onSuccess.
                        if (!json.optBoolean("STS")) {
                            throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                        }

                        String taskData = json.optString("DATA");

                        TaskListWrapper bean = new Gson().fromJson(taskData, TaskListWrapper.class);
                        // The list is changed here, before onSuccess notifies the adapter.
                        if (pageNumber == 1) taskList.clear();
                        taskList.addAll(bean.getData());
                        return bean;
                    }
                })
                .subscribe(taskListWrapper -> getDataCallback().onSuccess(taskListWrapper), throwable -> {
                    throwable.printStackTrace();
                    // The error path ends the loading state itself, so finishRefreshing is true
                    // again before onFailed shows the message.
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

}
