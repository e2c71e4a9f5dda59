/*
 * Getters for a place's latitude, longitude, display name and LocationType.
 */
package com.quaviren.real_estate.bean.location;

public interface ILocation {

    double getLocationLatitude();

    double getLocationLongitude();

    String getLocationName();

    LocationType getLocationType();
}
