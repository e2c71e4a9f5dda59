/*
 * Holds the library's picture list and the pictures picked for deletion, loads the list from the
 * server and deletes the picked pictures. Both lists are created once and only changed in place,
 * because the presenter passes these same list objects to the adapter, so what is cleared or
 * filled here is what the grid shows after a redraw. Results go back through the presenter
 * callback: a dialog around each request, notifyDataSetChange after a load, onSuccess after a
 * delete and onFailed on an error. A successful delete triggers a reload, which also empties the
 * selection.
 */
package com.quaviren.real_estate.activity.lib.picture;

import com.google.gson.reflect.TypeToken;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.api.lib.PictureLibApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * charge the picture lib data loading.
 */
public class PictureLibModule extends Module<IPictureLibPresenter> {

    /**
     * member id
     */
    private String memberId = "";

    /**
     * lib id
     */
    private String libId = "";

    /**
     * image basic information list.
     */
    private List<PictureLib> fullList = new ArrayList<>();

    /**
     * selected pictures to delete.
     */
    private List<PictureLib> selectList = new ArrayList<>();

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

    List<PictureLib> getImageList() {
        return fullList;
    }

    List<PictureLib> getSelectList() {
        return selectList;
    }

    /**
     * loading the picture lib data.
     */
    void refreshImageList() {
        // The request runs on the io scheduler, and every stage after observeOn, including the map
        // below, runs on the main thread, so the map body can change the lists and call the view
        // directly.
        HttpUtils.getInstance().getRetrofit().create(PictureLibApi.class)
                .getLibPictureList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(),
                        libId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(() -> getDataCallback().dismissLoadingDialog())
                .map(responseBody -> {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // In the response, STS true means success, DATA carries the payload as a
                    // string, and MSG and CODE describe a failure.
                    boolean flag = jsonObject.optBoolean("STS");
                    if (flag) {
                        String data = jsonObject.optString("DATA");
                        // If DATA is empty or the literal text null, both lists stay as they were
                        // and no notification is sent, so the grid keeps what it already showed.
                        if (!data.isEmpty() && !"null".equalsIgnoreCase(data)) {
                            JSONObject dataObj = new JSONObject(data);
                            String listStr = dataObj.optString("images");
                            Type type = new TypeToken<List<PictureLib>>() {
                            }.getType();
                            List<PictureLib> pictureLibList = JsonUtil.getInstance().getGson().fromJson(listStr, type);
                            // The selection is cleared on each reload, so no entry from the
                            // previous load stays selected.
                            fullList.clear();
                            selectList.clear();
                            // When images is missing, optString gives an empty string and Gson
                            // returns null, which is handled like an empty list and leads to the
                            // no-data hint.
                            if (pictureLibList != null && pictureLibList.size() > 0) {
                                fullList.addAll(pictureLibList);
                            }
                            getDataCallback().notifyDataSetChange();
                        }
                        // The observer ignores the emitted value, because all the work is done
                        // inside map.
                        return false;
                    } else {
                        // Throwing inside map ends the stream in onError, where the code and
                        // message reach the presenter's onFailed.
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // doOnComplete does not run on error, so the loading dialog has to be dismissed
                // here.
                getDataCallback().dismissLoadingDialog();
                getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * deleting picture list.
     */
    void deleteImageList() {
        StringBuilder imageIdBuilder = new StringBuilder();
        // Joins the selected uids with commas, for example uids 12, 15 and 20 become "12,15,20",
        // and an empty selection gives an empty string.
        for (int i = 0; i < selectList.size(); i++) {
            PictureLib bean = selectList.get(i);
            if (i == 0) {
                imageIdBuilder.append(bean.getUid());
            } else {
                imageIdBuilder.append(",").append(bean.getUid());
            }
        }
        String imageIds = imageIdBuilder.toString();

        HttpUtils.getInstance().getRetrofit().create(PictureLibApi.class)
                .deleteLibPictureList(CurrentUser.getUser().getUserUid(), CurrentUser.getUser().getToken(), imageIds)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showDeleteDialog())
                .doOnComplete(() -> getDataCallback().dismissDeleteDialog())
                .map(responseBody -> {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    boolean flag = jsonObject.optBoolean("STS");
                    if (flag) {
                        // The presenter's onSuccess reloads the list, which refreshes the grid and
                        // clears the selection.
                        getDataCallback().onSuccess();
                        return true;
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The delete dialog also needs an explicit dismiss on failure, since doOnComplete
                // is skipped.
                getDataCallback().dismissDeleteDialog();
                getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * generate url list.
     *
     * @return          list
     */
    ArrayList<String> generateUrlList() {
        ArrayList<String> urlList = new ArrayList<>();
        // Builds one URL per picture in list order, so an adapter position indexes the matching
        // URL in the viewer.
        for (PictureLib picture : getImageList()) {
            urlList.add(AppUtils.loadPictureUrlOrSize(picture.getImg_path(), ""));
        }
        return urlList;
    }
}
