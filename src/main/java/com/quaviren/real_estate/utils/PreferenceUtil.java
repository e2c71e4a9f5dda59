package com.quaviren.real_estate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaviren.real_estate.bean.user.User;

public class PreferenceUtil {

    private static PreferenceUtil mInstance;

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor mEditor;

    private PreferenceUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences("real_estate_file_live",Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    public static void init(Context context) {
        mInstance = new PreferenceUtil(context);
    }

    public static PreferenceUtil getInstance() {
        if (mInstance == null) {
            throw new NullPointerException("PreferenceUtil need init first");
        }
        return mInstance;
    }

    public void saveCurrentLanguage(int languageType) {
        mEditor.putInt("real_estate_language_type_live", languageType);
        mEditor.commit();
    }

    public int loadCurrentLanguage() {
        return mSharedPreferences.getInt("real_estate_language_type_live",0);
    }

    public void saveUserData(User user) {
        mEditor.putString("user_info_uid_live",user.getUid());
        mEditor.putString("user_info_code_live",user.getCode());
        mEditor.putString("user_info_icon_live",user.getHeadIconUrl());
        mEditor.putString("user_info_name_live",user.getName());
        mEditor.putString("user_info_country_code_live",user.getCountryCode());
        mEditor.putString("user_info_phone_live",user.getPhone());
        mEditor.putString("user_info_position_live",user.getPosition());
        mEditor.putString("user_info_obj_guid_live",user.getObjID());
        mEditor.putString("user_info_token_live",user.getToken());
        mEditor.putString("user_info_passwordlive",user.getPassword());
        mEditor.commit();
    }

    public User loadUserData() {
        User user = new User();
        user.setUid(mSharedPreferences.getString("user_info_uid_live",""));
        user.setCode(mSharedPreferences.getString("user_info_code_live",""));
        user.setName(mSharedPreferences.getString("user_info_name_live",""));
        user.setHeadIconUrl(mSharedPreferences.getString("user_info_icon_live",""));
        user.setCountryCode(mSharedPreferences.getString("user_info_country_code_live",""));
        user.setPhone(mSharedPreferences.getString("user_info_phone_live", ""));
        user.setCompletePhone(mSharedPreferences.getString("user_info_country_code_live","") + " " + mSharedPreferences.getString("user_info_phone_live", ""));
        user.setPosition(mSharedPreferences.getString("user_info_position_live",""));
        user.setObjID(mSharedPreferences.getString("user_info_obj_guid_live",""));
        user.setToken(mSharedPreferences.getString("user_info_token_live",""));
        user.setPassword(mSharedPreferences.getString("user_info_passwordlive",""));
        return user;
    }

    public boolean hasUserData() {
        return !mSharedPreferences.getString("user_info_uid_live", "").isEmpty() &&
                !mSharedPreferences.getString("user_info_code_live","").isEmpty() &&
                !mSharedPreferences.getString("user_info_name_live","").isEmpty() &&
               ( !mSharedPreferences.getString("user_info_icon_live","").isEmpty() ||
                !mSharedPreferences.getString("user_info_country_code_live","").isEmpty() ||
                !mSharedPreferences.getString("user_info_phone_live", "").isEmpty() ||
                !mSharedPreferences.getString("user_info_position_live", "").isEmpty() ||
                !mSharedPreferences.getString("user_info_obj_guid_live","").isEmpty()) &&
                !mSharedPreferences.getString("user_info_token_live","").isEmpty();
    }

    public void removeUserData() {
        mEditor.putString("user_info_uid_live", "");
        mEditor.putString("user_info_code_live", "");
        mEditor.putString("user_info_icon_live", "");
        mEditor.putString("user_info_name_live", "");
        mEditor.putString("user_info_country_code_live", "");
        mEditor.putString("user_info_phone_live", "");
        mEditor.putString("user_info_position_live", "");
        mEditor.putString("user_info_obj_guid_live", "");
        mEditor.putString("user_info_token_live", "");
        mEditor.commit();
    }

    public void saveInitData(String initData) {
        mEditor.putString("real_estate_init_data_live",initData);
        mEditor.commit();
    }

    public String loadInitData() {
        return mSharedPreferences.getString("real_estate_init_data_live","");
    }
    public  String loadUserToken() {
        return mSharedPreferences.getString("user_info_token_live","");
    }
}
