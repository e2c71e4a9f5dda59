/*
 * Single entry point for image upload: it checks the network first, then picks a backend from the
 * OSS configuration. When the configuration names "upyun", the local file is re-encoded in place
 * as JPEG. It is then described by a form-upload parameter map (bucket, save key, length, MD5,
 * processing tasks) and sent through UpYun's UploadEngine. Any other value hands the bean to
 * HttpUploadUtil. Results reach the caller only through OnUpyunUpLoadFileCallBack, which both
 * backends share.
 */
package com.quaviren.real_estate.http.upyun;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.quaviren.logger.Logger;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.http.HttpResultCode;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.BitmapUtils;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;
import com.teldavo.oss.OSSConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpupyunUtil {
    public static String TAG = "HttpupyunUtils";

    public static String SPACE = "YOUR_UPYUN_BUCKET"; //你的空间名
    public static String OPERATER = "YOUR_UPYUN_OPERATOR"; //你的空间用户名
    public static String PASSWORD = "YOUR_UPYUN_PASSWORD"; //你的空间密码
    /**
     * Appended to the bean's file type to form save-key, e.g. "house" gives
     * "house/{year}{mon}{day}{random32}{.suffix}".
     */
    private static String savePath = "/{year}{mon}{day}{random32}{.suffix}";


    public static void upyunUploadFile(UpyunUploadBean uploadImageBean, final OnUpyunUpLoadFileCallBack onUpyunUpLoadFileCallBack) {
        // Offline uploads fail at once with NET_UNCONNECTED and a null message, before the file is
        // touched.
        if (!isConnected()) { //无网络
            onUpyunUpLoadFileCallBack.onUploadFailure(HttpResultCode.NET_UNCONNECTED, null);
            return;
        }
        // A Wi-Fi connection with a proxy fails with code 3, also without a message.
        if (HttpUtils.isWifiProxy()) {//wifi设置了代理
            onUpyunUpLoadFileCallBack.onUploadFailure(3, null);
            return;
        }

        // equals is called on the configured name, so getOss() must not return null. Any value
        // other than "upyun" takes the OSS branch.
        if (OSSConfig.getInstance().getOss().equals("upyun")) {
            File file = new File(uploadImageBean.getImageLocalPath());
            // The bitmap built from the path and orientation overwrites the original file at the
            // same path. This must happen before the length and MD5 below are read, so that they
            // describe the bytes actually uploaded. On an IOException the trace is printed and the
            // upload goes on with whatever the file then holds.
            Bitmap bitmap = BitmapUtils.bitmapZoom(uploadImageBean.getImageLocalPath(), uploadImageBean.getOrientation());
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("bucket", SPACE);
            paramsMap.put("save-key", uploadImageBean.getFileType() + savePath);
            paramsMap.put("content-length-range", file.length());
            paramsMap.put("content-md5", UpYunUtils.md5Hex(file));
            paramsMap.put("return-url", "httpbin.org/post");

            // Builds one post-processing task description and sends it in the form's apps list.
            JSONArray array = new JSONArray();
            JSONObject json = new JSONObject();
            try {
                json.put("name", "thumb");
                json.put("x-gmkerl-thumb", "/watermark/url/L2dta2VybC5qcGc=/align/center");
                json.put("save_as", "/path/to/wm_102.jpg");
                json.put("notify_url", "http://httpbin.org/post");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
            paramsMap.put("apps", array);

            // Progress is relayed straight to the caller with no thread switch.
            UpProgressListener upProgressListener = new UpProgressListener() {

                @Override
                public void onRequestProgress(long bytesWrite, long contentLength) {
                    onUpyunUpLoadFileCallBack.onProgress(bytesWrite, contentLength);
                }
            };

            UpCompleteListener upCompleteListener = new UpCompleteListener() {

                @Override
                public void onComplete(boolean isSuccess, String result) {
                    Logger.d(TAG, isSuccess + "-----onComplete------" + result);
                    try {
                        // The reply is parsed before isSuccess is checked. A non-JSON reply
                        // therefore gives code 0 with the parse message, while a JSON failure
                        // reply gives -1 with the raw text.
                        JSONObject jsonObject = new JSONObject(result);
                        String url = jsonObject.optString("url");
                        if (isSuccess) {
                            // The reply's url goes through AppUtils.loadPictureUrlOrSize before it
                            // reaches the caller.
                            onUpyunUpLoadFileCallBack.onUploadSuccess(AppUtils.loadPictureUrlOrSize(url, ""));
                        } else {
                            onUpyunUpLoadFileCallBack.onUploadFailure(-1, result);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onUpyunUpLoadFileCallBack.onUploadFailure(0, e.getMessage());
                    }
                }
            };
            // The operator password is sent as the digest UpYunUtils.md5 produces, not as plain
            // text.
            UploadEngine.getInstance().formUpload(file, paramsMap, OPERATER, UpYunUtils.md5(PASSWORD),
                    upCompleteListener, upProgressListener);
        } else {
            // No JPEG re-encoding happens on this path.
            HttpUploadUtil.uploadFile(uploadImageBean, onUpyunUpLoadFileCallBack);
        }
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isConnected() {
        // Returns false when the connectivity service or the active network is missing, or when
        // any exception is thrown. Otherwise it returns the active network's isAvailable value.
        boolean flag = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) RealEstateApplication
                    .getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    flag = networkInfo.isAvailable();
                }
            }
        } catch (Exception e) {
            Log.e("NetworkInfo", "Exception", e);
        }
        return flag;
    }


    /**
     * Used by both backends; the failure codes passed are NET_UNCONNECTED, 3, -1 and 0.
     */
    public interface OnUpyunUpLoadFileCallBack {
        void onProgress(long progress, long total);

        void onUploadSuccess(String key);

        void onUploadFailure(int code, String message);
    }
}
