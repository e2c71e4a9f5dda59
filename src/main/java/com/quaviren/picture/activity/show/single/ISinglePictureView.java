/*
 * View contract for the single-picture screen: load a URL with a Glide listener, or show the error
 * image.
 */
package com.quaviren.picture.activity.show.single;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;
import com.quaviren.annotations.source.IContract;

interface ISinglePictureView extends IContract.IView {
    void showImageWithListener(String imageUrl, RequestListener<Drawable> listener);

    void setErrorImage();
}
