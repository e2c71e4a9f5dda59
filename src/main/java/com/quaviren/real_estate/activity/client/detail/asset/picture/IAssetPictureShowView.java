/*
 * Calls the picture presenter makes on its screen: read or move the pager page, and install a
 * rebuilt adapter.
 */
package com.quaviren.real_estate.activity.client.detail.asset.picture;

import com.quaviren.annotations.source.IContract;

public interface IAssetPictureShowView extends IContract.IView {

    int getCurrentItem();

    void setCurrentItem(int position);

    void setViewPagerAdapter(AssetPictureViewPagerAdapter adapter);
}
