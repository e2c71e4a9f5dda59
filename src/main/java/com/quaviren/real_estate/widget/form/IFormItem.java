/*
 * One field of a form: what to show, the value it holds and how it may be edited.
 * FormViewRvAdapter holds a list of these, and its subclasses read them when rendering each row.
 */
package com.quaviren.real_estate.widget.form;

import com.quaviren.real_estate.widget.select.ISelectItem;

import java.util.List;

public interface IFormItem {
    String getKey(); // 获取KEY

    String getTitle();  //字段标题 为空时不显示

    boolean isRequired(); //是否必须

    String getText();  //文本框的提示

    String getValue();  //文本框的值

    void setValue(String value);

    List<? extends ISelectItem> getSeletViewItems(); //下拉菜单的内容

    void setSelectViewItems(List<? extends ISelectItem> list);

    FormItemTextLimit getInputLimited(); //文本限制类型

    FormItemInputType getInputType(); //输入的类型

    void setKeyValue(String keyValue); //用于服务器选择 选中的key

    void setText(String text);

    boolean hasTextWatcher();//判断是否监听了文本变化

    void setTextWatcherEnable(boolean enabled);

    boolean isSubmitOutside();//会否由外部请求返回，是否要与数据提交到服务器

}
