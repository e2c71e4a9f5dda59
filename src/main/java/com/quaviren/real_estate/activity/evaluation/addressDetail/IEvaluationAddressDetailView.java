package com.quaviren.real_estate.activity.evaluation.addressDetail;

import com.quaviren.annotations.source.IContract;

/**
 * Setters the screen uses to show address parts; each replaces its field's whole text.
 */
interface IEvaluationAddressDetailView extends IContract.IView {
    void setProvince(String s);

    void setCity(String s);

    void setDistrict(String s);

    void setVillage(String s);

    void setAddressGroup(String s);

    void setStreet(String s);

    void setHouseNumber(String s);

    void setManualAddress(String s);

}
