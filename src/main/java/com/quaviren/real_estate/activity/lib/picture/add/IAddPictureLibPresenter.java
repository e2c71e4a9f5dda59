/*
 * Presenter contract for this screen; it adds nothing to InternetEmptyPresenter.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IAddPictureLibPresenter extends InternetEmptyPresenter {
}
