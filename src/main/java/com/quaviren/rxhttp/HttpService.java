package com.quaviren.rxhttp;

import com.quaviren.logger.Logger;
import com.quaviren.rxhttp.factory.IOkHttpClientFactory;
import com.quaviren.rxhttp.factory.IRetrofitFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A single shared instance. newService rebinds its Retrofit, so every returned reference uses the
 * latest binding.
 */
public class HttpService {
    private static final String TAG = "HttpService";


    private final OkHttpClient client;
    private Retrofit retrofit;
    private String retrofit_code;


    private static volatile HttpService mInstance;


    private HttpService(IOkHttpClientFactory factory) {
        this.client = factory.provide();
    }

    /**
     * 仅需要初始化一次
     */
    public static void init(IOkHttpClientFactory factory) {
        // A second call throws, so the OkHttpClient is created only once.
        if (mInstance != null) {
            throw new RuntimeException("HttpService has been initialized");
        }
        mInstance = new HttpService(factory);
    }


    /**
     * 获取新的retrofit
     */
    public static HttpService newService(IRetrofitFactory factory, String BASE_URL, String code) {

        if (mInstance == null) {
            throw new NullPointerException("HttpService has not been initialized");
        }
        // Replaces the shared Retrofit. Proxies created earlier stay bound to the Retrofit that
        // created them.
        mInstance.retrofit = factory.provide(mInstance.client, BASE_URL);
        mInstance.retrofit_code = code;
        return mInstance;
    }


    /**
     * Throws until newService has been called; it uses whichever Retrofit was bound last.
     */
    public <ServiceInterface> ServiceInterface build(Class<ServiceInterface> c) {
        if (mInstance.retrofit == null) {
            throw new NullPointerException("HttpService has not been bind to any Retrofit");
        }
        Logger.d(TAG, "HttpService use Retrofit tag: " + mInstance.retrofit_code);
        return mInstance.retrofit.create(c);
    }

    public static void main(String[] args) {
    }
}
