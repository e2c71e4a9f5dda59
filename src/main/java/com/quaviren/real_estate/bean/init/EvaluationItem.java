/*
 * Describes one evaluation form row, filled by Gson from the init response and read only through
 * getters.
 */
package com.quaviren.real_estate.bean.init;

import com.google.gson.annotations.SerializedName;

/**
 * One row definition of the evaluation form, as sent by the init call.
 */
public class EvaluationItem {

    @SerializedName("label_text")
    private String labelText;

    private String name;

    /**
     * Kept as the int sent in the JSON. Being a primitive, it stays 0 when the key is absent.
     */
    private int required;

    /**
     * The JSON key is "submitted", while both the field and its getter use the name sumbitted.
     */
    @SerializedName("submitted")
    private int sumbitted;

    @SerializedName("input_type")
    private String inputType;

    @SerializedName("value_type")
    private String valueType;

    public String getLabelText() {
        return labelText;
    }

    public String getName() {
        return name;
    }

    public int getRequired() {
        return required;
    }

    public int getSumbitted() {
        return sumbitted;
    }

    public String getInputType() {
        return inputType;
    }

    public String getValueType() {
        return valueType;
    }
}
