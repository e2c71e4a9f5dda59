package com.quaviren.rxhttp;

import com.quaviren.logger.Logger;
import com.quaviren.rxhttp.factory.IOkHttpClientFactory;
import com.quaviren.rxhttp.factory.IRetrofitFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A single shared instance holds the OkHttpClient. newService returns a handle of its own, bound to
 * the Retrofit made for that call, so a later call does not rebind an earlier handle.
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
    public static HttpService newService(IRetrofitFactory factory, String baseUrl, String code) {

        if (mInstance == null) {
            throw new NullPointerException("HttpService has not been initialized");
        }
        // A new handle on the shared client; handles and proxies created earlier keep their Retrofit.
        HttpService service = new HttpService(() -> mInstance.client);
        service.retrofit = factory.provide(mInstance.client, baseUrl);
        service.retrofit_code = code;
        return service;
    }


    /**
     * Throws on a handle not made by newService; it uses the Retrofit this handle was bound to.
     */
    public <ServiceInterface> ServiceInterface build(Class<ServiceInterface> c) {
        if (retrofit == null) {
            throw new NullPointerException("HttpService has not been bind to any Retrofit");
        }
        Logger.d(TAG, "HttpService use Retrofit tag: " + retrofit_code);
        return retrofit.create(c);
    }

    public static void main(String[] args) {
    }
}
