package com.quaviren.real_estate.http.upyun;

/**
 * One entry of the picture source dialog: the shown name and the source code it stands for.
 */
public class PictureUploadSouseBean {

    private final String itemName;

    private final int itemPosition;

    public PictureUploadSouseBean(String itemName, int itemPosition) {
        this.itemName = itemName;
        this.itemPosition = itemPosition;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
