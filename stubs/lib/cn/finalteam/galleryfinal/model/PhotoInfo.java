// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model.PhotoInfo): one picked photo.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private final String photoPath;
    /** Rotation the photo needs, in degrees ("0", "90", "180", "270"), from its EXIF orientation. */
    private final String orientation;

    public PhotoInfo(String photoPath, String orientation) {
        this.photoPath = photoPath;
        this.orientation = orientation;
    }

    public String getPhotoPath() { return photoPath; }

    public String getOrientation() { return orientation; }
}
