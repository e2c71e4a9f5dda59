/*
 * Retrofit endpoint that fetches the system config init resource as an unparsed response body.
 */
package com.quaviren.real_estate.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

public interface TestApi {

    @GET("system.config.init.php")
    Observable<ResponseBody> test();

}
