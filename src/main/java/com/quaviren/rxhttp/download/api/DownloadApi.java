/*
 * Retrofit service for streaming GETs to an absolute URL. The second overload also sends a Range
 * header, so a transfer can start from an offset.
 */
package com.quaviren.rxhttp.download.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("Range") String range, @Url String fileUrl);
}
