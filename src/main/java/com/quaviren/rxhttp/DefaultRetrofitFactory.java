/*
 * Builds a Retrofit bound to the given OkHttpClient and base URL, adding the RxJava 2 call adapter
 * so service methods can return RxJava types such as Observable.
 */
package com.quaviren.rxhttp;

import com.quaviren.rxhttp.factory.IRetrofitFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DefaultRetrofitFactory implements IRetrofitFactory {

    @Override
    public Retrofit provide(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
