/*
 * Holds the signed-in officer's profile and session token. Gson reads and writes only the
 * non-transient fields. completePhone, password and onlineState are transient, so they are never
 * taken from or put into JSON and change only through their setters. Each IUserInfoImpl getter
 * delegates to the matching plain getter rather than reading the field.
 */
package com.quaviren.real_estate.bean.user;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in officer, parsed from login "user_info" or rebuilt from preferences. The plain and
 * IUserInfoImpl getters read the same fields (uid/userUid, token/userToken, name/userName).
 */
public class User implements IUserInfoImpl {

    private String uid;

    @SerializedName("user_code")
    private String code;

    @SerializedName("user_name")
    private String name;

    @SerializedName("user_icon")
    private String headIconUrl;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("phone_number")
    private String phone;

    private String position;

    @SerializedName("obj_guid")
    private String objID;

    private String token;

    private transient String completePhone;

    /**
     * Transient, so a password set here never appears when Gson serializes this object.
     */
    private transient String password;

    private transient boolean onlineState;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompletePhone(String completePhone) {
        this.completePhone = completePhone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getObjID() {
        return objID;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOnlineState(boolean onlineState) {
        this.onlineState = onlineState;
    }

    @Override
    public String getUserName() {
        // Calls getName rather than reading the field, so a subclass overriding getName changes
        // this result too.
        return getName();
    }

    @Override
    public String getUserHeadIcon() {
        return getHeadIconUrl();
    }

    @Override
    public String getUserPhone() {
        return getPhone();
    }

    @Override
    public String getUserCountryCode() {
        return getCountryCode();
    }

    @Override
    public String getUserToken() {
        // Returns the same value as getToken. It is null until login JSON or setToken supplies it.
        return getToken();
    }

    @Override
    public String getUserUid() {
        return getUid();
    }
}
