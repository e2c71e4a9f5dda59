package com.quaviren.real_estate.widget.form;

/**
 * Each constant names the class of characters a form field accepts.
 */
public enum FormItemTextLimit {
    /**
     * 限制输入类型
     */
    Number,   //数字
    Text,    //文本字符
    Int_Number,  //整数
    LetterNumber     //字母和数字
}
