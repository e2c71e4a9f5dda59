/*
 * Holds a client's contact and address data, read from JSON by Gson. There are no setters, so
 * values come only from parsing. getCompletePhoneNumber formats the phone number with its country
 * code, and generateClientLocation turns the resident address and coordinates into a client map
 * marker.
 */
package com.quaviren.real_estate.bean.client;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.bean.location.CustomLocation;
import com.quaviren.real_estate.bean.location.ILocation;
import com.quaviren.real_estate.bean.location.LocationType;

/**
 * Client detail parsed from JSON. coord_y is the latitude and coord_x the longitude, as in
 * AssetDetail.
 */
public class ClientDetail implements IClientDetail {

    private String cid;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("display_name_kh")
    private String displayNameKH;

    private String gender;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("resident_address")
    private String residentAddress;

    @SerializedName("obj_guid")
    private String objGuid;

    @SerializedName("coord_x")
    private double longitude;

    @SerializedName("coord_y")
    private double latitude;

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDisplayNameKH() {
        return displayNameKH;
    }

    @Override
    public String getGender() {
        return gender;
    }

    /**
     * "+<country code> <number>", or the number alone when no country code is given.
     */
    @Override
    public String getCompletePhoneNumber() {
        // Example: countryCode "855" and phoneNumber "12345678" give "+855 12345678". A null or
        // empty countryCode returns "12345678" as it stands.
        if (countryCode == null || countryCode.isEmpty()) {
            return phoneNumber;
        }
        return "+" + countryCode + " " + phoneNumber;
    }

    @Override
    public String getResidentAddress() {
        return residentAddress;
    }

    @Override
    public String getObjGuid() {
        return objGuid;
    }

    /**
     * The client's marker, titled with the resident address.
     */
    @Override
    public ILocation generateClientLocation() {
        // CustomLocation's argument order is name, latitude, longitude, type, so coord_y is passed
        // before coord_x.
        return new CustomLocation(residentAddress, latitude, longitude, LocationType.CLIENT_LOCATION);
    }
}
