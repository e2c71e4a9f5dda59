/*
 * Holds the evaluation screen's data and its two network calls. The presenter first sets the task,
 * asset and asset type, then calls getEvaluationFormFromInitData to copy the form template, then
 * getLastEvaluationData to fill those items and the address map with the last saved values. Both
 * requests run on the io scheduler and report to the presenter callback on the main thread, with a
 * loading dialog around each. submitEvaluation sends a built result together with the stored uid
 * and coordinates. The presenter and adapter read and change the form items and selectedAddressMap
 * in place.
 */
package com.quaviren.real_estate.activity.evaluation;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;
import com.quaviren.real_estate.bean.init.EvaluationFormItem;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class EvaluationModule extends Module<IEvaluationPresenter> {

    private static final String TAG = "EvaluationModule";

    /**
     * Land-and-building is used when the page data carries no asset_type.
     */
    private int assetType = Constant.ASSET_TYPE_LAND_AND_BUILDING;
    /**
     * Sent with each submission; these stay 0.0 unless setLongitude or setLatitude is called.
     */
    private double longitude;
    private double latitude;
    private String taskId = "";
    private String assetId = "";
    /**
     * Taken from the "uid" value of the last saved evaluation and sent back on submit; it stays
     * empty when no earlier data exists.
     */
    private String uid = "";

    /**
     * Address beans keyed by form row key. They are filled from special_data on load and updated
     * when the address screen returns; the presenter turns them into JSON on submit.
     */
    private Map<String, SelectedAddressBean> selectedAddressMap = new HashMap<>();

    public Map<String, SelectedAddressBean> getSelectedAddressMap() {
        return selectedAddressMap;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getAssetType() {
        return assetType;
    }

    public void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    private List<EvaluationFormItem> evaluationFormItems = new ArrayList<>();

    List<EvaluationFormItem> getEvaluationFormItems() {
        return evaluationFormItems;
    }

    /**
     * Appends the copy() of each template item to the existing list, so two calls would list every
     * item twice. Null or empty input leaves the list unchanged.
     */
    private void setEvaluationFormItems(List<EvaluationFormItem> list) {
        if (list != null && list.size() > 0) {
            for (EvaluationFormItem item : list) {
                evaluationFormItems.add(EvaluationFormItem.copy(item));
            }
        }
    }

    void getEvaluationFormFromInitData() {
        // The template depends on assetType, so setAssetType must run before this.
        setEvaluationFormItems(InitInformation.getInstance().getEvaluationFormList(assetType));
    }

    void submitEvaluation(EvaluationResult result) {
        // Sends the current user's uid and token along with taskId, the uid from the last load,
        // assetId, the coordinates and the result fields.
        HttpUtils.getInstance().getRetrofit().create(AssetApi.class).submitAssetEvaluationInfo(CurrentUser.getUser()
                        .getUserUid(),
                CurrentUser.getUser().getUserToken(),
                taskId, uid, assetId, result.getPropertyId(),
                longitude, latitude,
                result.getSubmitEvaluation(), result.getEvaluationFormData(), result.getSelectAddressData())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((t) -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    // The body is JSON with an STS flag. A false or missing STS becomes an
                    // ApiException from MSG and CODE, which goes to the error handler; for example
                    // {"STS":false,"MSG":"m","CODE":5} leads to onFailed with code 5.
                    String body = responseBody.string();
                    JSONObject json = new JSONObject(body);
                    if (!json.optBoolean("STS")) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                    // The value itself is not used; reaching this line only marks success.
                    return true;
                })
                .subscribe((b) -> getDataCallback().onSuccess(), throwable -> {
                    // doOnComplete does not run on error, so this path has to dismiss the dialog
                    // itself.
                    throwable.printStackTrace();
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    /**
     * Loads the last saved evaluation for this asset and task, and fills the form items, the
     * address map and uid from it before calling onInitSuccess.
     */
    void getLastEvaluationData() {
        HttpUtils.getInstance().getRetrofit().create(AssetApi.class).getLastEvaluationData(CurrentUser.getUser().getUserUid()
                , CurrentUser.getUser().getUserToken(), assetId, taskId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((t) -> getDataCallback().showInitDialog())
                .doOnComplete(getDataCallback()::dismissInitDialog)
                .map(responseBody -> {
                    String body = responseBody.string();
                    JSONObject json = new JSONObject(body);
                    if (!json.optBoolean("STS")) {
                        throw new ApiException(json.optString("MSG"), json.optInt("CODE"));
                    }
                    // A JSON null under DATA comes back from optString as the text "null", which
                    // this check treats as "no earlier evaluation".
                    String dataStr = json.optString("DATA");
                    Map<String, String> valueMap = new HashMap<>();
                    if (!dataStr.equals("null")) {
                        JSONObject data = new JSONObject(dataStr);
                        Iterator<String> stringIterator = data.keys();
                        while (stringIterator.hasNext()) {
                            String key = stringIterator.next();
                            // Every top-level value is stored as text, so nested objects such as
                            // special_data are also kept as their JSON string.
                            valueMap.put(key, data.optString(key));
                            if (key.equals("special_data")) {
                                // special_data maps form keys to address JSON. Each entry is
                                // parsed with Gson, tagged with its own key, and stored in
                                // selectedAddressMap.
                                JSONObject special_data = data.optJSONObject("special_data");
                                if (special_data != null) {
                                    Iterator<String> addressKeys = special_data.keys();
                                    while (addressKeys.hasNext()) {
                                        String addressKey = addressKeys.next();
                                        SelectedAddressBean bean = JsonUtil.getInstance().getGson().fromJson(special_data.optString(addressKey),
                                                SelectedAddressBean.class);
                                        bean.setKey(addressKey);
                                        selectedAddressMap.put(addressKey, bean);
                                    }
                                }
                            }
                        }

                        // A second pass runs after every key has been read, so it works whatever
                        // order the keys arrived in. Each stored bean gets the plain value under
                        // the same key as its manual edit address; for example, "addr" in
                        // special_data plus "addr":"text A" gives bean addr the manual address
                        // "text A".
                        Set<String> keySet = selectedAddressMap.keySet();
                        for (String key : keySet) {
                            SelectedAddressBean selectedAddressBean = selectedAddressMap.get(key);
                            if (selectedAddressBean != null) {
                                selectedAddressBean.setManualEditAddress(valueMap.get(key));
                                selectedAddressMap.replace(key, selectedAddressBean);
                            }
                        }

                        // Writes loaded values into the form items by key. The property_id row
                        // instead takes the value under property_type and sets its display text to
                        // the text of the matching select option. If no option matches, the row
                        // keeps its old text.
                        for (EvaluationFormItem item : evaluationFormItems) {
                            if (!item.getKey().equals("property_id") && valueMap.containsKey(item.getKey())) {
                                item.setValue(valueMap.get(item.getKey()));
                            } else if(item.getKey().equals("property_id") && valueMap.containsKey("property_type")){
                                item.setValue(valueMap.get("property_type"));
                                for (ISelectItem selectItem: item.getSeletViewItems()
                                     ) {
                                    if (selectItem.getSelectID().equals(item.getValue())) {
                                        item.setText(selectItem.getSelectText());
                                        break;
                                    }
                                }
                            }
                        }
                        // Kept so that the next submitEvaluation sends the same uid back.
                        if (valueMap.containsKey("uid")) {
                            uid = valueMap.get("uid");
                        }
                        return valueMap;
                    }
                    // Reached when DATA is null: the map is empty and the form keeps its template
                    // values.
                    return valueMap;
                })
                .subscribe((valueMap) -> getDataCallback().onInitSuccess(valueMap), throwable -> {
                    throwable.printStackTrace();
                    getDataCallback().dismissInitDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    @Override
    public void detachPresenter() {
        // Drops the form items when the presenter releases the module.
        evaluationFormItems.clear();
        super.detachPresenter();
    }
}
