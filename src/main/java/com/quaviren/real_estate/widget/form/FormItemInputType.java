package com.quaviren.real_estate.widget.form;

/**
 * Ordinals run 0 to 2, one less than the numbers listed below.
 */
public enum FormItemInputType {
    /**
     * 输入类型：
     * 1 输入框（input）
     * 2 选择框（select）
     * 3 地址（&）
     */
    INPUT,
    SELECT,
    ADDRESS
}
