/*
 * Adapts GalleryFinal's image-loading hook to Glide, loading each path at the requested size into
 * the given ImageView.
 */
package com.quaviren.real_estate.pic.update;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows GalleryFinal's thumbnails with Glide. Local photos change often, so nothing is cached on
 * disk.
 */
public class GalleryFinalImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Glide.with(activity) ties the request to the activity's lifecycle. The default drawable
        // shows both while loading and on failure, and override decodes the image at width by
        // height pixels.
        Glide.with(activity)
                .load(path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
