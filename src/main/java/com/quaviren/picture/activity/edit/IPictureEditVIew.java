/*
 * View contract for the picture edit screen, adding nothing beyond IContract.IView.
 */
package com.quaviren.picture.activity.edit;

import com.quaviren.annotations.source.IContract;

interface IPictureEditVIew extends IContract.IView {

}
