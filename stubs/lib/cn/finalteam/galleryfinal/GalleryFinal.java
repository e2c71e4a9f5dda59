// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.GalleryFinal, customised fork): entry points of the photo picker.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.bean.WatermarkBean;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;
    private static ThemeConfig mThemeConfig;
    private static OnHanlderResultCallback mCallback;
    private static int mRequestCode;

    public static void init(CoreConfig config) {
        mCoreConfig = config;
        mThemeConfig = config.getThemeConfig();
    }

    public static ThemeConfig getGalleryTheme() {
        if (mThemeConfig == null) mThemeConfig = new ThemeConfig.Builder().build();
        return mThemeConfig;
    }

    static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        start(requestCode, callback, PhotoSelectActivity.class, new Intent()
                .putExtra(PhotoSelectActivity.EXTRA_MODE, PhotoSelectActivity.MODE_GALLERY)
                .putExtra(PhotoSelectActivity.EXTRA_MAX, maxSize));
    }

    public static void openLibSingle(int requestCode, String userUid, String memberId, String libId, OnHanlderResultCallback callback) {
        openLibMuti(requestCode, userUid, memberId, libId, 1, callback);
    }

    public static void openLibMuti(int requestCode, String userUid, String memberId, String libId, int maxSize, OnHanlderResultCallback callback) {
        start(requestCode, callback, PhotoSelectActivity.class, new Intent()
                .putExtra(PhotoSelectActivity.EXTRA_MODE, PhotoSelectActivity.MODE_LIB)
                .putExtra(PhotoSelectActivity.EXTRA_MAX, maxSize)
                .putExtra(PhotoSelectActivity.EXTRA_USER, userUid)
                .putExtra(PhotoSelectActivity.EXTRA_MEMBER, memberId)
                .putExtra(PhotoSelectActivity.EXTRA_LIB, libId));
    }

    public static void openCamera(int requestCode, WatermarkBean watermarkBean, OnHanlderResultCallback callback) {
        start(requestCode, callback, PhotoWatermarkActivity.class, new Intent().putExtra("WatermarkBean", watermarkBean));
    }

    private static void start(int requestCode, OnHanlderResultCallback callback, Class<?> cls, Intent intent) {
        if (mCoreConfig == null) {
            if (callback != null) callback.onHanlderFailure(requestCode, "GalleryFinal is not initialized");
            return;
        }
        mRequestCode = requestCode;
        mCallback = callback;
        Context context = mCoreConfig.getContext();
        context.startActivity(intent.setClass(context, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static void deliverSuccess(List<PhotoInfo> list, int type) {
        if (mCallback != null) mCallback.onHanlderSuccess(mRequestCode, list, type);
    }

    static void deliverFailure(String errorMsg) {
        if (mCallback != null) mCallback.onHanlderFailure(mRequestCode, errorMsg);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, int type);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
