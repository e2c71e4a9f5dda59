/*
 * Fetches one page of running client tasks over HTTP and keeps the accumulated results in one list
 * shared with the presenter and adapter. Each request reports through the attached callback:
 * showLoadingDialog on subscribe, then onSuccess with the parsed wrapper, then
 * dismissLoadingDialog. On any error it calls dismissLoadingDialog followed by onFailed.
 */
package com.quaviren.real_estate.activity.main.fragment.running;

import com.google.gson.Gson;
import com.quaviren.annotations.runtime.log.LogBefore;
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

class RunningFragmentModule extends Module<RunningClientTaskCallback> {
    private List<ITask> taskList = new ArrayList<>();

    /**
     * Returns the field itself rather than a copy, so callers see each page as it is added.
     */
    List<ITask> getTaskList() {
        return taskList;
    }

    /**
     * 获取进行中的客户任务列表
     */
    @LogBefore
    void requestRunningTaskData(String cid, String clientName, String sn, String branchUid, int pageNumber) {
        // Sends the user id and token, the running-state code, two empty fields, the filters, the
        // page number and a page size of 20.
        HttpUtils.getInstance()
                .getRetrofit()
                .create(TaskListApi.class)
                .getClientTaskList(CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getToken(),
                        InitInformation.getInstance().getRunningCode(),
                        "", "",
                        cid, clientName, sn, branchUid, String.valueOf(pageNumber), "20")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription ->
                getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog).map(responseBody -> {
                    String data = responseBody.string();
                    JSONObject object = new JSONObject(data);
                    // An STS of true means DATA holds the page; otherwise MSG and CODE become an
                    // ApiException that goes to the error handler.
                    if (object.optBoolean("STS")) {
                        String info = object.optString("DATA");
                        TaskListWrapper bean = new Gson().fromJson(info, TaskListWrapper.class);
                        /*第一页时清空旧数据*/
                        if (pageNumber == 1) {
                            taskList.clear();
                        }
                        // Later pages append, so page 2 of 20-item pages takes the list from 20 to
                        // 40 items.
                        taskList.addAll(bean.getData());
                        return bean;
                    } else {
                        throw new ApiException(object.optString("MSG"),
                                object.optInt("CODE"));
                    }
                }).subscribe(taskListWrapper ->
                getDataCallback().onSuccess(taskListWrapper), throwable -> {
            // The error path never reaches doOnComplete, so the spinner and finishRefreshing are
            // reset here before the converted exception goes to onFailed.
            throwable.printStackTrace();
            getDataCallback().dismissLoadingDialog();
            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
        });
    }
}
