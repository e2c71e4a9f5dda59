/*
 * Marker view contract that adds no methods to IContract.IView.
 */
package com.quaviren.real_estate.activity.lib.video;

import com.quaviren.annotations.source.IContract;

interface IVideoLibView extends IContract.IView {
}
