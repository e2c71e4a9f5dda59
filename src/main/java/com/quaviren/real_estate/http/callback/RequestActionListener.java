package com.quaviren.real_estate.http.callback;

/**
 * 网络请求状态回调
 */
public interface RequestActionListener {
    /**
     * 开始请求
     */
    void onRequestStart();

    /**
     * 请求结束
     */
    void onRequestEnd();
}
