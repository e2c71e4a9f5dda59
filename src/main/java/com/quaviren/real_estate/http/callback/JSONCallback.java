/*
 * Single-method callback that hands a request's result over as a JSONObject.
 */
package com.quaviren.real_estate.http.callback;

import org.json.JSONObject;

/**
 * json请求回调接口
 */
public interface JSONCallback {
    void onJsonResult(JSONObject jsonObject);
}
