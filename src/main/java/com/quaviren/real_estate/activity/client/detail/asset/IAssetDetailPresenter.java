/*
 * Presenter contract for the asset detail: network callbacks for the load, plus submit and grade
 * completion.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import com.quaviren.real_estate.bean.asset.IAssetDetail;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface IAssetDetailPresenter extends InternetPresenter<IAssetDetail> {

    void onSubmitSuccess();

    void onGradeSubmit();
}
