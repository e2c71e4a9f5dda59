/*
 * Upload bean for one image that adds server-side fields (key, uid, rental id, URL, source) and a
 * flag for showing a cancel control. Setting the inherited URL value through setImageUrlPathValue
 * also copies it into image_url, so image_url follows the uploaded address.
 */
package com.quaviren.real_estate.http.upyun;

import java.io.Serializable;

/**
 * 图片上传实体类
 */
public class ImageListBean extends UpyunUploadBean implements Serializable {
    private String image_key;
    private String uid;
    private String rental_id;
    private String image_url;
    /**
     * Starts at 0 and is independent of the inherited uploadSource; nothing here links the two.
     */
    private int image_source = 0;

    private boolean isShowCancel;

    public boolean isShowCancel() {
        return isShowCancel;
    }

    public void setShowCancel(boolean showCancel) {
        isShowCancel = showCancel;
    }

    public String getImage_key() {
        return image_key;
    }

    public void setImage_key(String image_key) {
        this.image_key = image_key;
    }

    public int getImage_source() {
        return image_source;
    }

    public void setImage_source(int image_source) {
        this.image_source = image_source;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRental_id() {
        return rental_id;
    }

    public void setRental_id(String rental_id) {
        this.rental_id = rental_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * The copy is one-way: setImage_url on its own leaves the inherited value unchanged, so only
     * this setter keeps both in step.
     */
    @Override
    public void setImageUrlPathValue(String imageUrlPathValue) {
        super.setImageUrlPathValue(imageUrlPathValue);
        setImage_url(imageUrlPathValue);
    }

    @Override
    public String toString() {
        return "ImageListBean{" +
                "image_key" + image_key + '\'' +
                ", uid='" + uid + '\'' +
                ", rental_id='" + rental_id + '\'' +
                ", image_url='" + image_url + '\'' +
                ", image_source=" + image_source +
                '}';
    }

}
