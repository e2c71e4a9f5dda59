/*
 * Display contract driven by the asset detail presenter. It has one text setter for each detail
 * field filled on load, a switch that makes the screen read-only in done or pending states, a
 * toggle for the picture button, and a way to bind the picture list adapter.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;

interface IAssetDetailView extends IContract.IView {

    void editable(boolean editable);

    void setMortStateText(String string);

    void setAssetStateText(String string);

    void setAddressText(String string);

    void setGoogleMapText(String string);

    void setAssetGradeTitle(String string);

    void setAssetNameText(String string);

    void setAssetTypeText(String string);

    void setCertTypeText(String string);

    void setCertIDText(String string);

    void setEvaluationText(String string);

    void showBtnPic(boolean b);

    void bindImageRvAdapter(PhotoMultiUploadRvAdapter adapter);
}
