/*
 * Runs the login request: it asks UserApi, through HttpUtils' Retrofit, for the user matching the
 * typed account and password, unwraps the JSON reply, stores the user and reports to the attached
 * ILoginModuleCallback. Work is subscribed on an io thread and observed on the Android main
 * thread. The Disposable is kept so the presenter can cancel an in-flight request when it releases
 * the module.
 */
package com.quaviren.real_estate.activity.login;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.bean.user.User;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.api.UserApi;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

class LoginModule extends Module<ILoginModuleCallback> {

    private Disposable disposable;

    public Disposable getDisposable() {
        return disposable;
    }

    void getUserInformation(String account, String password) {
        Logger.d("login",account);
        // Each stage calls back into the presenter: subscribing shows the loading dialog, an error
        // dismisses it and calls onFailed, a user calls loadWebView before onSuccess, and
        // completion dismisses the dialog.
        disposable = HttpUtils.getInstance().getRetrofit().create(UserApi.class).getUserInfo(account,password)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> {
                    getDataCallback().animationDuringNetWork();
                    getDataCallback().showLoadingDialog();
                })
                .doOnComplete(() -> {
                    getDataCallback().animationWhenFailed();
                    getDataCallback().dismissLoadingDialog();
                })
                .map(responseBody -> {
                    String body = responseBody.string();
                    JSONObject json = new JSONObject(body);
                    // A reply without a true STS flag, for example STS false, MSG x and CODE 3,
                    // becomes an ApiException built from x and 3 and takes the error path.
                    if (!json.optBoolean("STS"))
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    String userData = json.optString("DATA");
                    // DATA is itself a JSON string whose user_info member holds the User.
                    User user= JsonUtil.fromJson(new JSONObject(userData).optString("user_info"), User.class);
                    // The password is set from the typed value before saving, so CurrentUser later
                    // carries it for prefilling the login form.
                    user.setPassword(password);
                    PreferenceUtil.getInstance().saveUserData(user);
                    CurrentUser.init(user);
                    CurrentUser.getUser().setOnlineState(true);
                    return user;
                })
                .subscribe(
                        user -> {
                            getDataCallback().loadWebView();
                            getDataCallback().onSuccess(user);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                        });
    }
}
