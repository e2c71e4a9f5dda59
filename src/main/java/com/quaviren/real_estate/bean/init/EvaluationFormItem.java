/*
 * Mutable form row implementing IFormItem. It carries a title, input type, text limit, optional
 * select choices, the current key, value and display text, and the required and submit-outside
 * flags. EvaluationFormBaseData.generateFormList builds these rows, and copy duplicates one into a
 * new instance.
 */
package com.quaviren.real_estate.bean.init;

import com.quaviren.real_estate.widget.form.FormItemInputType;
import com.quaviren.real_estate.widget.form.FormItemTextLimit;
import com.quaviren.real_estate.widget.form.IFormItem;
import com.quaviren.real_estate.widget.select.ISelectItem;

import java.util.ArrayList;
import java.util.List;

public class EvaluationFormItem implements IFormItem{

    private String title;
    private FormItemInputType inputType;
    private FormItemTextLimit limitType;
    private boolean isSubmitOutside;
    /**
     * Choice list for SELECT rows; may be null, in which case getSeletViewItems returns an empty
     * list instead.
     */
    private List<? extends ISelectItem> items;
    private String value;
    private String text;
    private String key;
    private boolean isRequired = false;
    /**
     * Reported by hasTextWatcher; starts false and changes only through setTextWatcherEnable.
     */
    private boolean isCalculated = false;

    @Override
    public boolean hasTextWatcher() {
        return isCalculated;
    }

    @Override
    public void setTextWatcherEnable(boolean calculated) {
        this.isCalculated = calculated;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInputType(FormItemInputType inputType) {
        this.inputType = inputType;
    }

    public FormItemTextLimit getLimitType() {
        return limitType;
    }

    public void setLimitType(FormItemTextLimit limitType) {
        this.limitType = limitType;
    }

    /**
     * Returns the raw field, possibly null, unlike getSeletViewItems.
     */
    public List<? extends ISelectItem> getItems() {
        return items;
    }

    public void setItems(List<? extends ISelectItem> items) {
        this.items = items;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public FormItemInputType getInputType() {
        return inputType;
    }

    @Override
    public FormItemTextLimit getInputLimited() {
        return limitType;
    }

    /**
     * Returns a fresh empty ArrayList whenever items is null, so callers can iterate without a
     * null check; a non-null list is returned as is.
     */
    @Override
    public List<? extends ISelectItem> getSeletViewItems() {
        if (this.items != null){
            return items;
        }
        return new ArrayList<>();
    }

    @Override
    public void setSelectViewItems(List<? extends ISelectItem> items) {
        this.items = items;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Writes the same key field as setKey.
     */
    @Override
    public void setKeyValue(String key) {
        this.key = key;
    }

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public boolean isSubmitOutside() {
        return isSubmitOutside;
    }

    public void setSubmitOutside(boolean submitOutside) {
        isSubmitOutside = submitOutside;
    }

    /**
     * Makes a new row with every field except the text-watcher flag, which stays false in the
     * copy. The items list is the same object as in the source, so changes to that list show in
     * both rows. A null argument throws NullPointerException.
     */
    public static EvaluationFormItem copy(EvaluationFormItem item){
        EvaluationFormItem copy  = new EvaluationFormItem();
        copy.setTitle(item.getTitle());
        copy.setInputType(item.getInputType());
        copy.setLimitType(item.getLimitType());
        copy.setSubmitOutside(item.isSubmitOutside());
        copy.setItems(item.getItems());
        copy.setValue(item.getValue());
        copy.setText(item.getText());
        copy.setKey(item.getKey());
        copy.setRequired(item.isRequired());
        return copy;
    }

}
