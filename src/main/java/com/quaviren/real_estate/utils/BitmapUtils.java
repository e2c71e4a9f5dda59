/*
 * Loads a picture file at a reduced size and then rotates it upright. It decodes in two passes:
 * the first reads only the dimensions, the second decodes with a power-of-two sample size.
 */
package com.quaviren.real_estate.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

public class BitmapUtils {

    private static final int MAX_SIDE = 1920;

    /**
     * Decodes path scaled down so its longer side is at most MAX_SIDE, then rotates it by
     * orientation (degrees, as text). Returns null when the file cannot be decoded.
     */
    public static Bitmap bitmapZoom(String path, String orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longer side fits. Example: for 4000×3000, 4000/2 = 2000 is
        // still over 1920, and 4000/4 = 1000 fits, so sample is 4 and the result is about
        // 1000×750. For an unreadable file the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int degree = 0;
        try {
            // A null, empty or non-numeric orientation leaves degree at 0, so the bitmap comes
            // back unrotated.
            degree = TextUtils.isEmpty(orientation) ? 0 : Integer.parseInt(orientation.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Multiples of 360, including 0 and -360, skip the rotated copy.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source bitmap itself, so the original is recycled only when
        // a new bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
