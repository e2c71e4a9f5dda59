/*
 * Supplies an OkHttpClient on demand, taking no arguments from callers.
 */
package com.quaviren.rxhttp.factory;

import okhttp3.OkHttpClient;

public interface IOkHttpClientFactory {

    OkHttpClient provide();
}
