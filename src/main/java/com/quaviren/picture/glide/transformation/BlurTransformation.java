/*
 * Glide bitmap transformation that box-blurs a picture three times in a row; each pass blurs rows
 * into a transposed buffer and then blurs those rows again, so both axes are covered while only
 * rows are ever walked. equals, hashCode and the disk cache key all depend on the radius, so
 * pictures blurred with different radii are cached apart.
 */
package com.quaviren.picture.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs the picture with three box-blur passes (close to a gaussian blur) of the given radius in
 * pixels.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.quaviren.picture.glide.transformation.BlurTransformation";
    private static final float DEFAULT_RADIUS = 25f;
    private final float blurRadius;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public BlurTransformation(Context context, float blurRadius) {
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is rounded and kept at least 1, so 0.3 still blurs with a 3-pixel window;
        // outWidth and outHeight are not used, so the output keeps the input's size.
        int w = toTransform.getWidth(), h = toTransform.getHeight(), r = Math.max(1, Math.round(blurRadius));
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blurRowsAndTranspose(pixels, temp, w, h, r);
            // Two transposes per pass return the pixels to their w x h layout in the pixels array.
            blurRowsAndTranspose(temp, pixels, h, w, r);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Box-blurs each row of in (w x h) and writes it as a column of out (h x w). */
    private static void blurRowsAndTranspose(int[] in, int[] out, int w, int h, int r) {
        // n is the window width; for example, r 25 gives 51 pixels averaged for each output pixel.
        int n = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w, a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // Positions left of 0 or right of w - 1 are clamped to the edge pixel, so the
                // edges repeat instead of darkening.
                int p = in[row + Math.min(w - 1, Math.max(0, i))];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel sum divided by n gives the mean; the sum then slides one pixel
                // right by dropping pixel x - r and adding pixel x + r + 1.
                out[x * h + y] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                int pOut = in[row + Math.max(0, x - r)], pIn = in[row + Math.min(w - 1, x + r + 1)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).blurRadius == blurRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(blurRadius) * 31;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + blurRadius).getBytes(CHARSET));
    }
}
