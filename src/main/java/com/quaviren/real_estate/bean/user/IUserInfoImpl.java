/*
 * Getters for a user's name, head icon, phone, country code, token and uid.
 */
package com.quaviren.real_estate.bean.user;

public interface IUserInfoImpl {
    String getUserName();

    String getUserHeadIcon();

    String getUserPhone();

    String getUserCountryCode();

    String getUserToken();

    String getUserUid();
}
