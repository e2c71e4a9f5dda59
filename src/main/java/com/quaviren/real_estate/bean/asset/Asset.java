/*
 * Holds one task asset, filled from JSON by Gson through the @SerializedName keys and passed
 * between Android components as a Parcelable. The Parcel constructor reads the ten fields in
 * exactly the order writeToParcel writes them: eight strings, then longitude, then latitude. The
 * getters return the raw fields. generateAssetLocation turns the coordinates into a map marker,
 * and getStatusTitle maps the state code through the shared InitInformation singleton.
 */
package com.quaviren.real_estate.bean.asset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.bean.location.CustomLocation;
import com.quaviren.real_estate.bean.location.LocationType;

/**
 * An asset of a task, parsed from the task's "asset_data": "uid" is this entry of the task's asset
 * list, "asset_id" the asset itself (the id the asset calls take). coord_y is the latitude and
 * coord_x the longitude.
 */
public class Asset implements IAsset {

    private String uid;

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("asset_name")
    private String assetName;

    @SerializedName("asset_type")
    private String assetType;

    @SerializedName("asset_sn")
    private String assetSn;

    @SerializedName("asset_state")
    private String assetState;

    @SerializedName("asset_image")
    private String assetImage;

    @SerializedName("coord_x")
    private double longitude;

    @SerializedName("coord_y")
    private double latitude;

    public Asset() {
    }

    /**
     * Reads values in the same order and with the same types that writeToParcel writes them.
     * Reading one field out of step would shift every later value.
     */
    protected Asset(Parcel in) {
        uid = in.readString();
        assetId = in.readString();
        taskId = in.readString();
        assetName = in.readString();
        assetType = in.readString();
        assetSn = in.readString();
        assetState = in.readString();
        assetImage = in.readString();
        // Longitude is read before latitude here, to match writeToParcel. CustomLocation takes
        // them in the other order.
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    /**
     * Required by Parcelable. The system uses it to rebuild single Asset objects and Asset arrays
     * from a Parcel.
     */
    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override
        public Asset createFromParcel(Parcel in) {
            return new Asset(in);
        }

        @Override
        public Asset[] newArray(int size) {
            return new Asset[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(assetId);
        dest.writeString(taskId);
        dest.writeString(assetName);
        dest.writeString(assetType);
        dest.writeString(assetSn);
        dest.writeString(assetState);
        dest.writeString(assetImage);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The asset's marker, titled with the asset name.
     */
    @Override
    public CustomLocation generateAssetLocation() {
        // CustomLocation takes latitude before longitude, so coord_y is passed first here.
        return new CustomLocation(assetName, latitude, longitude, LocationType.ASSET_LOCATION);
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public String getAssetUID() {
        return uid;
    }

    @Override
    public String getAssetName() {
        return assetName;
    }

    @Override
    public String getAssetType() {
        return assetType;
    }

    @Override
    public String getAssetSn() {
        return assetSn;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    /**
     * The state code's text from the init data ("" for an unknown code).
     */
    @Override
    public String getStatusTitle() {
        // Reads the singleton each time it is called, so the text follows whatever init data is
        // loaded then. assetState is passed unchanged.
        return InitInformation.getInstance().getAssetStateText(assetState);
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public String getAssetImageUrl() {
        return assetImage;
    }
}
