/*
 * Model side of the edit screen, created by PictureEditPresenter; holds a Bitmap.
 */
package com.quaviren.picture.activity.edit;

import android.graphics.Bitmap;

import com.quaviren.mvp.base.Module;

class PictureEditModule extends Module<IPictureEditPresenter> {

    private Bitmap bitmap;
}
