/*
 * Holds the library id, member id and resolved place name for the add-location screen, and posts a
 * new target location to the server. The request runs on the io scheduler, and its results are
 * delivered on the main thread to the presenter callback: loading shown, loading dismissed, then
 * onSuccess or onFailed. The response JSON's STS flag decides the outcome. Otherwise an
 * ApiException is built from MSG and CODE.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.api.lib.LocationLibApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

final class AddLocationLibModule extends Module<IAddLocationPresenter> {

    /**
     * Both ids start empty and are set by the presenter from page data before any request.
     */
    private String memberId = "";
    private String libId = "";
    /**
     * Filled asynchronously by the presenter's reverse lookup and read when the confirm dialog
     * opens.
     */
    String locationStr = "";

    public String getLocationStr() {
        return locationStr;
    }

    String getMemberId() {
        return memberId;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    String getLibId() {
        return libId;
    }

    void setLibId(String libId) {
        this.libId = libId;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }

    /**
     * The API call receives remark before address, in the reverse of this method's parameter
     * order.
     */
    void addLocation(double latitude, double longitude, String address, String remark){
        HttpUtils.getInstance().getRetrofit().create(LocationLibApi.class)
                .addTargetLocation(
                        CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getToken(),
                        libId,
                        memberId,
                        latitude,
                        longitude,
                        remark,
                        address
                )
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    // The body is read once as a string. Text that is not JSON throws a
                    // JSONException, which reaches onError.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // optBoolean gives false when STS is absent, so a missing flag counts as a
                    // failure.
                    boolean sts = jsonObject.optBoolean("STS");
                    if (sts) {
                        // Runs on the main thread because observeOn comes before map. The
                        // presenter finishes the activity here.
                        getDataCallback().onSuccess();
                        return true;
                    } else {
                        // optString and optInt give an empty string and 0 when MSG or CODE are
                        // absent.
                        throw new ApiException(jsonObject.optString("MSG"),jsonObject.optInt("CODE"));
                    }
                })
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // doOnComplete does not fire on error, so the loading dialog is dismissed
                        // here instead.
                        getDataCallback().dismissLoadingDialog();
                        // ExceptionEngine turns any throwable, including JSON errors, into an
                        // ApiException for onFailed.
                        getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
