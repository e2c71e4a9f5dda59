/*
 * Starts an asynchronous upload of a local file under objectKey with the client held by OssService
 * and returns the SDK task so the caller can cancel or wait on it. PutObjectRequestFactory builds
 * the request from the same listener. Results reach the listener only through the callbacks.
 */
package com.teldavo.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Starts an asynchronous upload of a local file to the configured bucket; progress, success and
 * failure go to the listener (on the SDK's threads).
 */
public class PutTaskFactory {

    /**
     * Returns null when the client is not ready; in that case listener.onError has already run on
     * the caller's thread, so callers must check for null.
     */
    public static OSSAsyncTask<PutObjectResult> create(String objectKey, String filePath, OssUploadListener listener) {
        OSS oss = OssService.getInstance().getOssClient();
        if (oss == null) {
            listener.onError(new IllegalStateException("oss client not ready"));
            return null;
        }
        PutObjectRequest put = PutObjectRequestFactory.create(objectKey, filePath, listener);
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The result is dropped; the listener only learns that the upload succeeded.
                listener.onSuccess();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A client-side error (local or network) is reported when present; the service
                // error is passed only when there is no client error.
                listener.onError(clientException != null ? clientException : serviceException);
            }
        });
    }
}
