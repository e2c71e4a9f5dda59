/*
 * Two argument-free callback hooks, one for request start and one for response.
 */
package com.quaviren.rxhttp.callback;

public interface StatusListener {
    void onRequest();

    void onResponse();
}
