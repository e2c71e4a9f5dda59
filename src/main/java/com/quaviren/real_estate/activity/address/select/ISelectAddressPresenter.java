/*
 * Presenter contract for address selection, adding a request to refresh the list on top of
 * InternetEmptyPresenter's loading and result callbacks.
 */
package com.quaviren.real_estate.activity.address.select;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface ISelectAddressPresenter extends InternetEmptyPresenter {
    void notifyDataSetChange();
}
