/*
 * Loads a picture library's images over HTTP and keeps two lists that the presenter and adapter
 * read: every image, and the ones the user has picked. refreshImageList sends the lib and task ids
 * set beforehand and parses the reply on the main thread. It then refills the lists and tells the
 * presenter to refresh the grid. Loading and error callbacks go to the attached presenter, and
 * detachPresenter disposes of a request that is still running.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import com.google.gson.reflect.TypeToken;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.api.lib.PictureLibApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.upyun.PictureLib;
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

public class SelectPictureLibModule extends Module<ISelectPictureLibPresenter> {
    /**
     * Empty until the presenter sets them, and sent as they are with the request.
     */
    private String taskId = "";
    private String libId = "";
    /**
     * Both lists are handed out by reference, so they are only cleared and refilled, never
     * replaced.
     */
    private ArrayList<PictureLib> fullList = new ArrayList<>();
    private ArrayList<PictureLib> selectList = new ArrayList<>();
    private Disposable disposable;

    void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    void setLibId(String libId) {
        this.libId = libId;
    }

    ArrayList<PictureLib> getFullList() {
        return fullList;
    }

    ArrayList<PictureLib> getSelectList() {
        return selectList;
    }

    void refreshImageList() {
        // The request subscribes on io, but observeOn(mainThread) comes before map, so parsing and
        // the list updates run on the main thread.
        HttpUtils.getInstance()
                .getRetrofit()
                .create(PictureLibApi.class)
                .getLibPictureList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), libId, taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    // The reply is an envelope: when STS is false, MSG and CODE become an
                    // ApiException, which ends up in onError.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    if (!jsonObject.optBoolean("STS")) {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    } else {
                        String data = jsonObject.optString("DATA");
                        // A DATA that is missing, empty, or the text null leaves both lists
                        // untouched and skips the refresh.
                        if (!data.isEmpty() && !"null".equalsIgnoreCase(data)) {
                            JSONObject object = new JSONObject(data);
                            String listStr = object.optString("images");
                            List<PictureLib> pictureLibList = JsonUtil.getInstance().getGson().fromJson(listStr, new TypeToken<List<PictureLib>>() {
                            }.getType());
                            // Each successful load also drops the current selection, so a reload
                            // starts with nothing picked.
                            fullList.clear();
                            selectList.clear();
                            if (pictureLibList != null && pictureLibList.size() > 0) {
                                fullList.addAll(pictureLibList);
                            }

                            getDataCallback().notifyDataSetChange();
                        }
                    }
                    // The emitted value is ignored, because onNext does nothing.
                    return false;
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that detachPresenter stops a request still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The dialog is closed here because doOnComplete does not run when the
                        // stream ends with an error.
                        getDataCallback().dismissLoadingDialog();
                        getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    @Override
    public void detachPresenter() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachPresenter();
    }
}
