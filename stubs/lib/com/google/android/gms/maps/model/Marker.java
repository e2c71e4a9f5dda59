// Stand-in for Google Play services maps com.google.android.gms.maps.model.Marker: a marker held by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final float alpha;
    private final BitmapDescriptor icon;
    private final Consumer<Marker> remover;
    private Object tag;

    /** Made by the stand-in GoogleMap.addMarker; remover takes the marker off that map. */
    public Marker(MarkerOptions options, Consumer<Marker> remover) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.alpha = options.getAlpha();
        this.icon = options.getIcon();
        this.remover = remover;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Stand-in accessor: the icon the stand-in map view draws, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void remove() {
        remover.accept(this);
    }
}
