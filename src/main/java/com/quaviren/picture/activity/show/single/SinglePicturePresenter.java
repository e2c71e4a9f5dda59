/*
 * Chooses which picture the single-picture screen loads. resetView reads perPageData: an "image"
 * entry is loaded by prefixing its getImageUrl with a fixed base URL, and an "image_url" entry is
 * loaded as given. reloadImage repeats those requests from the saved fields, and both paths share
 * one listener.
 */
package com.quaviren.picture.activity.show.single;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.ImageBeanInterface;

class SinglePicturePresenter extends Presenter<ISinglePictureView> {
    private ImageBeanInterface image;
    private String imageUrl;
    /**
     * Updated by the listener on every finished load.
     */
    private boolean isLoadSuccess = false;
    /**
     * A failure is handled here (the error image), so Glide leaves the view alone; success returns
     * false, so Glide goes on to show the picture.
     */
    private RequestListener<Drawable> listener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            isLoadSuccess = false;
            getView().setErrorImage();
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            isLoadSuccess = true;
            return false;
        }
    };

    @Override
    protected void resetView() {
        if (perPageData.containsKey("image")){
            image = (ImageBeanInterface)perPageData.get("image");
            if (image!=null){
                getView().showImageWithListener("http://images.example/"+image.getImageUrl(), listener);
            }
        }
        // When both keys are present, both requests target the same view; Glide's into replaces
        // the earlier request, so the image_url load is the one shown.
        if (perPageData.containsKey("image_url")){
            imageUrl = (String)perPageData.get("image_url");
            // Skips empty strings and the literal text "null" in any case, so "NULL" loads
            // nothing.
            if (!imageUrl.isEmpty()&&!imageUrl.equalsIgnoreCase("null")){
                getView().showImageWithListener(imageUrl, listener);
            }
        }
    }

    @Override
    public void initModule() {

    }

    @Override
    public void releaseModule() {

    }

    void reloadImage() {
        if (image!=null){
            getView().showImageWithListener("http://images.example/"+image.getImageUrl(), listener);
        }
        // Unlike resetView, this also checks for null, since imageUrl stays null when no image_url
        // entry was given.
        if (imageUrl!=null&&!imageUrl.isEmpty()&&!imageUrl.equalsIgnoreCase("null")){
            getView().showImageWithListener(imageUrl, listener);
        }
    }
}
