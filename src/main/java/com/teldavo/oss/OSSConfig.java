/*
 * Process-wide OSS settings: init must run before getInstance, which otherwise throws
 * NullPointerException. The mode passed to init picks the API base URL. Bucket, oss name and
 * download URL are filled in later through setters.
 */
package com.teldavo.oss;

import android.text.TextUtils;

public class OSSConfig {
    public static final String ENDPOINT = "oss-cn-hongkong.aliyuncs.com";
    private String oss;
    /**
     * Ten 365-day years in milliseconds: 10*365*24*60*60 = 315,360,000 still fits an int, and the
     * 1000L multiplier makes the product 315,360,000,000 a long.
     */
    public static final long EXPIRATION = 10 * 365 * 24 * 60 * 60 * 1000L;
    private String baseUrl;
    private String bucket;
    /**
     * Both timeouts are 15,000 milliseconds.
     */
    public static final int CONNECT_TIMEOUT = 15 * 1000;
    public static final int SOCKET_TIMEOUT = 15 * 1000;
    public static final int MAX_CONCURRENT_REQUEST = 5;
    public static final int MAX_ERROR_RETRY = 2;
    public static final int RELEASE = 1;
    public static final int DEBUG = 0;
    private String ossDownlaodUrl;

    private static OSSConfig mInstance;

    private OSSConfig(int debug) {
        if (debug == DEBUG)
            baseUrl = "https://demo.api.example/microbank/api/v3/";
        else
            baseUrl = "https://api.example/microbank/api/v3/";
    }

    /**
     * Only the first call takes effect; later calls with another mode are ignored.
     */
    public static void init(int debug) {
        if (mInstance == null) {
            synchronized (OSSConfig.class) {
                if (mInstance == null)
                    mInstance = new OSSConfig(debug);
            }
        }
    }

    public static OSSConfig getInstance() {
        if (mInstance == null) {
            throw new NullPointerException("init ossconfig first");
        }
        return mInstance;
    }

    /**
     * Ends with "?" so query parameters can be appended directly.
     */
    public String getSTSUrl() {
        return baseUrl + "oss/get.upload.sts.php?";
    }

    public String getBucket() {
        return bucket;
    }

    public String getOss() {
        return oss;
    }

    public void setOss(String oss) {
        this.oss = oss;
    }

    public void setBucket(String bucket) {
        // A null or empty value leaves the previous bucket in place.
        if (bucket != null && !TextUtils.isEmpty(bucket))
            this.bucket = bucket;
    }

    public void setOssDownlaodUrl(String ossDownlaodUrl) {
        this.ossDownlaodUrl = ossDownlaodUrl;
    }

    public String getOssDownlaodUrl() {
        return ossDownlaodUrl;
    }
}
