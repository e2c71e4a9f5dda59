package com.quaviren.real_estate.service;

/**
 * Callbacks a download reports to: progress updates plus one method per outcome.
 */
public interface DownloadListener {

    /**
     * 更新下载进度
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 下载失败
     */
    void onFailed();

    /**
     * 下载暂停
     */
    void onPaused();

    /**
     * 取消下载
     */
    void onCanceled();
}
