/*
 * Callbacks an upload reports through: percentage progress, then failure or success.
 */
package com.quaviren.real_estate.widget;

public interface IUploadProgressCallback {
    void getProgress(int progress);

    void onFailed();

    void onSuccess();
}
