package com.quaviren.map.activity;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaviren.map.MapUtil;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;

/**
 * Loads a map into the view's container and, when the previous page passed a "location" entry,
 * adds a marker there and moves it to the screen centre. initModule must set location before the
 * map callback fires, because mapViewInit reads it, and mMap is only set inside that callback.
 */
class MapPresenter extends Presenter<IMapView> {

    private GoogleMap mMap;

    private LatLng location;

    @Override protected void resetView() {

    }

    @Override public void initModule() {
        // Without the key, location stays null and mapViewInit places no marker.
        if (perPageData.containsKey("location")){
            location = (LatLng) perPageData.get("location");
        }
    }

    @Override public void releaseModule() {

    }

    void initMap() {
        MapUtil.prepareMapFragment((BaseActivity) getView(), getView().getMapLayoutId(), googleMap -> {
            mMap = googleMap;
            mapViewInit();
        });
    }

    private void mapViewInit() {
        if (location!=null){
            Marker marker = mMap.addMarker(new MarkerOptions().position(location));
            MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 16, 1000);
        }
    }
}
