/*
 * Serializable holder for a chosen address. It keeps four id/text pairs (id1 to id4, each with its
 * _text), then address_group, street and house_number, a free-text manualEditAddress and a key.
 * Every field is a plain String written and read through its own accessor with no checks, so any
 * mix of fields may be null. Nothing ties the fields together: each one is set separately by the
 * caller. toString prints all thirteen fields in declaration order.
 */
package com.quaviren.real_estate.bean.address;

import java.io.Serializable;

public class SelectedAddressBean implements Serializable {
    private String key;
    /**
     * Each idN is paired with idN_text. Setting one does not update the other, so callers keep
     * each pair consistent themselves.
     */
    private String id1;
    private String id1_text;
    private String id2;
    private String id2_text;
    private String id3;
    private String id3_text;
    private String id4;
    private String id4_text;
    private String address_group;
    private String street;
    /**
     * Named house_number here, while AssetDetail uses house_no for the matching part, so code
     * moving values between the two beans must map the names.
     */
    private String house_number;
    private String manualEditAddress;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getId3() {
        return id3;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public String getId4() {
        return id4;
    }

    public void setId4(String id4) {
        this.id4 = id4;
    }

    public String getAddress_group() {
        return address_group;
    }

    public void setAddress_group(String address_group) {
        this.address_group = address_group;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getId1_text() {
        return id1_text;
    }

    public void setId1_text(String id1_text) {
        this.id1_text = id1_text;
    }

    public String getId2_text() {
        return id2_text;
    }

    public void setId2_text(String id2_text) {
        this.id2_text = id2_text;
    }

    public String getId3_text() {
        return id3_text;
    }

    public void setId3_text(String id3_text) {
        this.id3_text = id3_text;
    }

    public String getId4_text() {
        return id4_text;
    }

    public void setId4_text(String id4_text) {
        this.id4_text = id4_text;
    }

    public String getManualEditAddress() {
        return manualEditAddress;
    }

    public void setManualEditAddress(String manualEditAddress) {
        this.manualEditAddress = manualEditAddress;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', so an unset
        // field looks the same as the literal text null.
        return "SelectedAddressBean{" +
                "key='" + key + '\'' +
                ", id1='" + id1 + '\'' +
                ", id1_text='" + id1_text + '\'' +
                ", id2='" + id2 + '\'' +
                ", id2_text='" + id2_text + '\'' +
                ", id3='" + id3 + '\'' +
                ", id3_text='" + id3_text + '\'' +
                ", id4='" + id4 + '\'' +
                ", id4_text='" + id4_text + '\'' +
                ", address_group='" + address_group + '\'' +
                ", street='" + street + '\'' +
                ", house_number='" + house_number + '\'' +
                ", manualEditAddress='" + manualEditAddress + '\'' +
                '}';
    }
}
