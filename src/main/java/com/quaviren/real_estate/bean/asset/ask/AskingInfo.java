/*
 * Holds one interview record tied to a task and an asset. Gson fills it from JSON, or the
 * six-argument constructor builds it. IAskingInfo exposes it read-only, while the setters allow
 * later edits.
 */
package com.quaviren.real_estate.bean.asset.ask;

import com.google.gson.annotations.SerializedName;

public class AskingInfo implements IAskingInfo{

    /**
     * Gson reads and writes these fields under the snake_case keys in the annotations, so the JSON
     * keys respondent_name and respondent_type land in the interviewee fields.
     */
    @SerializedName("task_id")
    private String taskID;

    @SerializedName("asset_id")
    private String assetID;

    @SerializedName("respondent_name")
    private String intervieweeName;

    @SerializedName("respondent_type")
    private String intervieweeType;

    /**
     * Without an annotation, evaluation and remark use their field names as JSON keys, so renaming
     * either field changes the JSON format.
     */
    private String evaluation;

    private String remark;

    @Override
    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    @Override
    public String getAssetID() {
        return assetID;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    @Override
    public String getIntervieweeName() {
        return intervieweeName;
    }

    public void setIntervieweeName(String intervieweeName) {
        this.intervieweeName = intervieweeName;
    }

    @Override
    public String getIntervieweeType() {
        return intervieweeType;
    }

    public void setIntervieweeType(String intervieweeType) {
        this.intervieweeType = intervieweeType;
    }

    @Override
    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Assigns all six fields exactly as given, with no null or empty checks.
     */
    public AskingInfo(String taskID, String assetID, String intervieweeName, String intervieweeType, String evaluation, String remark) {
        this.taskID = taskID;
        this.assetID = assetID;
        this.intervieweeName = intervieweeName;
        this.intervieweeType = intervieweeType;
        this.evaluation = evaluation;
        this.remark = remark;
    }

}
