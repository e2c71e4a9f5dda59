package com.quaviren.map.activity;

import com.quaviren.annotations.source.IContract;

/**
 * Lets the map presenter ask its view which container id should hold the map.
 */
interface IMapView extends IContract.IView {

    int getMapLayoutId();

}
