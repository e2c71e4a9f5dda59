/*
 * Holds the location list and the task id for the selection screen, and reloads the list from the
 * server. refreshLocationList sends the current user's id and token with taskId, so setTaskId must
 * run first. The list object is never replaced, only cleared and refilled, so an adapter built
 * over getLocationLibList keeps seeing current data. Results, failures and the loading dialog go
 * to the presenter through getDataCallback.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import com.google.gson.reflect.TypeToken;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.lib.location.adpter.ILocationLib;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLib;
import com.quaviren.real_estate.api.lib.LocationLibApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class SelectLocationLibModule extends Module<ISelectLocationLibPresenter> {

    /**
     * One instance for the module's lifetime; the presenter's adapter holds a reference to it.
     */
    private List<ILocationLib> locationLibList = new ArrayList<>();
    /**
     * Sent as-is in the request; stays empty when no task id was passed in.
     */
    private String taskId = "";

    /**
     * get location list.
     *
     * @return list
     */
    List<ILocationLib> getLocationLibList() {
        return locationLibList;
    }

    /**
     * get task id.
     *
     * @return task id
     */
    String getTaskId() {
        return taskId;
    }

    /**
     * set task id.
     *
     * @param taskId task id
     */
    void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * refresh location list from the server.
     */
    void refreshLocationList() {
        // The request runs on the io scheduler and results on the main thread. The loading dialog
        // opens on subscribe and closes on completion or in onError.
        HttpUtils.getInstance().getRetrofit().create(LocationLibApi.class)
                .getLibLocationList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    // This map runs after observeOn, so on the main thread, where it may change
                    // the list and call the presenter.
                    String result = responseBody.string();
                    JSONObject jsonObject = new JSONObject(result);
                    // When STS is false or absent, an ApiException built from MSG and CODE is
                    // thrown; for example MSG "x" and CODE 3 give ApiException("x", 3), which
                    // reaches onError.
                    if (jsonObject.optBoolean("STS")) {
                        String data = jsonObject.optString("DATA");
                        // When DATA is empty or the text null, the list keeps its old entries and
                        // onSuccess is not called, but the stream still completes.
                        if (!data.isEmpty() && !"null".equalsIgnoreCase(data)) {
                            JSONObject dataObj = new JSONObject(data);
                            String listStr = dataObj.optString("list");
                            // Gson returns null for an empty string, so a missing "list" key ends
                            // with the list cleared.
                            List<LocationLib> locationLibBeanList = JsonUtil.getInstance().getGson()
                                    .fromJson(listStr, new TypeToken<List<LocationLib>>() {
                                    }.getType());
                            // Clearing first keeps entries from an earlier refresh from being
                            // duplicated.
                            locationLibList.clear();
                            if (locationLibBeanList != null && !locationLibBeanList.isEmpty()) {
                                locationLibList.addAll(locationLibBeanList);
                            }
                            getDataCallback().onSuccess();
                        }
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                    // The emitted value is ignored; onNext does nothing.
                    return false;
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean b) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // doOnComplete does not run on error, so the dialog is closed here before
                        // the failure is reported.
                        getDataCallback().dismissLoadingDialog();
                        getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
