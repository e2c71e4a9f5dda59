/*
 * Reverse-geocodes one LatLng per intent on the IntentService worker thread and reports back
 * through a ResultReceiver carried in that same intent. onHandleIntent reads the LatLng and the
 * receiver from the extras, asks Geocoder for up to five matches and uses only the first. On
 * success, the address lines are joined with the line separator and sent with SUCCESS_RESULT plus
 * the queried LatLng. Otherwise FAILURE_RESULT is sent with a short error key. mReceiver is set at
 * the start of each onHandleIntent, so both deliver helpers rely on it having run first.
 */
package com.quaviren.map;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    private final String TAG = "FetchAddress";

    /**
     * Replaced on every handled intent; results go to the receiver that the current intent
     * carried.
     */
    protected ResultReceiver mReceiver;

    public FetchAddressIntentService(String name) {
        super(name);
    }

    /**
     * No-argument constructor the system uses to create the service; it names the worker thread
     * "AddressIntentService".
     */
    public FetchAddressIntentService() {
        this("AddressIntentService");
    }

    /**
     * Sends LatLng to FetchAddressIntentService to query the Geocoder to get address.
     * The address will be received by AddressResultReceiver once the service finishes its job.
     * The LatLng will be use to format NamedLocation with calculated address
     */
    public static final String PACKAGE_NAME = "com.quaviren.real_estate";
    /**
     * Extra and bundle keys share the PACKAGE_NAME prefix; sender and receiver must use these same
     * constants to find each value.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String RESULT_LOCATION_KEY = PACKAGE_NAME + ".RESULT_LOCATION_KEY";
    public static final String LATLNG_DATA_EXTRA = PACKAGE_NAME + ".LATLNG_DATA_EXTRA";

    /**
     * Only these two codes are sent; the receiver in LocationUtil acts on SUCCESS_RESULT alone.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    /**
     * Failure form: the bundle carries only the error key under RESULT_DATA_KEY, with no location.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        mReceiver.send(resultCode, bundle);
    }

    /**
     * Success form: adds the queried LatLng so the receiver can pair the address text with the
     * point it belongs to.
     */
    private void deliverResultToReceiver(int resultCode, String message, LatLng location) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        bundle.putParcelable(RESULT_LOCATION_KEY, location);
        mReceiver.send(resultCode, bundle);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Starts empty so the later check can tell whether an exception already supplied a reason.
        String errorMessage = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        LatLng latLng = intent.getParcelableExtra(LATLNG_DATA_EXTRA);
        mReceiver = intent.getParcelableExtra(RECEIVER);

        List<Address> addressList = null;

        try {
            // Asks for at most five results, though only the first is used.
            addressList = geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                5
            );
        } catch (IOException e) {
            // IOException means the geocoding backend or network could not be reached.
            errorMessage = "service_not_available";
            Log.e(TAG, errorMessage);
        } catch (IllegalArgumentException e) {
            // Geocoder rejects latitude outside -90..90 or longitude outside -180..180 with this
            // exception.
            errorMessage = "invalid_lat_long_used";
            Log.e(TAG, errorMessage);
        }

        // A null list means an exception was caught; an empty list means no match. Example: after
        // an IOException the message stays "service_not_available" and is not overwritten with
        // "no_address_found".
        if(addressList == null || addressList.size() == 0) {
            if(errorMessage.isEmpty()) {
                errorMessage = "no_address_found";
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(FAILURE_RESULT, errorMessage);
        } else {
            Address address = addressList.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();

            // getMaxAddressLineIndex() is the largest index in use, so it is inclusive
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            Log.i(TAG, "address_found");
            // Two address lines such as "12 High St" and "Townsville" become one string with a
            // newline between them on Android.
            deliverResultToReceiver(
                SUCCESS_RESULT,
                TextUtils.join(
                    System.getProperty("line.separator"),
                    addressFragments), latLng);
        }
    }
}
