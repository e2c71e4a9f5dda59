/*
 * Read-only contract for a task's identifiers, client, partner and image, and its assets as a
 * count and a list.
 */
package com.quaviren.real_estate.bean.client;

import com.quaviren.real_estate.bean.asset.IAsset;

import java.util.ArrayList;

public interface ITask {

    String getTaskId();

    String getBranchCode();

    String getPartnerName();

    String getRefId();

    String getCid();

    String getClientName();

    String getImageUrl();

    int getAssetCount();

    ArrayList<IAsset> getAssetList();
}
