/*
 * Holds the state of one image upload: compressed local path, orientation, target folder type,
 * list position, upload flags and the resulting URL key/value pair. The upload utilities read the
 * local path, orientation, file type and folder name from it. Callers turn a finished upload into
 * JSON request fragments with getUploadPictureJson or getUploadLibPictureJson. It also implements
 * ImageLoader, so the same object can draw its own thumbnail with Glide.
 */
package com.quaviren.real_estate.http.upyun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaviren.logger.Logger;

import org.json.JSONObject;

public class UpyunUploadBean implements ImageLoader {
    private String TAG = "UpyunUploadBean";

    /**
     * 是否正在上传
     */
    private boolean isUploading;

    /**
     * Written as is_lib by getUploadPictureJson and defaults to 0.
     */
    private int is_lib;

    /**
     * 获取该图片在图片集合中的位置索引
     */
    private int position;

    /***压缩后的本地地址*/
    private String imageLocalPath;

    /*** 图片旋转角度  */
    private String orientation;

    /**是否上传  */
    private boolean isUploaded = false;

    /**获取拍照图片在上传服务器时map集合中的Key值  */
    private String imageUrlPathKey;
    /**获取拍照图片在上传服务器时map集合中的value值 用于放在key值对象的value中 */
    private String imageUrlPathValue;

    /***上传到哪里*/
    private int uploadSource = 0;

    /***上传到哪个目录*/
    private String fileType = "other";
    /**
     * Kept apart from isUploaded and isUploading; nothing here sets one flag from another.
     */
    private boolean isUploadSuccess = false;

    /**
     * The default type "other" gives "real_estate_default/other/". HttpUploadUtil puts this in
     * front of the file name to build the object key.
     */
    public String getFolderName() {
        return "real_estate_default/" + fileType + "/";
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsUploadSuccess() {
        return isUploadSuccess;
    }

    public void setIsUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public boolean getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public String getImageUrlPathKey() {
        return imageUrlPathKey;
    }

    public void setImageUrlPathKey(String imageUrlPathKey) {
        this.imageUrlPathKey = imageUrlPathKey;
    }

    public String getImageUrlPathValue() {
        return imageUrlPathValue;
    }

    /**
     * ImageListBean overrides this to mirror the value into its image_url field.
     */
    public void setImageUrlPathValue(String imageUrlPathValue) {
        this.imageUrlPathValue = imageUrlPathValue;
    }

    /**
     * Written into both JSON builders as image_source.
     */
    public int getUploadSource() {
        return uploadSource;
    }

    public void setUploadSource(int uploadSource) {
        this.uploadSource = uploadSource;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getIs_lib() {
        return is_lib;
    }

    public void setIs_lib(int is_lib) {
        this.is_lib = is_lib;
    }

    @Override
    public String toString() {
        return "UpyunUploadBean{" +
                "imageLocalPath='" + imageLocalPath + '\'' +
                ", orientation='" + orientation + '\'' +
                ", isUploaded=" + isUploaded +
                ", imageUrlPathKey='" + imageUrlPathKey + '\'' +
                ", imageUrlPathValue='" + imageUrlPathValue + '\'' +
                ", uploadSource=" + uploadSource +
                ", fileType='" + fileType + '\'' +
                '}';
    }

    /**
     * Returns an empty object, not null, when path is empty or the text "null" in any case, so
     * callers must check for keys. Otherwise it holds four fields: path and key come from the
     * arguments, and source and is_lib come from this bean. It throws because JSONObject.put
     * declares JSONException.
     */
    public JSONObject getUploadPictureJson(String path, String image_key) throws Exception {
        JSONObject jsonImage = new JSONObject();
        if (!TextUtils.isEmpty(path) && !"null".equalsIgnoreCase(path)) {
            jsonImage.put("image_key", image_key);
            jsonImage.put("image_url", path);
            jsonImage.put("image_source", getUploadSource());
            jsonImage.put("is_lib", getIs_lib());
        }
        return jsonImage;
    }

    /**
     * Uses the same emptiness rule but reads the path from imageUrlPathValue and writes only
     * image_url and image_source. The result is logged under the ImageListBean tag.
     */
    public JSONObject getUploadLibPictureJson() throws Exception {
        JSONObject jsonImage = new JSONObject();
        String path = getImageUrlPathValue();
        if (!TextUtils.isEmpty(path) && !"null".equalsIgnoreCase(path)) {
            jsonImage.put("image_url", path);
            jsonImage.put("image_source", getUploadSource());
        }
        Logger.d("ImageListBean", "----jsonImage-----" + jsonImage.toString());
        return jsonImage;
    }

    @Override
    public void displayImage(Context context, String path, ImageView imageView, Drawable defaultDrawable, boolean skipMemoryCache, boolean diskCacheStrategy) {

    }

    /**
     * Skips the disk cache and center-crops to width by height. defaultDrawable is shown while
     * loading and on error.
     */
    @Override
    public void displayThumbImage(Context context, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(context).load(path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable).override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(imageView);
    }
}
