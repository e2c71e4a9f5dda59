/*
 * Parcelable image entry; SinglePicturePresenter appends getImageUrl to a fixed base URL.
 */
package com.quaviren.picture;

import android.os.Parcelable;

public interface ImageBeanInterface extends Parcelable {
    String getImageUrl();

    String getCertId();

    String getCreatorName();

    String getCreatorId();

    String getUid();
}
