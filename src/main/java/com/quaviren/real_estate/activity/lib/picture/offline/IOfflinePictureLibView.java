/*
 * View contract the presenter drives: it hands the view an adapter, reports empty or non-empty
 * data, and reads or switches between the add and delete modes.
 */
package com.quaviren.real_estate.activity.lib.picture.offline;

import com.quaviren.annotations.source.IContract;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;

interface IOfflinePictureLibView extends IContract.IView {

    void bindPictureAdapter(PicLibShowDeleteAdapter adapter);

    void notifyNoData();

    void notifyDataComing();

    void changePageState(int state);

    int getPageState();
}
