/*
 * Read-only contract for an interview record's task, asset, interviewee, evaluation and remark
 * strings.
 */
package com.quaviren.real_estate.bean.asset.ask;

public interface IAskingInfo {

    String getTaskID();

    String getAssetID();

    String getIntervieweeName();

    String getIntervieweeType();

    String getEvaluation();

    String getRemark();
}
