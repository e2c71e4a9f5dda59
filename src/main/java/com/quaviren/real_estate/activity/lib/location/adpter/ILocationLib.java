/*
 * Read-only record of one saved location entry; Serializable, so instances can be put into Intent
 * extras.
 */
package com.quaviren.real_estate.activity.lib.location.adpter;

import java.io.Serializable;

public interface ILocationLib extends Serializable {
    String getLocationId();

    double getCordX();

    double getCordY();

    String getCreateTime();

    String getLocation();

    String getRemark();
}
