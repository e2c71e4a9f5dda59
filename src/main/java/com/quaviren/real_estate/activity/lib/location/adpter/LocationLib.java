/*
 * A data record that Gson fills from JSON and that ILocationLib exposes read-only. The class has
 * no setters, so its values come only from parsing.
 */
package com.quaviren.real_estate.activity.lib.location.adpter;

import com.google.gson.annotations.SerializedName;

/**
 * A saved survey location. As in the add call, coord_x is the latitude and coord_y the longitude.
 */
public class LocationLib implements ILocationLib {

    @SerializedName("location_id")
    private String locationId;

    /**
     * A missing coord key leaves the value at 0.0, which the list shows as "0.000000".
     */
    @SerializedName("coord_x")
    private double cordX;

    @SerializedName("coord_y")
    private double cordY;

    @SerializedName("create_time")
    private String createTime;

    /**
     * Mapped by field name from "location", as is "remark" below, and left null if the key is
     * absent.
     */
    private String location;

    private String remark;

    @Override
    public String getLocationId() {
        return locationId;
    }

    @Override
    public double getCordX() {
        return cordX;
    }

    @Override
    public double getCordY() {
        return cordY;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public String getRemark() {
        return remark;
    }
}
