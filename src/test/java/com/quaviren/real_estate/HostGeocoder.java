package com.quaviren.real_estate;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's geocoder on this host (robolectric.properties): answers with the places the host registered, nearest first within about 1 km. */
@Implements(Geocoder.class)
public class HostGeocoder {
    private static final List<Object[]> PLACES = new ArrayList<>();

    /** Registers the address of a place, as a device's geocoder would know it. */
    public static void place(double latitude, double longitude, String address) {
        PLACES.add(new Object[]{latitude, longitude, address});
    }

    @Implementation
    protected void __constructor__(Context context, Locale locale) {
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Object[]> near = new ArrayList<>();
        for (Object[] p : PLACES) if (distance(p, latitude, longitude) < 0.01) near.add(p);
        near.sort((a, b) -> Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        List<Address> out = new ArrayList<>();
        for (Object[] p : near.subList(0, Math.min(maxResults, near.size()))) {
            Address a = new Address(Locale.getDefault());
            a.setLatitude((double) p[0]);
            a.setLongitude((double) p[1]);
            a.setAddressLine(0, (String) p[2]);
            out.add(a);
        }
        return out;
    }

    private static double distance(Object[] p, double latitude, double longitude) {
        return Math.hypot((double) p[0] - latitude, (double) p[1] - longitude);
    }

    /** Forgets the registered places (HostApplication calls it per test: Robolectric runs no resetter of a shadow from robolectric.properties). */
    public static void reset() {
        PLACES.clear();
    }
}
