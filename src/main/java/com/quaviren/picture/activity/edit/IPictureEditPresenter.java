/*
 * Presenter contract for the picture edit screen, adding nothing beyond IContract.IPresenter.
 */
package com.quaviren.picture.activity.edit;

import com.quaviren.annotations.source.IContract;

interface IPictureEditPresenter extends IContract.IPresenter {

}
