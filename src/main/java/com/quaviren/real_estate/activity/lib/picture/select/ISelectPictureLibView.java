/*
 * View contract the presenter drives: it receives the grid adapter once that is built, and shows
 * or hides the submit button as the selection changes.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;

interface ISelectPictureLibView extends IContract.IView {

    /**
     * 绑定适配器
     *
     * @param picLibShowDeleteAdapter 适配器
     */
    void bindImageAdapter(PicLibShowDeleteAdapter picLibShowDeleteAdapter);

    /**
     * 选中
     * @param isShow 是否显示
     */
    void selectBtnVisibility(boolean isShow);

}
