/*
 * Glide transformation that center-crops the picture to the requested size, paints it through a
 * shader into a rounded rectangle, and strokes an optional border on the same shape. Border width
 * and colour both take part in equals, hashCode and the disk cache key, so each combination is
 * cached apart.
 */
package com.quaviren.picture.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the picture to the target size with rounded corners (radius 1/8 of the shorter side) and
 * draws a border of the given width and colour (white by default) along the edge.
 */
public class RoundedRectangleTransformation extends BitmapTransformation {
    private static final String ID = "com.quaviren.picture.glide.transformation.RoundedRectangleTransformation";
    private final float borderWidth;
    private final int color;

    public RoundedRectangleTransformation(float borderWidth) {
        this(borderWidth, Color.WHITE);
    }

    public RoundedRectangleTransformation(float borderWidth, int color) {
        this.borderWidth = borderWidth;
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop is sized to outWidth x outHeight, so the shader's bitmap lines up with the
        // result one to one.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // Alpha is turned on so the corners outside the rounded shape can be transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        // For a 400 x 300 target the radius is 300 / 8 = 37.5.
        float radius = Math.min(outWidth, outHeight) / 8f;
        // The shape is inset by half the border width so that the stroke, centred on the edge,
        // fits fully inside; a border of 4 on 400 x 300 gives 2,2 to 398,298.
        RectF rect = new RectF(borderWidth / 2, borderWidth / 2, outWidth - borderWidth / 2, outHeight - borderWidth / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // A width of 0 or less draws the rounded picture with no border.
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(color);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedRectangleTransformation && ((RoundedRectangleTransformation) o).borderWidth == borderWidth
                && ((RoundedRectangleTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(borderWidth) * 31 + color * 17;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + color).getBytes(CHARSET));
    }
}
