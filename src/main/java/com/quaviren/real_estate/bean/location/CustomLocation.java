/*
 * Holds a marker's name, coordinates and LocationType. It is built by the asset and client beans
 * and read through ILocation. Fields are set once in the constructor and have no setters.
 */
package com.quaviren.real_estate.bean.location;

/**
 * A named point built in code for the client and asset markers.
 */
public class CustomLocation implements ILocation {

    private String name;
    private double latitude;
    private double longitude;
    private LocationType type;

    /**
     * Latitude comes before longitude. The asset and client beans pass their coord_y value first
     * and their coord_x value second.
     */
    public CustomLocation(String name, double latitude, double longitude, LocationType type) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    @Override
    public double getLocationLatitude() {
        return latitude;
    }

    @Override
    public double getLocationLongitude() {
        return longitude;
    }

    @Override
    public String getLocationName() {
        return name;
    }

    @Override
    public LocationType getLocationType() {
        return type;
    }
}
