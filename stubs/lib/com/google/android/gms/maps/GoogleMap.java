// Stand-in for Google Play services maps com.google.android.gms.maps.GoogleMap: keeps markers, camera,
// map type and listeners, and is drawn by a plain StandInMapView (no map tiles). performMarkerClick /
// performInfoWindowClick / performMyLocationButtonClick are stand-in hooks that taps on the view (or tests) use.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowCloseListener {
        void onInfoWindowClose(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings(this::changed);
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnInfoWindowCloseListener onInfoWindowCloseListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private Marker infoWindowMarker;
    private StandInMapView view;

    GoogleMap() { }

    void attach(StandInMapView view) {
        this.view = view;
    }

    private void changed() {
        if (view != null) {
            view.refresh();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::removeMarker);
        markers.add(marker);
        changed();
        return marker;
    }

    private void removeMarker(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            infoWindowMarker = null;
            if (view != null) {
                view.showInfoWindow(null);
            }
        }
        changed();
    }

    /** Stand-in hook: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setMapType(int type) {
        mapType = type;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    /** Moves the camera at once (no animation is drawn); zoom is kept within 2..21. */
    public void animateCamera(CameraUpdate update) {
        camera = CameraPosition.fromLatLngZoom(update.target, Math.max(2f, Math.min(21f, update.zoom)));
        changed();
    }

    void zoomBy(float amount) {
        animateCamera(new CameraUpdate(camera.target, camera.zoom + amount));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
        onInfoWindowCloseListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    /**
     * Stand-in hook for a tap on a marker. Unless the listener consumes it (returns true), the camera
     * centres on the marker and its info window opens.
     */
    public boolean performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        camera = CameraPosition.fromLatLngZoom(marker.getPosition(), camera.zoom);
        showInfoWindow(marker);
        changed();
        return false;
    }

    private void showInfoWindow(Marker marker) {
        closeInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null && view != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle());
            text.setBackgroundColor(Color.WHITE);
            window = text;
        }
        if (window == null) {
            return;
        }
        infoWindowMarker = marker;
        window.setOnClickListener(v -> performInfoWindowClick(marker));
        if (view != null) {
            view.showInfoWindow(window);
        }
    }

    /** Stand-in hook: the marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Stand-in hook for a tap on the open info window. */
    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Stand-in hook for a tap on the map away from markers: closes the open info window. */
    public void closeInfoWindow() {
        Marker marker = infoWindowMarker;
        if (marker == null) {
            return;
        }
        infoWindowMarker = null;
        if (view != null) {
            view.showInfoWindow(null);
        }
        if (onInfoWindowCloseListener != null) {
            onInfoWindowCloseListener.onInfoWindowClose(marker);
        }
    }

    /** Stand-in hook for a tap on the my-location button; returns whether the listener consumed it. */
    public boolean performMyLocationButtonClick() {
        return onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick();
    }
}
