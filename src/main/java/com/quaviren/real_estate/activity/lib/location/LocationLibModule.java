/*
 * Holds the member number, the library number and an in-memory list of locations for one client
 * library, and calls the location API for them. refreshLocationList replaces the list contents
 * with the server's list. deleteTargetLocation removes one entry after the server confirms. Both
 * then ask the presenter to redraw. Both follow the same pattern: request on the io scheduler,
 * parse on the main thread, show a loading dialog on subscribe and hide it on completion or error.
 */
package com.quaviren.real_estate.activity.lib.location;

import com.google.gson.reflect.TypeToken;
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

final class LocationLibModule extends com.quaviren.mvp.base.Module<ILocationLibPresenter> {
    private String memberId = "";   //会员编号
    private String libId = "";  //客户资料编号
    /**
     * The list is kept as one instance for the module's life and refilled in place. The adapter is
     * constructed with this same object.
     */
    private List<ILocationLib> locationLibList = new ArrayList<>();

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

    List<ILocationLib> getLocationLibList() {
        return locationLibList;
    }

    void refreshLocationList() {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LocationLibApi.class)
                .getLibLocationList(
                        CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getToken(),
                        libId,
                        memberId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    boolean isSuccess = jsonObject.optBoolean("STS");
                    // A false or missing STS flag becomes an ApiException carrying MSG and CODE,
                    // which ends the stream in onError.
                    if (!isSuccess) throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    String data = jsonObject.optString("DATA");
                    // When DATA is empty or the text null, the current list is left as it was and
                    // no redraw is requested.
                    if (!data.isEmpty() && !"null".equalsIgnoreCase(data)) {
                        JSONObject dataObj = new JSONObject(data);
                        String list = dataObj.optString("list");
                        // If list is absent, optString gives an empty string and Gson returns
                        // null, so the list is simply cleared.
                        List<LocationLib> libList = JsonUtil.getInstance().getGson().fromJson(list, new TypeToken<List<LocationLib>>(){}.getType());
                        locationLibList.clear();
                        if (libList != null && !libList.isEmpty()) locationLibList.addAll(libList);
                        getDataCallback().notifyLocationDataChanged();
                    }
                    // The emitted value is unused; the observer's onNext does nothing.
                    return false;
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
                        // ExceptionEngine converts the throwable into the ApiException that is
                        // handed to onFailed.
                        e.printStackTrace();
                        getDataCallback().dismissLoadingDialog();
                        getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * position must be a valid index into the list at call time, because the location id is read
     * before the request is sent.
     */
    void deleteTargetLocation(int position) {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LocationLibApi.class)
                .deleteTargetLocation(
                        CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getToken(),
                        getLocationLibList().get(position).getLocationId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    boolean isSuccess = jsonObject.optBoolean("STS");
                    if (!isSuccess) throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    // The entry is removed only after STS confirms success, using the same
                    // position captured when the request was made.
                    getLocationLibList().remove(position);
                    getDataCallback().notifyLocationDataChanged();
                    return true;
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
                        getDataCallback().dismissLoadingDialog();
                        getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
