/*
 * Holds the data behind the client detail screen (ids, map locations and markers) and fetches the
 * client detail from the server. requestClientDetail sends the current user's uid and token
 * together with taskId, so setTaskId must come first or an empty id is sent. The reply is parsed,
 * and the result or any failure is reported to the callback on the main thread. The callback's
 * loading dialog is shown while the request runs.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import com.google.android.gms.maps.model.Marker;
import com.quaviren.logger.Logger;
import com.quaviren.real_estate.activity.client.detail.ClientApi;
import com.quaviren.real_estate.bean.client.ClientDetail;
import com.quaviren.real_estate.bean.location.CustomLocation;
import com.quaviren.real_estate.bean.location.ILocation;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ClientAssetDetailModule extends com.quaviren.mvp.base.Module<ClientMultiDetailInfoCallback> {

    private static final String TAG = "ClientAssetDetailModule";

    private String referenceId = "";

    private String clientId = "";

    private String taskId = "";

    private List<ILocation> locationList = new ArrayList<>();

    private List<Marker> markers = new ArrayList<>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void setMarkers(List<Marker> markers) {
        // Keeps the given list itself, not a copy, so getMarkers returns the caller's own list.
        this.markers = markers;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public List<ILocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<CustomLocation> newLocationList) {
        // Copies into the existing list instead of replacing it, so a list already obtained from
        // getLocationList sees the new entries.
        this.locationList.clear();
        this.locationList.addAll(newLocationList);
    }

    void requestClientDetail() {
        Logger.d(TAG, "get client detail");
        HttpUtils.getInstance().getRetrofit()
                .create(ClientApi.class)
                .getClientDetail(
                        CurrentUser.getUser().getUid(),
                        CurrentUser.getUser().getUserToken(),
                        taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(()-> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    String body = responseBody.string();

                    JSONObject object = new JSONObject(body);

                    if (!object.optBoolean("STS")) {

                        // A reply with STS false becomes an ApiException carrying MSG and CODE, so
                        // it takes the same error path as a network failure.
                        throw new ApiException(
                                object.optString("MSG"),
                                object.optInt("CODE"));
                    }

                    // optString gives an empty string when DATA is absent, and that string is what
                    // goes to Gson.
                    String data = object.optString("DATA");
                    return JsonUtil.getInstance().getGson().fromJson(data, ClientDetail.class);
                })
                .subscribe(clientDetail -> {
                    getDataCallback().onSuccess(clientDetail);
                }, throwable -> {
                    throwable.printStackTrace();
                    // doOnComplete does not run on error, so the loading dialog is closed here
                    // before the failure is passed on.
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }
}
