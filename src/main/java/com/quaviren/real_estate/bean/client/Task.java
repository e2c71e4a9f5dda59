/*
 * Reads one task from JSON via Gson, including its client, branch, state and nested asset list,
 * and implements ITask by mapping its fields onto the interface names. The interface methods
 * smooth over missing data: a null asset list becomes a count of zero and an empty list, and an
 * empty image string becomes null, so ITask callers need only a null check.
 */
package com.quaviren.real_estate.bean.client;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.bean.asset.Asset;
import com.quaviren.real_estate.bean.asset.IAsset;

import java.util.ArrayList;
import java.util.List;

public class Task implements ITask{

    /**
     * The JSON key uid fills taskId, so getTaskId/setTaskId and getUid/setUid read and write the
     * same field.
     */
    @SerializedName("uid")
    private String taskId;

    @SerializedName("task_source")
    private String taskSource;

    @SerializedName("ref_id")
    private String referenceId;

    @SerializedName("client_cid")
    private String cid;

    @SerializedName("branch_code")
    private String branchCode;

    @SerializedName("client_name")
    private String name;

    @SerializedName("task_state")
    private String taskState;

    /**
     * Stays null when the JSON has no asset_data key; getAssetCount and getAssetList both handle
     * that case.
     */
    @SerializedName("asset_data")
    private List<Asset> assets;

    @SerializedName("member_image")
    private String headIcon;

    @SerializedName("partner_name")
    private String partnerName;

    public String getTaskId() {
        return taskId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUid() {
        return taskId;
    }

    public void setUid(String uid) {
        this.taskId = uid;
    }

    public String getTaskSource() {
        return taskSource;
    }

    public void setTaskSource(String taskSource) {
        this.taskSource = taskSource;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    @Override
    public String getClientName() {
        return getName();
    }

    @Override
    public int getAssetCount() {
        if (assets != null){
            return assets.size();
        }
        return 0;
    }

    /**
     * Treats both null and "" as no image, so any non-null value a caller gets is a non-empty
     * string.
     */
    @Override
    public String getImageUrl() {
        if (headIcon != null && !headIcon.isEmpty()){
            return headIcon;
        }
        return null;
    }

    /**
     * Builds a new ArrayList on every call, so adding to or removing from the result leaves assets
     * unchanged; the Asset objects themselves are the same instances, not copies.
     */
    @Override
    public ArrayList<IAsset> getAssetList() {
        ArrayList<IAsset> assetList = new ArrayList<>();
        if (assets != null && assets.size() > 0){
            assetList.addAll(assets);
        }
        return assetList;
    }

    @Override
    public String getRefId() {
        return getReferenceId();
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

}
