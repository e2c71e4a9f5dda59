/*
 * Lists what the presenter needs from the detail screen: the map container id for map setup,
 * setters for the client's text fields, and the address, titles and position of the selected
 * marker, plus showing or hiding that location text.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import com.google.android.gms.maps.model.LatLng;
import com.quaviren.annotations.source.IContract;

interface IClientMultiAssetDetailView extends IContract.IView {
    int getMapLayoutId();

    void setAddress(String address);

    void setAddressTitle(String title);

    void setLocationTitle(String title);

    void setMapMarkLocation(LatLng latLng);

    void isShowLocationText(boolean isShow);

    void setTopbarTitle(String title);

    void setCIDText(String cid);

    void setDisplayNameText(String name);

    void setKhmerNameText(String khmerName);

    void setPhoneText(String phone);

    void setResidentAddress(String address);
}
