/*
 * Holds one picture record that Gson parses from the server response, and carries it between
 * components through a Parcel. All five fields are strings, written and read in one fixed order,
 * and ImageBeanInterface exposes them read-only through getters.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.pic.ImageBeanInterface;

/**
 * A server picture of an asset ("image_data" of the asset detail).
 */
public class AssetImageBean implements ImageBeanInterface {

    /**
     * Has no SerializedName, so Gson maps it from the JSON key "uid".
     */
    private String uid;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("cert_id")
    private String certId;

    @SerializedName("creator_name")
    private String creatorName;

    @SerializedName("creator_id")
    private String creatorId;

    /**
     * Gson uses this no-argument constructor and then fills the fields by reflection.
     */
    public AssetImageBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes: uid, imageUrl, certId, creatorName,
     * creatorId. Reordering either side would put values into the wrong fields.
     */
    protected AssetImageBean(Parcel in) {
        uid = in.readString();
        imageUrl = in.readString();
        certId = in.readString();
        creatorName = in.readString();
        creatorId = in.readString();
    }

    public static final Creator<AssetImageBean> CREATOR = new Creator<AssetImageBean>() {
        @Override
        public AssetImageBean createFromParcel(Parcel in) {
            return new AssetImageBean(in);
        }

        @Override
        public AssetImageBean[] newArray(int size) {
            return new AssetImageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(imageUrl);
        dest.writeString(certId);
        dest.writeString(creatorName);
        dest.writeString(creatorId);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getCertId() {
        return certId;
    }

    @Override
    public String getCreatorName() {
        return creatorName;
    }

    @Override
    public String getCreatorId() {
        return creatorId;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
