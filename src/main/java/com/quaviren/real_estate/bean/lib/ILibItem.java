/*
 * Getters for an item's member id, string ids, creation time, name, phone, country code and avatar
 * URL.
 */
package com.quaviren.real_estate.bean.lib;

public interface ILibItem {

    int getMemberId();

    String getCID();

    String getUid();

    String getCreateTime();

    String getName();

    String getPhoneNumber();

    String getCountryCode();

    String getAvatarUrl();
}
