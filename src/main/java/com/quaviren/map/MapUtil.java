/*
 * Static helpers for a GoogleMap: locating a map fragment and requesting its map, adding markers
 * from NamedLocation values, switching map type, delayed camera moves, and opening MapActivity for
 * a point. Each marker takes its position from getLocation and its title from getName. The camera
 * helpers wait on a new background thread, then post the animation to the activity's UI thread,
 * where GoogleMap must be used. Shorter overloads fill in a 2000 ms delay and zoom 4.
 */
package com.quaviren.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaviren.map.activity.MapActivity;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {

    public static SupportMapFragment prepareMapFragment(FragmentActivity activity, int mapId, OnMapReadyCallback mapReadyCallback) {
        // findFragmentById gives null when the layout has no fragment with mapId; then no map is
        // requested and null is returned.
        SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(mapId);
        if(mapFragment != null) {
            // The callback fires later on the main thread once the map is ready; only then is a
            // GoogleMap available to the other helpers.
            mapFragment.getMapAsync(mapReadyCallback);
        }
        return mapFragment;
    }

    /**
     * Put marker on the google map
     * @param googleMap MUST init first
     * @param locations marker location
     * @return List of added markers
     */
    public static List<Marker> addMarkers(GoogleMap googleMap, List<NamedLocation> locations) {
        // An empty list gives an empty marker list here, unlike the array overload, which returns
        // null.
        if(googleMap == null) {
            throw new NullPointerException("google map haven't ready yet");
        }
        List<Marker> markerList = new ArrayList<>();
        for(NamedLocation location : locations) {
            markerList.add(googleMap.addMarker(new MarkerOptions().position(location.getLocation()).title(location.getName())));
        }
        return markerList;
    }

    /**
     * Put a marker on the google map
     * @param googleMap MUST init first
     * @param location marker location
     * @return added marker
     */
    public static Marker addMarker(GoogleMap googleMap, NamedLocation location) {
        // No null check on googleMap here, unlike the addMarkers overloads.
        return googleMap.addMarker(new MarkerOptions().position(location.getLocation()).title(location.getName()));
    }

    /**
     * Change google map type
     * @param googleMap origin
     * @param mapType {@link GoogleMap#MAP_TYPE_NORMAL}
     */
    public static void changeMapType(GoogleMap googleMap, int mapType) {
        // mapType takes one of the GoogleMap MAP_TYPE_ constants.
        googleMap.setMapType(mapType);
    }


    /**
     * Put marker on the google map
     * @param googleMap MUST init first
     * @param locations marker location
     * @return List of added markers, or null if no locations are given
     */
    public static List<Marker> addMarkers(GoogleMap googleMap, NamedLocation[] locations) {
        if(googleMap == null) {
            throw new NullPointerException("google map haven't ready yet");
        }
        if(locations == null) {
            throw new NullPointerException("NamedLocation[] null");
        }

        // An empty array returns null rather than an empty list, so callers must null-check the
        // result.
        if(locations.length == 0) {
            return null;
        }

        List<Marker> markerList = new ArrayList<>();
        for(NamedLocation location : locations) {
            markerList.add(googleMap.addMarker(new MarkerOptions().position(location.getLocation()).title(location.getName())));
        }
        return markerList;
    }

    public static void locationMoveToScreenCenter(Activity activity, final GoogleMap googleMap, NamedLocation namedLocation, float zoom, long delayInMillis) {
        // The wait runs off the UI thread so the caller is not blocked for delayInMillis.
        final Runnable runnable = () -> {
            try {
                Thread.sleep(delayInMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Camera calls must happen on the UI thread, so the animation is posted there after
            // the delay.
            activity.runOnUiThread(() -> {
                if(googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(namedLocation.getLocation(), zoom));
                }
            });

        };

        // Each call starts its own thread, so overlapping calls each animate, and the last to
        // finish sets the final view.
        new Thread(runnable).start();
    }

    public static void locationMoveToScreenCenter(Activity activity, GoogleMap googleMap, NamedLocation namedLocation, float zoom) {
        // Defaults the delay to 2000 ms.
        locationMoveToScreenCenter(activity, googleMap, namedLocation, zoom, 2000);
    }

    public static void locationMoveToScreenCenter(Activity activity, GoogleMap googleMap, NamedLocation namedLocation) {
        // Defaults to zoom 4, then to the 2000 ms delay through the overload above.
        locationMoveToScreenCenter(activity, googleMap, namedLocation, 4);
    }

    public static void markerMoveToScreenCenter(Activity activity, final GoogleMap googleMap, final Marker marker, float zoom, long delayInMillis) {
        final Runnable runnable = () -> {
            try {
                Thread.sleep(delayInMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(() -> {
                if(googleMap != null) {
                    // The marker's position is read when the animation runs, so a marker moved
                    // during the delay is centred at its new place.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
                }
            });

        };

        new Thread(runnable).start();
    }

    public static void markerMoveToScreenCenter(Activity activity, GoogleMap googleMap, Marker marker, float zoom) {
        // Defaults the delay to 2000 ms.
        markerMoveToScreenCenter(activity, googleMap, marker, zoom, 2000);
    }

    public static void markerMoveToScreenCenter(Activity activity, GoogleMap googleMap, Marker marker) {
        // Defaults to zoom 4 with the 2000 ms delay.
        markerMoveToScreenCenter(activity, googleMap, marker, 4);
    }


    public static void showLocationInAnotherPage(Context context, LatLng latLng) {
        Intent i = new Intent(context, MapActivity.class);
        // With SINGLE_TOP, an existing MapActivity at the top of the stack is reused and gets this
        // intent through onNewIntent instead of a new instance.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The LatLng travels as a Parcelable under the key "location".
        i.putExtra("location", latLng);
        context.startActivity(i);
    }



}
