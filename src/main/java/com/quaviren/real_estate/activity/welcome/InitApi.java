/*
 * Retrofit endpoints that return raw response bodies: one fetches start-up configuration, the
 * other sends a version name for an update check.
 */
package com.quaviren.real_estate.activity.welcome;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InitApi {

    @GET("system.config.init.php?")
    Observable<ResponseBody> initApp();

    @GET("app.version.php")
    Observable<ResponseBody> checkAppVersion(@Query("version") String version);
}
