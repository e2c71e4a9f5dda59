/*
 * Fetches one page of pending client tasks and keeps every page loaded so far in a list, which the
 * presenter and adapter read. requestPendingTaskData runs the @LogBefore advice through
 * LogBeforeAspect and an AroundClosure. The closure then calls requestPendingTaskData_aroundBody0,
 * which makes the Retrofit call with RxJava. That call reports loading start, success, completion
 * and failure to the attached PendingClientTaskCallback.
 */
package com.quaviren.real_estate.activity.main.fragment.pending;

import com.google.gson.Gson;
import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.aspectjtest.log_aop.LogBeforeAspect;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

class PendingFragmentModule extends Module<PendingClientTaskCallback> {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Holds the rows of every page fetched since the last page-1 request. getTaskList returns this
     * same list object.
     */
    private List<ITask>taskList = new ArrayList<ITask>();

    static {
        ajc$preClinit();
    }

    // join point metadata for the @LogBefore advice on requestPendingTaskData
    private static void ajc$preClinit() {
        Factory factory = new Factory("PendingFragmentModule.java", PendingFragmentModule.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestPendingTaskData",
                        "com.quaviren.real_estate.activity.main.fragment.pending.PendingFragmentModule",
                        "java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:int",
                        "startDate:endDate:cid:clientName:sn:branchUid:pageNumber", "", "void"), 37);
    }

    List<ITask> getTaskList() {
        return taskList;
    }

    static final void requestPendingTaskData_aroundBody0(PendingFragmentModule ajc$this, String startDate,
            String endDate, String cid, String clientName, String sn, String branchId, int pageIndex,
            JoinPoint joinPoint){
        // The request sends the current user's uid and token, the pending code from
        // InitInformation, the filters, the page index as a string and a fixed "20".
        HttpUtils.getInstance().getRetrofit()
                .create(TaskListApi.class)
                .getClientTaskList(
                        CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getToken(),
                        InitInformation.getInstance().getPendingCode(),
                        startDate, endDate, cid, clientName, sn, branchId,
                        String.valueOf(pageIndex), "20")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Tells the presenter a request started, which blocks paging and clicks until
                    // completion or error.
                    ajc$this.getDataCallback().showLoadingDialog();
                })
                .doOnComplete(ajc$this.getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    String data = responseBody.string();
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or false STS counts as a failure and raises an ApiException built
                    // from MSG and CODE. A missing CODE gives 0.
                    boolean success = jsonObject.optBoolean("STS");
                    if(!success){
                        throw new ApiException(jsonObject.optString("MSG"),jsonObject.optInt("CODE"));
                    }
                    String taskData = jsonObject.optString("DATA");
                    TaskListWrapper bean = new Gson().fromJson(taskData,TaskListWrapper.class);
                    // Page 1 replaces the rows and any later page appends to them, so after pages
                    // 1 and 2 the list holds both pages' rows.
                    if(pageIndex == 1){
                        ajc$this.taskList.clear();
                    }
                    ajc$this.taskList.addAll(bean.getData());
                    return bean;
                })
                .subscribe(taskListWrapper -> {
                            ajc$this.getDataCallback().onSuccess(taskListWrapper);
                        },
                        throwable -> {
                            // A parse or network failure never reaches doOnComplete, so the
                            // loading state is cleared here before the error, turned into an
                            // ApiException by ExceptionEngine, reaches onFailed.
                            throwable.printStackTrace();
                            ajc$this.getDataCallback().dismissLoadingDialog();
                            ajc$this.getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                        });
    }

    // runs the logging advice, which proceeds into requestPendingTaskData_aroundBody0 through the closure
    @LogBefore
     void requestPendingTaskData(String startDate, String endDate, String cid, String clientName, String
            sn, String branchId, int pageIndex){
        // Anything thrown by the advice or the body, checked or not, is passed on unchanged
        // through rethrow$.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{startDate, endDate, cid, clientName, sn, branchId, Conversions.intObject(pageIndex)});
            LogBeforeAspect aspect = LogBeforeAspect.aspectOf();
            // The order of this array must match the indexes that
            // PendingFragmentModule$AjcClosure1.run reads.
            Object[] os = {this, startDate, endDate, cid, clientName, sn, branchId, Conversions.intObject(pageIndex),
                    point};
            aspect.beforeMethodCall(new PendingFragmentModule$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The unchecked cast lets any Throwable be thrown without a throws clause. The method never
     * returns, so callers write throw rethrow$(...) to satisfy Java's rules that the method must
     * end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
