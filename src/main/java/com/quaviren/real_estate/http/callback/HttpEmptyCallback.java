/*
 * Callback for requests whose body is ignored; failures carry code and message.
 */
package com.quaviren.real_estate.http.callback;

public interface HttpEmptyCallback extends HttpBaseCallback {

    /**
     * 表示回调成功,只是不需要处理响应体,返回空串
     */
    void onSuccess();

    void onFailed(int code, String msg);
}
