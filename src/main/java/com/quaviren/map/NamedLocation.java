package com.quaviren.map;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point on the map with the name it is shown under (an address found by reverse geocoding, or a
 * label).
 */
public class NamedLocation {

    private final LatLng location;
    private final String name;

    public NamedLocation(LatLng location, String name) {
        this.location = location;
        this.name = name;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }
}
