/*
 * View contract the address-detail activity implements. Each method writes one address part into
 * its widget, and none of them changes the selected region ids.
 */
package com.quaviren.real_estate.activity.evaluation.addressDetail;

import com.quaviren.annotations.source.IContract;

interface IEvaluationAddressDetailView extends IContract.IView {
    void setProvince(String province);

    void setCity(String city);

    void setDistrict(String district);

    void setVillage(String village);

    void setAddressGroup(String group);

    void setStreet(String street);

    void setHouseNumber(String houseNumber);

    void setManualAddress(String address);

}
