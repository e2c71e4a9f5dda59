/*
 * Upload callbacks: byte progress, success, or failure with its Throwable.
 */
package com.teldavo.oss;

public interface OssUploadListener {

    void onProgress(long currentSize, long totalSize);

    void onSuccess();

    void onError(Throwable e);
}
