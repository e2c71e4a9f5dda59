/*
 * Image upload listener reporting progress against total, the final URL, or a failure code and
 * text.
 */
package com.quaviren.real_estate.http.callback;

/**
 * 图片上传回调
 */
public interface OnUpLoadCallback {
    void onProgress(long progress, long total);

    void onUploadSuccess(String url);

    void onUploadFailed(int code, String info);

}
