/*
 * Holds app-wide constants. They include the preference file name, key strings for stored user
 * details, language choice and initial data, integer codes for three languages, and a cache
 * directory that is chosen once when the class loads.
 */
package com.quaviren.real_estate.utils;

import android.os.Environment;

import com.quaviren.real_estate.application.RealEstateApplication;

/**
 * 常量
 */
public class ConstantsConfig {

    /**
     * Preference文件名
     */
    public static final String PREFERENCE_NAME = "real_estate_file_live";

    /**
     * 缓存目录
     */
    public static String CACHE_DIR = "";
    static {
        // The static block runs once when the class is loaded. CACHE_DIR therefore reflects the
        // storage state at that moment and does not change if storage is mounted or removed later.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/real_estate_app_live/";
        } else {
            // Falls back to the app's own files directory when external storage is not mounted.
            CACHE_DIR = RealEstateApplication.getAppContext().getFilesDir().getAbsolutePath() + "/real_estate_app_live/";
        }
    }

    /**
     * Static initialisers run in textual order, so this line reads CACHE_DIR after the block has
     * set it. Because CACHE_DIR already ends in a slash, the result ends in
     * real_estate_app_live/image.
     */
    public final static String CACHE_IMAGE = CACHE_DIR + "image";

    /**
     * 用戶資訊key
     */
    public static final String KEY_USER_INFO_NAME = "user_info_name_live";
    public static final String KEY_USER_INFO_ID = "user_info_uid_live";
    public static final String KEY_USER_INFO_PASSWORD = "user_info_passwordlive";
    public static final String KEY_USER_INFO_TOKEN = "user_info_token_live";
    public static final String KEY_USER_INFO_PHONE = "user_info_phone_live";
    public static final String KEY_USER_INFO_CODE = "user_info_code_live";
    public static final String KEY_USER_INFO_HEADICON = "user_info_icon_live";
    public static final String KEY_USER_INFO_POSITION = "user_info_position_live";
    public static final String KEY_USER_INFO_OBJ_UID = "user_info_obj_guid_live";
    public static final String KEY_USER_INFO_COUNTRY_CODE = "user_info_country_code_live";
    /**
     * 語言key
     */
    public static final String KEY_LANGUAGE_TYPE = "real_estate_language_type_live";
    public static final String KEY_INIT_SYSTEM_DATA = "real_estate_init_data_live";
    /**
     * 語言英文
     */
    public static final int LANGUAGE_EN = 0;
    /**
     * 語言中文
     */
    public static final int LANGUAGE_CN = 1;
    /**
     * 語言柬埔寨
     */
    public static final int LANGUAGE_KH = 2;

}
