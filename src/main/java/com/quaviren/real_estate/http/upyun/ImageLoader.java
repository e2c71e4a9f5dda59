/*
 * Serializable image-display contract. One method loads an image with cache flags, and the other
 * loads a thumbnail resized to a given width and height.
 */
package com.quaviren.real_estate.http.upyun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{
    void displayImage(Context context, String path, ImageView imageView, Drawable defaultDrawable, boolean skipMemoryCache, boolean diskCacheStrategy);

    void displayThumbImage(Context context, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

}
