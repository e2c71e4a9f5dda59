/*
 * Stores the id, name and Drawable given to the constructor and returns them unchanged through the
 * IPopupWindowItem getters. There are no setters, so the values stay fixed once the object is
 * built.
 */
package com.quaviren.real_estate.bean;

import android.graphics.drawable.Drawable;

public class PopupWindowItem implements IPopupWindowItem {

    private int uid;
    private String name;
    private Drawable drawable;

    /**
     * No argument is checked, so a null name or drawable is stored and later returned as null.
     */
    public PopupWindowItem(int uid, String name, Drawable drawable) {
        this.uid = uid;
        this.name = name;
        this.drawable = drawable;
    }

    @Override
    public int getItemUID() {
        return uid;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public Drawable getItemImage() {
        return drawable;
    }
}
