/*
 * Marker presenter contract that adds no methods to IContract.IPresenter.
 */
package com.quaviren.real_estate.activity.lib.video;

import com.quaviren.annotations.source.IContract;

interface IVideoLibPresenter extends IContract.IPresenter {
}
