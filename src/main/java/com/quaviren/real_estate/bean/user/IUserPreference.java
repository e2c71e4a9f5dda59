/*
 * Contract for saving and removing a user's stored information.
 */
package com.quaviren.real_estate.bean.user;

public interface IUserPreference {
    void saveUserInfo();

    void removeUserInfo();
}
