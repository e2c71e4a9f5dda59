/*
 * Read-only contract for a client's identity, name, gender, phone and address fields, plus
 * generateClientLocation returning an ILocation.
 */
package com.quaviren.real_estate.bean.client;

import com.quaviren.real_estate.bean.location.ILocation;

public interface IClientDetail {

    String getCid();

    String getDisplayName();

    String getDisplayNameKH();

    String getGender();

    String getCompletePhoneNumber();

    String getResidentAddress();

    String getObjGuid();

    ILocation generateClientLocation();

}
