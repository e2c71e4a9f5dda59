/*
 * Stores app settings and the logged-in user's details in one private SharedPreferences file,
 * through a single instance that init must create before any getInstance call. Saves go through
 * one shared editor and are committed at once. Loads fill in empty strings or zero for missing
 * keys, and hasUserData judges from those stored strings whether a usable session exists.
 * removeUserData blanks the session fields instead of deleting them.
 */
package com.quaviren.real_estate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaviren.real_estate.bean.user.User;

public class PreferenceUtil {

    private static PreferenceUtil mInstance;

    private SharedPreferences mSharedPreferences;

    /**
     * One editor is reused by every save. Each method puts its values and then commits, which
     * writes synchronously; the boolean result is ignored.
     */
    private SharedPreferences.Editor mEditor;

    private PreferenceUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(ConstantsConfig.PREFERENCE_NAME,Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static void init(Context context) {
        // Each call builds a new instance bound to the given context, replacing any earlier one.
        mInstance = new PreferenceUtil(context);
    }

    public static PreferenceUtil getInstance() {
        if (mInstance == null) {
            // Reaching this means init has not yet run in this process.
            throw new NullPointerException("PreferenceUtil need init first");
        }
        return mInstance;
    }

    public void saveCurrentLanguage(int languageType) {
        mEditor.putInt(ConstantsConfig.KEY_LANGUAGE_TYPE, languageType);
        mEditor.commit();
    }

    public int loadCurrentLanguage() {
        // Returns 0 when no language has been saved.
        return mSharedPreferences.getInt(ConstantsConfig.KEY_LANGUAGE_TYPE,0);
    }

    /**
     * A null user throws NullPointerException before anything is put.
     */
    public void saveUserData(User user) {
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_ID,user.getUid());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_CODE,user.getCode());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_HEADICON,user.getHeadIconUrl());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_NAME,user.getName());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_COUNTRY_CODE,user.getCountryCode());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_PHONE,user.getPhone());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_POSITION,user.getPosition());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_OBJ_UID,user.getObjID());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_TOKEN,user.getToken());
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_PASSWORD,user.getPassword());
        mEditor.commit();
    }

    public User loadUserData() {
        User user = new User();
        user.setUid(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_ID,""));
        user.setCode(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_CODE,""));
        user.setName(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_NAME,""));
        user.setHeadIconUrl(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_HEADICON,""));
        user.setCountryCode(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_COUNTRY_CODE,""));
        user.setPhone(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_PHONE, ""));
        // Joins country code and phone with a space, so "+1" and "555" give "+1 555". With neither
        // stored, the result is a single space.
        user.setCompletePhone(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_COUNTRY_CODE,"") + " " + mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_PHONE, ""));
        user.setPosition(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_POSITION,""));
        user.setObjID(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_OBJ_UID,""));
        user.setToken(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_TOKEN,""));
        user.setPassword(mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_PASSWORD,""));
        return user;
    }

    /**
     * True only when id, code, name and token are all non-empty and at least one of head icon,
     * country code, phone, position or object id is non-empty. A user with only id, code, name and
     * token stored counts as absent.
     */
    public boolean hasUserData() {
        return !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_ID, "").isEmpty() &&
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_CODE,"").isEmpty() &&
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_NAME,"").isEmpty() &&
               ( !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_HEADICON,"").isEmpty() ||
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_COUNTRY_CODE,"").isEmpty() ||
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_PHONE, "").isEmpty() ||
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_POSITION, "").isEmpty() ||
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_OBJ_UID,"").isEmpty()) &&
                !mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_TOKEN,"").isEmpty();
    }

    /**
     * Writes empty strings, which makes hasUserData return false. The password key is not among
     * them, so loadUserData still returns the saved password afterwards.
     */
    public void removeUserData() {
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_ID, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_CODE, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_HEADICON, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_NAME, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_COUNTRY_CODE, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_PHONE, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_POSITION, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_OBJ_UID, "");
        mEditor.putString(ConstantsConfig.KEY_USER_INFO_TOKEN, "");
        mEditor.commit();
    }

    public void saveInitData(String initData) {
        mEditor.putString(ConstantsConfig.KEY_INIT_SYSTEM_DATA,initData);
        mEditor.commit();
    }

    public String loadInitData() {
        // Returns an empty string when nothing has been saved.
        return mSharedPreferences.getString(ConstantsConfig.KEY_INIT_SYSTEM_DATA,"");
    }
    public  String loadUserToken() {
        return mSharedPreferences.getString(ConstantsConfig.KEY_USER_INFO_TOKEN,"");
    }
}
