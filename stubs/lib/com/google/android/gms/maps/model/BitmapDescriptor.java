// Stand-in for Google Play services maps com.google.android.gms.maps.model.BitmapDescriptor: names the drawable a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in accessor: the drawable resource the stand-in map view draws. */
    public int getResourceId() {
        return resourceId;
    }
}
