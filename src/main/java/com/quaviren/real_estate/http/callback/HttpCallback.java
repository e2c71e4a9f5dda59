/*
 * Typed result callback: onSuccess gets the data and onFailed gets the ApiException.
 */
package com.quaviren.real_estate.http.callback;

import com.quaviren.rxhttp.exception.ApiException;

public interface HttpCallback<T> extends HttpBaseCallback {
    /**
     * 成功回调
     *
     * @param data
     */
    void onSuccess(T data);

    void onFailed(ApiException exception);
}
