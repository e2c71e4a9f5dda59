/*
 * Read-only view of one asset for display. It covers ids, name, type and certificate text,
 * mortgage and state text, valuation, a formatted address, the location as text and as a LatLng,
 * images, serial and grade title.
 */
package com.quaviren.real_estate.bean.asset;

import com.google.android.gms.maps.model.LatLng;
import com.quaviren.real_estate.pic.ImageBeanInterface;

import java.util.List;

public interface IAssetDetail {

    String getMemberId();

    String getAssetId();

    String getAssetName();

    String getAssetType();

    String getCertId();

    String getCertType();

    String getMortState();

    String getAssetState();

    String getEvaluation();

    String getAddress();

    String getLocationStr();

    LatLng getLocation();

    List<? extends ImageBeanInterface> getImageList();

    String getAssetSn();

    String getGradeTitle();
}
