/*
 * Sends the password change request for the current user and reports the outcome to the attached
 * presenter. The request carries the uid and token read from CurrentUser at call time, runs on an
 * IO thread and delivers its result on the main thread. The JSON reply is checked for its STS
 * flag, and a false flag becomes an ApiException built from MSG and CODE. The loading dialog,
 * success and failure all go through getDataCallback, so a presenter must be attached before this
 * is called.
 */
package com.quaviren.real_estate.activity.password;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.api.UserApi;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

final class PasswordChangeModule extends Module<IPasswordChangePresenter> {
    /**
     * 向后台提交密码更改请求
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    void changePassword(String oldPassword, String newPassword) {
        HttpUtils.getInstance().getRetrofit().create(UserApi.class).changePassword(CurrentUser.getUser().getUid(),
                CurrentUser.getUser().getToken(), oldPassword, newPassword)
                .subscribeOn(Schedulers.io())  //事件分发线程
                .unsubscribeOn(Schedulers.io())    //反注册线程
                .observeOn(AndroidSchedulers.mainThread()) //回调线程
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    // The body is read once here; a body that is not JSON makes the JSONObject
                    // constructor throw, which the stream routes to the error consumer.
                    String bodyString = responseBody.string();
                    JSONObject jsonObject = new JSONObject(bodyString);
                    // optBoolean returns false when STS is missing or not a boolean, so such
                    // replies count as failures; a missing CODE becomes 0.
                    if (!jsonObject.optBoolean("STS")) {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                    return true;
                })
                .subscribe(t -> getDataCallback().onSuccess(), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissLoadingDialog();
                    // ExceptionEngine turns any throwable, network, parse or ApiException, into
                    // the ApiException that onFailed expects.
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }
}
