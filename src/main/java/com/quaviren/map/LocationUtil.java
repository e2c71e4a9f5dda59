/*
 * Process-wide singleton that owns a GoogleApiClient for the location API and turns
 * reverse-geocoding results into NamedLocation callbacks. initLocationService must run first: get
 * and startLatLngSearch throw NullPointerException until it has. startLatLngSearch hands the
 * shared AddressResultReceiver and a LatLng to FetchAddressIntentService. The receiver wraps each
 * successful result in a NamedLocation and passes it to the callback last set. Because the
 * receiver's Handler binds to the Looper of the thread that called init, that thread must have
 * one, such as the main thread.
 */
package com.quaviren.map;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.logger.Logger;

public class LocationUtil {

    private static final String TAG = "LocationUtil";

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LocationUtil mInstance = null;
    private GoogleApiClient mClient;
    private AddressResultReceiver mResultReceiver;
    /**
     * Only one listener is held; setCallback replaces any earlier one.
     */
    private OnNamedLocationCallback callback;

    private LocationUtil() { }

    public void setCallback(OnNamedLocationCallback callback) {
        this.callback = callback;
    }

    /**
     * Get the instance of location utility
     * @return location utility
     */
    public static LocationUtil getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from each creating one.
        if(mInstance == null) {
            synchronized (LocationUtil.class) {
                if(mInstance == null) {
                    mInstance = new LocationUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Create google api client
     * @param context
     * @param connectionCallbacks
     * @param connectionFailedListener
     */
    public void initLocationService(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // Calling init again replaces the client; the old client, connected or still connecting,
        // is disconnected first.
        if(mClient != null) {
            mClient.disconnect();
            mClient = null;
        }
        // A new receiver per init; its Handler uses the calling thread's Looper, so
        // onReceiveResult runs on that thread.
        mResultReceiver = new AddressResultReceiver(new Handler());

        mClient = new GoogleApiClient.Builder(context)
            .addConnectionCallbacks(connectionCallbacks)
            .addOnConnectionFailedListener(connectionFailedListener)
            .addApi(LocationServices.API).build();
        // connect() is asynchronous; the passed connectionCallbacks report when the client is
        // usable.
        mClient.connect();
    }

    /**
     * Get Google Api Client Instance
     * @return GoogleApiclient
     */
    public GoogleApiClient get() {
        if(mClient == null) {
            throw new NullPointerException("Client need init first");
        }
        return mClient;
    }

    /**
     * Start FetchAddressIntentService to reverse geocode the specific LatLng address
     * Will get the address in 'AddressResultReceiver' class
     * @param context
     * @param latLng
     */
    public void startLatLngSearch(Context context, LatLng latLng) {
        if(mClient == null) {
            throw new NullPointerException("Client need init first");
        }
        // Until the client reports connected, the request is dropped with no service start and no
        // callback.
        if(mClient.isConnected()) {
            Intent intent = new Intent(context, FetchAddressIntentService.class);
            intent.putExtra(FetchAddressIntentService.RECEIVER, mResultReceiver);
            intent.putExtra(FetchAddressIntentService.LATLNG_DATA_EXTRA, latLng);
            context.startService(intent);
        }
    }

    /**
     * Get the last known location
     * @param context
     * @return last known location
     */
    @RequiresPermission(allOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public Location getLastLocation(Context context) {
        // Returns the fused provider's cached fix, which can be null when no location is known
        // yet.
        return LocationServices.FusedLocationApi.getLastLocation(mClient);
    }

    class AddressResultReceiver extends ResultReceiver {

        private String mAddressOutput;
        private LatLng latLng;

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Failure results are ignored here, so the callback only ever sees successful lookups.
            if(resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                mAddressOutput = resultData.getString(FetchAddressIntentService.RESULT_DATA_KEY);
                Logger.i(TAG, "mAddressOutput-->" + mAddressOutput);
                // The LatLng comes back from the service unchanged, so the NamedLocation matches
                // the point that was queried.
                latLng = resultData.getParcelable(FetchAddressIntentService.RESULT_LOCATION_KEY);
                NamedLocation location = new NamedLocation(latLng, mAddressOutput);
                callback.onNamedLocationCallback(location);
            }
        }
    }

    public interface OnNamedLocationCallback {
        void onNamedLocationCallback(NamedLocation namedLocation);
    }
}
