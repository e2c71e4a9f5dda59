/*
 * Holds the add-to-library state: the pictures being added plus the library and member ids.
 * submitImageList turns each ImageListBean into its upload JSON and URL-encodes the array as
 * UTF-8. It then calls PictureLibApi.submitLibPictureList with the current user's uid and token.
 * Loading, success and failure are reported through the presenter's callbacks.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import com.quaviren.real_estate.api.lib.PictureLibApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AddPictureLibModule extends com.quaviren.mvp.base.Module<IAddPictureLibPresenter> {

    /**
     * Shared by reference with the presenter and the upload adapter, which add and remove items in
     * place.
     */
    private List<ImageListBean> updateImageList = new ArrayList<>();
    private String libId = "";
    private String memberId = "";

    String getLibId() {
        return libId;
    }

    void setLibId(String libId) {
        this.libId = libId;
    }

    String getMemberId() {
        return memberId;
    }

    void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    List<ImageListBean> getUpdateImageList() {
        return updateImageList;
    }

    void submitImageList() {
        // An empty list returns without calling any presenter callback.
        if (updateImageList.size() <= 0) return;
        String imageListStr = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < updateImageList.size(); i++) {
                ImageListBean bean = updateImageList.get(i);
                JSONObject jsonObject = bean.getUploadLibPictureJson();
                jsonArray.put(jsonObject);
            }
            // Any exception while building or encoding leaves imageListStr empty, which leads to
            // the failure branch below.
            imageListStr = URLEncoder.encode(jsonArray.toString(), "UTF-8");
        } catch (Exception ignore) {
        }
        if (!imageListStr.isEmpty()) {
            PictureLibApi pictureLibApi = HttpUtils.getInstance()
                    .getRetrofit().create(PictureLibApi.class);
            pictureLibApi.submitLibPictureList(CurrentUser.getUser().getUserUid(),
                    CurrentUser.getUser().getToken(), libId, imageListStr)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                            disposable -> getDataCallback().showLoadingDialog()
                    )
                    .doOnComplete(
                            () -> getDataCallback().dismissLoadingDialog()
                    ).map(responseBody -> {
                // The body is read as JSON. An STS of false becomes an ApiException carrying MSG
                // and CODE, so it reaches onError instead of onNext.
                JSONObject jsonObject = new JSONObject(responseBody.string());
                if (!jsonObject.optBoolean("STS")) {
                    //when status false
                    throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                }
                return true;
            }).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    getDataCallback().onSuccess();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // doOnComplete, which closes the dialog on success, does not run on error, so
                    // the dialog is dismissed here.
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Reached when nothing could be serialised; it is reported with code -1.
            getDataCallback().onFailed(new ApiException("No image find or generate failed", -1));
        }
    }
}
