/*
 * Contract the presenter uses to get the map container id and to toggle the confirm button.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import com.quaviren.annotations.source.IContract;

interface IAddLocationLibView extends IContract.IView {
    int getMapLayoutId();
    void confirmEnable(boolean enable);
}
