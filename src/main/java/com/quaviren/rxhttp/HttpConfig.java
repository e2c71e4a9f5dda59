/*
 * Process-wide holder for the API base URL and the download URL; init writes both, and the getters
 * return null until it has run.
 */
package com.quaviren.rxhttp;

public class HttpConfig {

    private String BASE_URL;

    public String getBASE_URL() {
        return BASE_URL;
    }

    private String downloadUrl;

    private HttpConfig() {
    }

    public static void init(String BASE_URL, String downloadUrl) {
        getInstance().BASE_URL = BASE_URL;
        getInstance().downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public static HttpConfig getInstance() {
        return Holder.mInstance;
    }


    /**
     * Initialization-on-demand holder: the instance is created when the first getInstance call
     * loads this class.
     */
    private static class Holder {
        private static HttpConfig mInstance = new HttpConfig();
    }
}
