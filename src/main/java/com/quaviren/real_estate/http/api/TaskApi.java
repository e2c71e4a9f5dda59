/*
 * Retrofit call fetching running-task info as an unparsed response body.
 */
package com.quaviren.real_estate.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

public interface TaskApi {
    @GET("")
    Observable<ResponseBody> getRunningTaskInfo();
}
