/*
 * Turns an OkHttpClient and base URL into a Retrofit instance.
 */
package com.quaviren.rxhttp.factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface IRetrofitFactory {
    Retrofit provide(OkHttpClient client, String baseUrl);
}
