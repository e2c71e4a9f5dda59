/*
 * Shows toasts from a message string, a string resource id or an ApiException, always using the
 * application context so that no activity is needed.
 */
package com.quaviren.real_estate.utils;

import android.widget.Toast;

import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.rxhttp.exception.ApiException;

public class ToastUtils {
    public static void show(String msg, int duration) {
        Toast.makeText(RealEstateApplication.getAppContext(),msg,duration).show();
    }

    public static void show(int msg, int duration) {
        Toast.makeText(RealEstateApplication.getAppContext(),msg,duration).show();
    }

    public static void show(ApiException e, int duration) {
        // Code 404 with msg "Not found" shows "404 Not found".
        Toast.makeText(RealEstateApplication.getAppContext(),e.code + " " + e.msg,duration).show();
    }
}
