/*
 * Process-wide store of startup data: task state codes, and JSON lookups mapping asset type,
 * certificate type and asset state keys to display text. It also holds per-asset-type evaluation
 * form lists, respondent types and branches. It is a lazily created singleton. Call each setter
 * before its matching getter, because the text lookups and getEvaluationFormList use their fields
 * without null checks.
 */
package com.quaviren.real_estate.bean.init;

import com.quaviren.real_estate.widget.select.ISelectItem;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class InitInformation {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static InitInformation mInstance;

    private String RUNNING_CODE;
    private String PENDING_CODE;
    private String DONE_CODE;
    private String APPROVE_CODE;

    private JSONObject assetTypeTextJson;

    /**
     * Keyed by integer asset type; getEvaluationFormList reads entries from here.
     */
    private HashMap<Integer, List<EvaluationFormItem>> evaluationMap;

    private List<? extends ISelectItem> respondentTypeList;

    private List<BranchBean> branchBeans;

    private JSONObject assetCertTypeTextJson;

    private JSONObject assetStateTextJson;

    /**
     * Returns the mapped text when the key exists and "" for an unknown key, so a missing entry
     * never yields null.
     */
    public String getAssetCertTypeText(String certType){
        if (assetCertTypeTextJson.has(certType)){
            return assetCertTypeTextJson.optString(certType);
        }
        return "";
    }

    public void setAssetCertTypeTextJson(JSONObject assetCertTypeTextJson) {
        this.assetCertTypeTextJson = assetCertTypeTextJson;
    }


    /**
     * Same lookup rule as getAssetCertTypeText, applied to the asset state map.
     */
    public String getAssetStateText(String assetState){
        if (assetStateTextJson.has(assetState)){
            return assetStateTextJson.optString(assetState);
        }
        return "";
    }

    public void setAssetStateTextJson(JSONObject assetStateTextJson) {
        this.assetStateTextJson = assetStateTextJson;
    }

    public List<? extends ISelectItem> getRespondentTypeList() {
        return respondentTypeList;
    }

    public void setRespondentTypeList(List<? extends ISelectItem> respondentTypeList) {
        this.respondentTypeList = respondentTypeList;
    }

    public void setAssetTypeTextJson(JSONObject assetTypeTextJson) {
        this.assetTypeTextJson = assetTypeTextJson;
    }

    public String getAssetTypeText(String assetType){
        if (assetTypeTextJson.has(assetType)){
            return assetTypeTextJson.optString(assetType);
        }
        return "";
    }

    private InitInformation() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static InitInformation getInstance(){
        if (mInstance == null){
            synchronized (InitInformation.class) {
                if (mInstance == null){
                    mInstance = new InitInformation();
                }
            }
        }
        return mInstance;
    }

    public String getRunningCode() {
        return RUNNING_CODE;
    }

    public String getPendingCode() {
        return PENDING_CODE;
    }

    public String getDoneCode() {
        return DONE_CODE;
    }

    public String getApproveCode() {
        return APPROVE_CODE;
    }

    public void setAPPROVE_CODE(String APPROVE_CODE) {
        this.APPROVE_CODE = APPROVE_CODE;
    }

    public void setRUNNING_CODE(String RUNNING_CODE) {
        this.RUNNING_CODE = RUNNING_CODE;
    }

    public void setPENDING_CODE(String PENDING_CODE) {
        this.PENDING_CODE = PENDING_CODE;
    }

    public void setDONE_CODE(String DONE_CODE) {
        this.DONE_CODE = DONE_CODE;
    }

    /**
     * Autoboxes assetType into the map key; an asset type with no entry returns null, and a found
     * list is the stored one, not a copy.
     */
    public List<EvaluationFormItem> getEvaluationFormList(int assetType){
        return evaluationMap.get(assetType);
    }

    public void setEvaluationMap(HashMap<Integer, List<EvaluationFormItem>> evaluationMap) {
        this.evaluationMap = evaluationMap;
    }

    public List<BranchBean> getBranchBeans() {
        return branchBeans;
    }

    public void setBranchBeans(List<BranchBean> branchBeans) {
        this.branchBeans = branchBeans;
    }

}
