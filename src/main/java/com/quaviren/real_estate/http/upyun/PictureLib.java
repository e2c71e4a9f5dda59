package com.quaviren.real_estate.http.upyun;

import java.io.Serializable;

/**
 * A library picture: a server one parsed from JSON, or a local offline file built in code.
 */
public class PictureLib implements Serializable {

    private String uid;

    private String img_path;

    private int image_source;

    private String orientation;

    public String getUid() {
        return uid;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public int getImage_source() {
        return image_source;
    }

    public void setImage_source(int image_source) {
        this.image_source = image_source;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
