package com.quaviren.real_estate.activity.lib.picture;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

/**
 * Callbacks that PictureLibModule makes while it loads and deletes pictures. PictureLibPresenter
 * implements them.
 */
interface IPictureLibPresenter extends InternetEmptyPresenter {

    /**
     * notify data set change
     */
    void notifyDataSetChange();

    /**
     * show delete dialog
     */
    void showDeleteDialog();

    /**
     * dismiss delete dialog
     */
    void dismissDeleteDialog();

}
