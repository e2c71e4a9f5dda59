/*
 * Retrofit GET for a task's client detail, sending officer id, token and task id as queries and
 * returning the raw body.
 */
package com.quaviren.real_estate.activity.client.detail;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ClientApi {
    @GET("real.estate.task.client.detail.php?")
    Observable<ResponseBody> getClientDetail(@Query("officer_id") String officer_id, @Query("token") String token, @Query("task_id") String task_id);


}
