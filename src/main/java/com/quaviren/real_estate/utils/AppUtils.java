/*
 * Static helpers that share no state. They cover network checks through ConnectivityManager, proxy
 * detection from JVM system properties, media-scanner broadcasts, soft-keyboard hiding, app
 * version lookup, image URL assembly and date re-formatting. Each method works on its own and
 * takes any Context it needs from the caller.
 */
package com.quaviren.real_estate.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.quaviren.logger.Logger;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppUtils {

    public static String TAG = "AppUtils";

    /**
     * Returns true only when there is an active network that reports itself available. A missing
     * service, no active network or any exception all give false.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                return (netInfo != null) && netInfo.isAvailable();
            }
        } catch (Exception ex) {
            Logger.e("NetworkInfo", "exception: " + ex.getMessage());
        }
        return false;
    }

    public static boolean isWifiProxy() {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port property becomes -1, which counts as no proxy. A port string that is not
        // a number makes parseInt throw NumberFormatException out of this method.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return ((!TextUtils.isEmpty(proxyAddress)) && (proxyPort != (-1)));
    }

    public static void scanFile(Context ct, String filePath) {
        // An empty or null path is ignored. Otherwise a file URI is broadcast so that the media
        // scanner indexes that single file.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        mediaScanIntent.setData(contentUri);
        ct.sendBroadcast(mediaScanIntent);
    }

    /**
     * 网络类型：1 为 WiFi，0 为移动网络，-1 为未连接或其他
     *
     * @param context
     * @return
     */
    public static int getNetworkType(Context context) {
        // The result starts at -1, so a connected network that is neither Wi-Fi nor mobile also
        // returns -1.
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                netType = -1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = 0;
            }
        } else {
            netType = -1;
        }
        return netType;
    }

    public static void closeKeyboard(Context context, Window window) {
        // peekDecorView returns null while the window has no decor view yet; in that case nothing
        // is hidden.
        View view = window.peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    public static void closeKeyboard(Context context, View view) {
        // The caller supplies the view whose window token identifies the input window to close. A
        // null view does nothing.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String getAppVersion(Context context) {
        // 先从包管理器中检验是否有包存在，没有包直接抛出异常，版本号为空串
        String versionName = "";
        try {
            // 获取包管理器
            PackageManager pm = context.getPackageManager();
            // 根据包名，获取包信息
            PackageInfo packinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 加载网络图片或裁剪尺寸
     *
     * @param loadUrl
     * @param imageSize
     * @return
     */
    public static String loadPictureUrlOrSize(String loadUrl, String imageSize) {
        // Example: the relative path img/a.jpg with size _300x300 first gets the download host
        // prefix and then the suffix, ending in img/a.jpg_300x300.
        String imageUrl = loadUrl;
        // Relative paths get the download host prefix. Empty input, the text "null", http(s) URLs
        // and local files (/storage paths or any existing file) pass through unchanged.
        if ((!TextUtils.isEmpty(loadUrl)) && (!"null".equalsIgnoreCase(loadUrl)) && (!loadUrl.startsWith("http")) && (!loadUrl.startsWith("/storage")) && !new File(loadUrl).isFile()) {
            imageUrl = "http://download.example/" + loadUrl;
        }
        // The size is appended with no separator. It is added only when the URL starts with http
        // after prefixing, so local files never get a size suffix.
        if ((!TextUtils.isEmpty(imageSize)) && (!"null".equalsIgnoreCase(imageSize)) && (imageUrl.startsWith("http"))) {
            imageUrl = imageUrl + imageSize;
        }
        return imageUrl;
    }

    /**
     * 格式化日期时间
     *
     * @param datetime
     * @param patterOld
     * @param patterNew
     * @return
     */
    public static String formatDate(String datetime, String patterOld, String patterNew) {
        // The null check here is case-sensitive, unlike the one in loadPictureUrlOrSize. NULL
        // would therefore be parsed, fail, and come back unchanged.
        if (TextUtils.isEmpty(datetime) || "null".equals(datetime)) {
            return "-";
        }
        // New formatters are built on every call, so this method shares no state. An invalid
        // pattern throws IllegalArgumentException from the constructor.
        SimpleDateFormat formatter = new SimpleDateFormat(patterOld);
        SimpleDateFormat formatters = new SimpleDateFormat(patterNew);
        try {
            return formatters.format(formatter.parse(datetime));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // This line is reached only when parsing fails, and it returns the input unchanged rather
        // than a dash.
        return datetime;
    }

}
