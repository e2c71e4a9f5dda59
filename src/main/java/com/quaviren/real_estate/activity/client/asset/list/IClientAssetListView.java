/*
 * The contract the asset list presenter drives: title text, button area visibility, button labels
 * and enabled flags, binding the asset adapter, and the swipe animation used as the loading
 * indicator.
 */
package com.quaviren.real_estate.activity.client.asset.list;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.adpater.asset.AssetRvAdapter;

interface IClientAssetListView extends IContract.IView {
    void topBarTextFresh(String text);

    void setButtonAreaVisibility(boolean status);

    void setSubmitButtonText(String text);

    void setCancelButtonText(String text);

    void bindAssetRvAdapter(AssetRvAdapter adapter);

    void cancelButtonEnable(boolean flag);

    void submitButtonEnable(boolean flag);

    void setSwipeAnimation(boolean status);
}
