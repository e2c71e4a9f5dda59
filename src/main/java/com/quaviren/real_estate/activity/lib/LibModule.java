/*
 * Fetches, adds, edits and deletes client records over the network for the client library screen,
 * and filters the fetched list locally. Each network method builds the same RxJava chain: it
 * requests on the io scheduler, switches to the main thread, shows the loading indicator, parses
 * the JSON envelope, throws ApiException when STS is false, and then reports to the presenter
 * through getDataCallback. refreshLibList fills the two shared lists. Add, edit and delete only
 * report onSuccess, and the presenter answers that by calling refreshLibList again. searchResult
 * rebuilds the displayed list from the full one without any request.
 */
package com.quaviren.real_estate.activity.lib;

import com.google.gson.reflect.TypeToken;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.api.lib.LibApi;
import com.quaviren.real_estate.bean.lib.ILibItem;
import com.quaviren.real_estate.bean.lib.LibItem;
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

/**
 * <pre>
 *     desc   : 客戶資料庫通信層
 * </pre>
 */
final class LibModule extends Module<ILibPresenter> {

    /**
     * Full set from the last successful fetch; searchResult filters from this list and never
     * changes it.
     */
    private List<ILibItem> libItems = new ArrayList<>();
    /**
     * Displayed subset handed out by getLibList. It is cleared and refilled in place, never
     * reassigned, so whoever holds the reference returned by getLibList sees every refresh and
     * every search.
     */
    private List<ILibItem> resultItems = new ArrayList<>();

    List<ILibItem> getLibList() {
        return resultItems;
    }

    /**
     * A successful refresh replaces both lists with the server list, which also drops any filter a
     * previous search applied to resultItems.
     */
    void refreshLibList() {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LibApi.class)
                .getLibList(CurrentUser.getUser().getUid(), CurrentUser.getUser().getUserToken())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> {
                    // Runs when the chain is subscribed, before the request goes out. The matching
                    // dismiss happens in doOnComplete on success or in onError on failure, because
                    // a failed stream never completes.
                    if(getDataCallback() != null)
                        getDataCallback().showLoadingDialog();
                })
                .doOnComplete(() -> {
                    if(getDataCallback() != null)
                        getDataCallback().dismissLoadingDialog();
                })
                .map(responseBody -> {
                    // This step comes after observeOn, so reading the body, parsing and changing
                    // both lists all happen on the Android main thread.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // Envelope rule: STS true means success with the payload in DATA. Otherwise
                    // MSG and CODE become an ApiException, which skips onNext and lands in
                    // onError.
                    if(jsonObject.optBoolean("STS")) {
                        String data = jsonObject.optString("DATA");
                        // An empty DATA, or the literal text null in any case, leaves both lists
                        // untouched, so the previous contents stay on screen while onNext still
                        // notifies the adapter.
                        if(!data.isEmpty() && !"null".equalsIgnoreCase(data)) {
                            JSONObject dataObj = new JSONObject(data);
                            // DATA is itself a JSON object whose list field holds the array. Gson
                            // maps that array to LibItem objects and may yield null when it is
                            // missing, which the size check below treats like an empty list.
                            String listStr = dataObj.optString("list");
                            List<LibItem> libItems = JsonUtil.getInstance()
                                    .getGson()
                                    .fromJson(listStr, new TypeToken<List<LibItem>>(){}.getType());
                            // Both lists are cleared before the null check, so an empty server
                            // list empties the screen.
                            this.libItems.clear();
                            resultItems.clear();

                            if (libItems != null && libItems.size() > 0) {
                                this.libItems.addAll(libItems);
                                resultItems.addAll(libItems);
                            }
                        }
                    } else {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                    // The value is ignored; onNext fires once for any successful response and
                    // triggers the adapter refresh.
                    return false;
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(getDataCallback() != null) {
                            getDataCallback().notifyDataChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network failures, JSON parse errors and the ApiException thrown
                        // in map. ExceptionEngine turns any of these into an ApiException for the
                        // presenter. The loading indicator is hidden here because doOnComplete
                        // does not run after an error.
                        e.printStackTrace();
                        if(getDataCallback() != null) {
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates a record for the current user. The map step either returns true or throws, so onNext
     * only ever sees true, and the presenter then refreshes the list from its onSuccess.
     */
    void addLibItem(String clientName, String countryCode, String phoneNumber) {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LibApi.class)
                .addLibItem(CurrentUser.getUser().getUid(), CurrentUser.getUser().getUserToken(),
                        clientName, countryCode, phoneNumber)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> {
                    if(getDataCallback() != null)
                        getDataCallback().showLoadingDialog();
                })
                .doOnComplete(() -> {
                    if(getDataCallback() != null)
                        getDataCallback().dismissLoadingDialog();
                })
                .map( responseBody -> {
                    JSONObject object = new JSONObject(responseBody.string());
                    if(object.optBoolean("STS")){
                        return true;
                    }
                    else{
                        throw new ApiException(object.optString("MSG"), object.optInt("CODE"));
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean && getDataCallback() != null) {
                            getDataCallback().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(getDataCallback() != null) {
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as addLibItem, with libId selecting the record. The presenter passes
     * haveOfflinePic as "1" or "0".
     */
    void editLibItem(String libId, String clientName, String countryCode, String phoneNumber, String haveOfflinePic) {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LibApi.class)
                .editLibItem(CurrentUser.getUser().getUid(), CurrentUser.getUser().getUserToken(), libId,
                        clientName, countryCode, phoneNumber, haveOfflinePic)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> {
                    if(getDataCallback() != null)
                        getDataCallback().showLoadingDialog();
                })
                .doOnComplete(() -> {
                    if(getDataCallback() != null)
                        getDataCallback().dismissLoadingDialog();
                })
                .map( responseBody -> {
                    JSONObject object = new JSONObject(responseBody.string());
                    if(object.optBoolean("STS")){
                        return true;
                    }
                    else{
                        throw new ApiException(object.optString("MSG"), object.optInt("CODE"));
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean && getDataCallback() != null) {
                            getDataCallback().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(getDataCallback() != null) {
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as addLibItem; the list on screen only changes after the follow-up refreshLibList.
     */
    void deleteLibItem(String libId) {
        HttpUtils.getInstance()
                .getRetrofit()
                .create(LibApi.class)
                .deleteLibItem(CurrentUser.getUser().getUid(), CurrentUser.getUser().getUserToken(), libId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> {
                    if(getDataCallback() != null)
                        getDataCallback().showLoadingDialog();
                })
                .doOnComplete(() -> {
                    if(getDataCallback() != null)
                        getDataCallback().dismissLoadingDialog();
                })
                .map( responseBody -> {
                    JSONObject object = new JSONObject(responseBody.string());
                    if(object.optBoolean("STS")){
                        return true;
                    }
                    else{
                        throw new ApiException(object.optString("MSG"), object.optInt("CODE"));
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean && getDataCallback() != null) {
                            getDataCallback().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if(getDataCallback() != null) {
                            getDataCallback().dismissLoadingDialog();
                            getDataCallback().onFailed(ExceptionEngine.exceptionHandler(e));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Keeps an item only when all three fields contain their query as a substring, ignoring case.
     * An empty query matches every item, so cid "", clientName "ab", phoneNum "" keeps a client
     * named Abby whatever its id and phone. Appending "" turns a null value into the text null, so
     * a null query only matches fields that contain that text.
     */
    void searchResult(String cid, String clientName, String phoneNum) {
        this.resultItems.clear();
        for(ILibItem item : libItems) {
            if((item.getCID() + "").toLowerCase().contains((cid + "").toLowerCase())
                    && (item.getName() + "").toLowerCase().contains((clientName + "").toLowerCase())
                    && (item.getPhoneNumber() + "").toLowerCase().contains((phoneNum + "").toLowerCase())) {
                resultItems.add(item);
            }
        }
        // No request is made, so the adapter is told directly instead of through onNext.
        getDataCallback().notifyDataChanged();
    }
}
