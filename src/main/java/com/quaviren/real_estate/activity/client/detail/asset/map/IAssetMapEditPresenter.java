package com.quaviren.real_estate.activity.client.detail.asset.map;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

/**
 * Presenter contract for this screen; it adds no members of its own.
 */
interface IAssetMapEditPresenter extends InternetEmptyPresenter {
}
