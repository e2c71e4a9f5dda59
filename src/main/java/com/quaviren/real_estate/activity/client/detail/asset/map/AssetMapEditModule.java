/*
 * Sends the chosen location of the current asset to the server and reports the outcome to the
 * presenter through its data callback. The presenter sets the asset and task ids before this is
 * used. The request runs on the io scheduler and its results are delivered on the main thread. The
 * loading dialog is shown on subscribe and dismissed when the request completes or fails.
 */
package com.quaviren.real_estate.activity.client.detail.asset.map;

import android.location.Location;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

final class AssetMapEditModule extends Module<IAssetMapEditPresenter> {

    /**
     * Stays empty until setAssetId is called; changeLocation sends whatever value it holds.
     */
    private String assetId = "";
    private String taskId = "";

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    void changeLocation(Location newPosition) {
        // The API call takes longitude before latitude, unlike the latitude-first order used
        // elsewhere in this screen.
        HttpUtils.getInstance().getRetrofit().create(AssetApi.class)
                .editAssetLocation(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(),
                newPosition.getLongitude(), newPosition.getLatitude(), assetId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((f) -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    String body = responseBody.string();
                    JSONObject json = new JSONObject(body);
                    // optBoolean returns false when "STS" is absent, so a missing flag counts as a
                    // failure. The failure then carries optString and optInt defaults: an empty
                    // message and code 0.
                    if (json.optBoolean("STS")) {
                        return true;
                    } else {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                })
                .subscribe(b -> getDataCallback().onSuccess(), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }
}
