package com.quaviren.real_estate.activity.client.detail.asset.map;

import com.quaviren.annotations.source.IContract;

/**
 * View contract; it exposes the container id where the presenter places the map.
 */
interface IAssetMapEditView extends IContract.IView {
    int getMapLayoutId();
}
