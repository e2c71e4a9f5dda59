package com.quaviren.real_estate.activity.lib.picture;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;

/**
 * View contract for the picture lib page. The state values are PictureLibActivity.ADD_STATE and
 * DELETE_STATE, and the presenter reads them to decide what an item tap does.
 */
interface IPictureLibView extends IContract.IView {

    /**
     * change the activity state
     * @param state             state
     */
    void changePageState(int state);

    /**
     * Notify data to the rv
     */
    void notifyNoData();

    /**
     * Notify data to the rv
     */
    void notifyDataComing();

    /**
     * Bind picture adapter
     *
     * @param adapter       Picture adapter
     */
    void bindPictureAdapter(PicLibShowDeleteAdapter adapter);

    /**
     * get page state
     *
     * @return       return the state
     */
    int getPageState();
}
