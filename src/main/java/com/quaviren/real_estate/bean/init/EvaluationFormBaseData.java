/*
 * Holds the form definition for one asset type as received from JSON: the selectable property
 * types and a list of evaluation fields. generateFormList converts this into EvaluationFormItem
 * rows. It starts with a required property-type select, then adds one row per evaluation field in
 * the same order, each with empty text and value.
 */
package com.quaviren.real_estate.bean.init;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.widget.form.FormItemInputType;
import com.quaviren.real_estate.widget.form.FormItemTextLimit;

import java.util.ArrayList;
import java.util.List;

public class EvaluationFormBaseData {

    private EvaluationItem item;

    @SerializedName("asset_type")
    private int assetType;

    @SerializedName("property_type_list")
    private List<PropertyItem> propertyItems;

    @SerializedName("evaluation_item")
    private List<EvaluationItem> evaluationItems;

    public int getAssetType() {
        return assetType;
    }

    public void setAssetType(int assetType) {
        this.assetType = assetType;
    }

    public List<PropertyItem> getPropertyItems() {
        return propertyItems;
    }

    public void setPropertyItems(List<PropertyItem> propertyItems) {
        this.propertyItems = propertyItems;
    }

    public List<EvaluationItem> getEvaluationItems() {
        return evaluationItems;
    }

    public void setEvaluationItems(List<EvaluationItem> evaluationItems) {
        this.evaluationItems = evaluationItems;
    }

    /**
     * Needs the application context to load the localized title, and evaluationItems must be
     * non-null or the loop throws NullPointerException.
     */
    public List<EvaluationFormItem> generateFormList(){
        List<EvaluationFormItem> items = new ArrayList<>();

        EvaluationFormItem formSelectItem = new EvaluationFormItem();
        formSelectItem.setTitle(RealEstateApplication.getAppContext().getResources().getString(R.string.property_type));
        formSelectItem.setInputType(FormItemInputType.SELECT);
        formSelectItem.setLimitType(FormItemTextLimit.Text);
        formSelectItem.setKey("property_id");
        // Unlike the evaluation rows, whose flag comes from the server data, this row always has
        // submitOutside false.
        formSelectItem.setSubmitOutside(false);
        formSelectItem.setItems(propertyItems);
        formSelectItem.setValue("");
        formSelectItem.setText("");
        formSelectItem.setRequired(true);
        items.add(formSelectItem);

        for (EvaluationItem item : evaluationItems) {
            EvaluationFormItem formItem = new EvaluationFormItem();
            formItem.setTitle(item.getLabelText());
            formItem.setKey(item.getName());
            // These flags arrive as ints and only the value 1 counts as true, so 0, 2 or any other
            // number gives false.
            formItem.setRequired(item.getRequired() == 1);
            formItem.setSubmitOutside(item.getSumbitted() == 1);

            // Calling equals on the literal keeps a null input type from throwing; null or any
            // value other than address falls back to INPUT.
            if ("address".equals(item.getInputType())){
                formItem.setInputType(FormItemInputType.ADDRESS);
            }else {
                formItem.setInputType(FormItemInputType.INPUT);
            }

            // A null value type throws NullPointerException in this switch; for number the limit
            // type stays null.
            switch (item.getValueType()){
                case "string": {
                    formItem.setLimitType(FormItemTextLimit.Text);
                    break;
                }
                case "number": {
                    // number fields get no input limit
                    break;
                }
                default: {
                    formItem.setLimitType(FormItemTextLimit.Text);
                    break;
                }
            }
            formItem.setText("");
            formItem.setValue("");
            items.add(formItem);
        }

        return items;
    }

}
