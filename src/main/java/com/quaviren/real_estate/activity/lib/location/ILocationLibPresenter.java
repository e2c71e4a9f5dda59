package com.quaviren.real_estate.activity.lib.location;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

/**
 * Presenter contract for the location list, adding a callback that redraws the list.
 */
interface ILocationLibPresenter extends InternetEmptyPresenter {
    void notifyLocationDataChanged();
}
