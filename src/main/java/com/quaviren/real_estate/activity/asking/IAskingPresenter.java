/*
 * Adds history dialog and history list refresh callbacks for the asking module.
 */
package com.quaviren.real_estate.activity.asking;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IAskingPresenter extends InternetEmptyPresenter {

    void showHistoryInitDialog();

    void dismissHistoryInitDialog();

    void notifyAdapterDataChange();

}
