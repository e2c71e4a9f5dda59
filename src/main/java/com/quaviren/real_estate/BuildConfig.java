package com.quaviren.real_estate;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.realestate.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.4";
  public static final String VERSION_TYPR = "live";
  public static final String API_HEAD = "http://api.example/console/api/v1/";
  public static final String API_UPYUN_PICTURE_HEAD = "http://download.example/";
  public static final String API_WEB_HEAD = "http://api.example/console/wap/";
  public static final boolean LOG_DEBUG = true;
  public static final String UPDATA_KEY = "real_estate_live_android";
}
