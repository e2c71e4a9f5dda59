/*
 * Adds a list-refresh hook to the loading, success and failure callbacks that the module calls on
 * its presenter.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IEvaluationSelectAddressPresenter extends InternetEmptyPresenter {
    void notifyDataSetChange();
}
