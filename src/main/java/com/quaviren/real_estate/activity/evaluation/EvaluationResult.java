/*
 * Carries one evaluation submission: the property id, the submit text, the form data and the
 * address data. Form data is stored URL-encoded and decoded on read, so callers see plain text.
 * Address data is encoded by its setter and returned still encoded, and that is the form the
 * module sends. Both encode calls use the one-argument URLEncoder, so passing null throws
 * NullPointerException. toString shows the decoded form data next to the encoded address data.
 */
package com.quaviren.real_estate.activity.evaluation;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class EvaluationResult {
    private String propertyId;
    private String submitEvaluation;
    private String evaluationFormData;
    private String selectAddressData;

    public EvaluationResult(String propertyId, String submitEvaluation, String evaluationFormData) {
        this.propertyId = propertyId;
        this.submitEvaluation = submitEvaluation;
        this.evaluationFormData = URLEncoder.encode(evaluationFormData);
    }

    public EvaluationResult() {
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getSubmitEvaluation() {
        return submitEvaluation;
    }

    public void setSubmitEvaluation(String submitEvaluation) {
        this.submitEvaluation = submitEvaluation;
    }

    public String getEvaluationFormData() {
        return URLDecoder.decode(this.evaluationFormData);
    }

    public void setEvaluationFormData(String evaluationFormData) {
        this.evaluationFormData = URLEncoder.encode(evaluationFormData);
    }

    public String getSelectAddressData() {
        return selectAddressData;
    }

    public void setSelectAddressData(String selectAddressData) {
        this.selectAddressData = URLEncoder.encode(selectAddressData);
    }

    @Override
    public String toString() {
        return "EvaluationResult{" +
                "propertyId='" + propertyId + '\'' +
                ", submitEvaluation='" + submitEvaluation + '\'' +
                ", evaluationFormData='" + getEvaluationFormData() + '\'' +
                ", selectAddressData='" + selectAddressData + '\'' +
                '}';
    }
}
