/*
 * Holds the state of one interview form and talks to the server for it. That state is the task and
 * asset ids, the respondent type options, the types the user picked and the list of earlier
 * records. submitAskingInfo sends a filled record, and requestHistory loads earlier records for
 * the current asset and task. Both run the request on an IO thread, show and dismiss a loading
 * dialog through the attached presenter, and treat a reply whose STS flag is false as an error.
 * Results go back to the presenter as onSuccess or notifyAdapterDataChange, errors as onFailed.
 */
package com.quaviren.real_estate.activity.asking;

import com.google.gson.reflect.TypeToken;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.asset.ask.IAskingInfo;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.real_estate.widget.select.ISelectItem;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

class AskingModule extends Module<IAskingPresenter> {
    private static final String TAG = "AskingModule";
    /**
     * Both ids stay empty strings until the presenter copies them from the page data.
     */
    private String taskId = "";
    private String assetId = "";
    /**
     * The user's current pick, kept as a set of its own: setSelectedItems copies into it instead
     * of keeping the caller's set.
     */
    private HashSet<ISelectItem> selectItems = new HashSet<>();
    /**
     * The presenter hands this same list to the history adapter, so requestHistory changes its
     * contents in place rather than assigning a new list.
     */
    private List<IAskHistory> askHistories = new ArrayList<>();
    /**
     * All respondent type options, filled once from InitInformation when the module is created.
     */
    private HashSet<ISelectItem> items = new HashSet<>();


    AskingModule() {
        items.addAll(InitInformation.getInstance().getRespondentTypeList());
    }


    public List<IAskHistory> getAskHistories() {
        return askHistories;
    }

    public void setAskHistories(List<IAskHistory> askHistories) {
        this.askHistories = askHistories;
    }

    HashSet<ISelectItem> getSelectedItems() {
        return selectItems;
    }

    void setSelectedItems(HashSet<ISelectItem> items) {
        selectItems.clear();
        // A null or empty argument leaves the selection empty.
        if (items != null && items.size() > 0) {
            this.selectItems.addAll(items);
        }
    }

    HashSet<ISelectItem> getItems() {
        return items;
    }

    String getTaskId() {
        return taskId;
    }

    void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    String getAssetId() {
        return assetId;
    }

    void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    void submitAskingInfo(IAskingInfo askingInfo) {
        Logger.d(TAG, "submit task to approve");
        HttpUtils.getInstance().getRetrofit("https://re.example/console/api/v1/").create(AssetApi.class)
                .submitAssetAskingInfo(CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getUserToken(),
                        askingInfo.getTaskID(),
                        askingInfo.getAssetID(),
                        askingInfo.getIntervieweeName(),
                        askingInfo.getIntervieweeType(),
                        askingInfo.getEvaluation(),
                        askingInfo.getRemark())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    // The reply is a JSON envelope with STS, MSG and CODE. A false or missing STS
                    // becomes an ApiException carrying MSG and CODE, which goes to the error
                    // handler below.
                    String result = responseBody.string();
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("STS")) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                    return true;
                })
                .subscribe(b -> getDataCallback().onSuccess(), throwable -> {
                    // On any error, including the ApiException thrown above, doOnComplete does not
                    // run. The dialog is therefore dismissed here before ExceptionEngine converts
                    // the error and it is reported.
                    throwable.printStackTrace();
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }


    void requestHistory() {
        Logger.d(TAG, "submit task to approve");
        HttpUtils.getInstance().getRetrofit("https://re.example/console/api/v1/").create(AssetApi.class)
                .getAssetAskHistoryList(
                        CurrentUser.getUser().getUserUid(),
                        CurrentUser.getUser().getUserToken(),
                        this.assetId,
                        this.taskId)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showHistoryInitDialog())
                .doOnComplete(getDataCallback()::dismissHistoryInitDialog)
                .map(responseBody -> {
                    String result = responseBody.string();
                    JSONObject json = new JSONObject(result);
                    if (!json.optBoolean("STS")) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                    // DATA is read as text: a missing DATA gives an empty string and a JSON null
                    // gives "null". These checks, along with "{}" and "[]", skip parsing when
                    // there is nothing to show.
                    String askData = json.optString("DATA");
                    if (!askData.equals("null") && !askData.equals("{}") && !askData.equals("[]") && !askData.isEmpty()) {
                        String historyAryStr = new JSONObject(askData).optString("ask_list");
                        if (!historyAryStr.equals("null") && !historyAryStr.isEmpty()) {
                            // Parses ask_list with Gson into AskHistory objects. An empty JSON
                            // array clears the shown list, while a missing or null ask_list leaves
                            // the old entries untouched.
                            List<AskHistory> histories = JsonUtil.getInstance().getGson().fromJson(historyAryStr, new TypeToken<List<AskHistory>>() {
                            }.getType());
                            this.askHistories.clear();
                            this.askHistories.addAll(histories);
                        }
                    }
                    // On success the presenter only refreshes the adapter, because the records are
                    // already in askHistories.
                    return true;
                })
                .subscribe(b -> getDataCallback().notifyAdapterDataChange(), throwable -> {
                    throwable.printStackTrace();
                    // As in submitAskingInfo, the history dialog has to be closed here because
                    // doOnComplete is skipped on error.
                    getDataCallback().dismissHistoryInitDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });


    }


}
