/*
 * Holds one client entry of the document library as parsed by Gson, read only through the ILibItem
 * getters. The country code and phone number are kept apart; no combined number is built here.
 */
package com.quaviren.real_estate.bean.lib;

import com.google.gson.annotations.SerializedName;

/**
 * A client entry of the document library, parsed from JSON.
 */
public class LibItem implements ILibItem {

    private String uid;

    /**
     * An int, so a missing member_id parses as 0.
     */
    @SerializedName("member_id")
    private int memberId;

    private String cid;

    /**
     * The JSON key "client_name" fills name, and "member_image" fills avatarUrl. The getter names
     * therefore differ from the JSON keys.
     */
    @SerializedName("client_name")
    private String name;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("member_image")
    private String avatarUrl;

    @Override
    public int getMemberId() {
        return memberId;
    }

    @Override
    public String getCID() {
        return cid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }
}
