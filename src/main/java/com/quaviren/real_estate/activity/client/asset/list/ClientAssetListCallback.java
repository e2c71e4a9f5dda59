package com.quaviren.real_estate.activity.client.asset.list;

import com.quaviren.real_estate.bean.asset.IAsset;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

import java.util.List;

/**
 * 任务主界面回调
 */
interface ClientAssetListCallback extends InternetPresenter<List<IAsset>> {
    /**
     * 显示提交询问数据对话框
     */
    void showSubmitDialog();

    /**
     * 隐藏提交询问数据对话框
     */
    void dismissSubmitDialog();

    /**
     * 提交数据成功
     */
    void onSubmitSuccess();
}
