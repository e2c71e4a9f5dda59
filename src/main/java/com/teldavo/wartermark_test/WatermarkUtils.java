/*
 * Lazily builds one shared instance whose native method takes two bitmaps and a file path and
 * returns an int.
 */
package com.teldavo.wartermark_test;

import android.graphics.Bitmap;

public class WatermarkUtils {

    private static volatile WatermarkUtils mInstance;

    private WatermarkUtils() {

    }

    public static WatermarkUtils getInstance() {
        if (mInstance == null) {
            synchronized (WatermarkUtils.class) {
                // The second check inside the lock stops two racing threads from both creating an
                // instance.
                if (mInstance == null) {
                    mInstance = new WatermarkUtils();
                }
            }
        }
        return mInstance;
    }

    static {
        // Loads the library once at class initialization, before any native call.
        System.loadLibrary("native-lib");
    }

    // Implemented in native-lib
    public native int saveBitmapWithWatermark(Bitmap targetBitmap, String filePath, Bitmap waterBitmap);
}
