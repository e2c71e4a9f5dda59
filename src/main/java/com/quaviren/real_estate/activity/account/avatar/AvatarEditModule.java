/*
 * Holds the avatar URL to fall back to, plus the picked image bean, and sends the request that
 * makes the uploaded image the user's avatar. Results reach the presenter through getDataCallback:
 * loading dialog calls, onSuccess or onFailed. changeAvatar needs setImageListBean called first,
 * with a bean whose URL path key is already set. A response counts as success only when its JSON
 * STS flag is true. In that case the current user's head icon URL is updated and saved to
 * preferences. Otherwise an ApiException built from MSG and CODE goes to the error branch.
 */
package com.quaviren.real_estate.activity.account.avatar;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.api.UserApi;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

final class AvatarEditModule extends Module<IAvatarEditPresenter> {

    /**
     * Shown again whenever an edit is abandoned or fails. The presenter replaces it after a
     * confirmed change.
     */
    private String originAvatarUrl;

    String getOriginAvatarUrl() {
        return originAvatarUrl;
    }

    void setOriginAvatarUrl(String originAvatarUrl) {
        this.originAvatarUrl = originAvatarUrl;
    }

    private ImageListBean imageBean;

    ImageListBean getImageListBean() {
        return imageBean;
    }

    void setImageListBean(ImageListBean imageBean) {
        this.imageBean = imageBean;
    }

    void changeAvatar() {
        // The request runs on io threads. Because observeOn comes before map, the JSON parsing and
        // preference saving in map run on the main thread.
        HttpUtils.getInstance().getRetrofit().create(UserApi.class)
                .changeAvatar(CurrentUser.getUser().getUid(), CurrentUser.getUser().getToken(),
                        AppUtils.loadPictureUrlOrSize(imageBean.getImageUrlPathKey(), ""))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .map(responseBody -> {
                    String str = responseBody.string();
                    JSONObject jo = new JSONObject(str);
                    // optBoolean gives false when STS is missing, so a reply without it is treated
                    // as a failure. A missing CODE becomes 0.
                    boolean sts = jo.optBoolean("STS");
                    String msg = jo.optString("MSG");
                    int code = jo.optInt("CODE");
                    if (sts) {
                        CurrentUser.getUser().setHeadIconUrl(AppUtils.loadPictureUrlOrSize(imageBean.getImageUrlPathKey(), ""));
                        PreferenceUtil.getInstance().saveUserData(CurrentUser.getUser());
                        getDataCallback().dismissLoadingDialog();
                        return true;
                    } else {
                        throw new ApiException(msg, code);
                    }
                })
                .subscribe(t -> getDataCallback().onSuccess(), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

}
