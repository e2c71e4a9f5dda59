/*
 * Tells whether an ILocation is a client address or an asset.
 */
package com.quaviren.real_estate.bean.location;

public enum LocationType {
    CLIENT_LOCATION,  //地址
    ASSET_LOCATION    //物业
}
