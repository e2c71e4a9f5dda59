/*
 * Retrofit GET endpoints to list, add and delete the saved locations of a library. Each call sends
 * the officer id and token as query parameters and returns the raw response body as an Observable.
 */
package com.quaviren.real_estate.api.lib;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationLibApi {
    @GET("user.location.lib.get.list.php")
    Observable<ResponseBody> getLibLocationList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId,
            @Query("member_id") String memberId);

    /**
     * This overload calls the same list endpoint, but it filters by task id instead of lib id and
     * member id; only the parameters it declares are sent.
     */
    @GET("user.location.lib.get.list.php")
    Observable<ResponseBody> getLibLocationList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("task_id") String taskId);

    /**
     * Coordinates go out as doubles in Retrofit's default string form, together with a free-text
     * remark and location.
     */
    @GET("user.location.lib.add.php")
    Observable<ResponseBody> addTargetLocation(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId,
            @Query("member_id") String memberId,
            @Query("coord_x") double coordX,
            @Query("coord_y") double coordY,
            @Query("remark") String remark,
            @Query("location") String location);

    @GET("user.location.lib.delete.php")
    Observable<ResponseBody> deleteTargetLocation(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("location_id") String locationId);
}
