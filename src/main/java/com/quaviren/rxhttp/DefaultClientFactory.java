/*
 * Creates an OkHttpClient with 15-second connect, read and write timeouts and one logging
 * interceptor that hands every logged line to Logger.d under the HttpLog tag.
 */
package com.quaviren.rxhttp;

import com.quaviren.logger.Logger;
import com.quaviren.rxhttp.factory.IOkHttpClientFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the shared OkHttpClient: fixed timeouts and request/response logging through Logger.
 */
public class DefaultClientFactory implements IOkHttpClientFactory {

    private static final String TAG = "HttpLog";

    /**
     * Applied separately to the connect, read and write phases, not as a limit on the whole call.
     */
    private static final int TIMEOUT_SECONDS = 15;

    @Override
    public OkHttpClient provide() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.d(TAG, message));
        // BODY logs the request and response lines, the headers and the full bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }
}
