/*
 * Presenter contract for the Lib screen, adding notifyDataChanged to InternetEmptyPresenter.
 */
package com.quaviren.real_estate.activity.lib;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface ILibPresenter extends InternetEmptyPresenter {
    void notifyDataChanged();
}
