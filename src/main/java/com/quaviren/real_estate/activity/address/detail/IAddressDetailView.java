/*
 * View contract through which the detail presenter shows the four chosen address level names, from
 * province down to village.
 */
package com.quaviren.real_estate.activity.address.detail;

import com.quaviren.annotations.source.IContract;

interface IAddressDetailView extends IContract.IView {
    void setProvince(String province);

    void setCity(String city);

    void setDistrict(String district);

    void setVillage(String village);
}
