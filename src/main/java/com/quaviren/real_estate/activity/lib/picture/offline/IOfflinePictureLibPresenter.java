/*
 * Presenter contract adding one call that refreshes the view from the current image list.
 */
package com.quaviren.real_estate.activity.lib.picture.offline;

import com.quaviren.annotations.source.IContract;

interface IOfflinePictureLibPresenter extends IContract.IPresenter {
    void notifyDataSetChange();
}
