/*
 * Presenter contract adding one callback that the module calls after it refills the picture lists.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface ISelectPictureLibPresenter extends InternetEmptyPresenter {
    /**
     * 数据刷新
     */
    void notifyDataSetChange();

}
