/*
 * Interface for a popup entry that supplies a numeric id, a name and an image.
 */
package com.quaviren.real_estate.bean;

import android.graphics.drawable.Drawable;

public interface IPopupWindowItem {
    int getItemUID();

    String getItemName();

    Drawable getItemImage();
}
