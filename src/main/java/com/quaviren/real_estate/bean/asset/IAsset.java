package com.quaviren.real_estate.bean.asset;

import android.os.Parcelable;

import com.quaviren.real_estate.bean.location.CustomLocation;

/**
 * Implementations must also be Parcelable, so an asset can be put into an Intent or Bundle.
 */
public interface IAsset extends Parcelable {

    CustomLocation generateAssetLocation();

    String getTaskId();

    String getAssetUID();

    /**
     * Get asset name.
     */
    String getAssetName();

    /**
     * Get asset type.
     */
    String getAssetType();

    /**
     * Get a SN string.
     */
    String getAssetSn();

    /**
     * Get a latitude for the asset.
     */
    double getLatitude();

    /**
     * Get a longitude for the asset.
     */
    double getLongitude();

    String getStatusTitle();

    String getAssetId();

    String getAssetImageUrl();
}
