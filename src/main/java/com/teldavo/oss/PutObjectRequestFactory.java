/*
 * Builds OSS upload requests for the configured bucket, from a file path or a byte array, and
 * wires the SDK's progress callback to the listener's onProgress. OSSConfig must already be
 * initialized, or getInstance throws. Only onProgress is called here.
 */
package com.teldavo.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class PutObjectRequestFactory {

    public static PutObjectRequest create(String objectKey, String filePath, OssUploadListener listener){
        PutObjectRequest put = new PutObjectRequest(OSSConfig.getInstance().getBucket(), objectKey, filePath);
        // The listener is used only inside the callback, so a null listener fails only when the
        // first progress report arrives.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("uploading", "total: " + totalSize + ",current: " + currentSize);
            listener.onProgress(currentSize, totalSize);
        });
        return put;
    }

    public static PutObjectRequest create(String objectKey, byte[] data, OssUploadListener listener){
        PutObjectRequest put = new PutObjectRequest(OSSConfig.getInstance().getBucket(), objectKey, data);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            Log.d("uploading", "total: " + totalSize + ",current: " + currentSize);
            listener.onProgress(currentSize, totalSize);
        });
        return put;
    }
}
