/*
 * Retrofit GET endpoints to list, submit and delete the images of a library. Each call sends the
 * officer id and token and returns the raw response body as an Observable.
 */
package com.quaviren.real_estate.api.lib;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PictureLibApi {
    @GET("user.picture.lib.get.images.php")
    Observable<ResponseBody> getLibPictureList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId);

    /**
     * Same list endpoint as above, with a task id query parameter added.
     */
    @GET("user.picture.lib.get.images.php")
    Observable<ResponseBody> getLibPictureList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId,
            @Query("task_id") String taskId);

    /**
     * image_list is marked encoded, so Retrofit sends the string as given without percent-encoding
     * it, and the caller must pass a value that is already URL-encoded.
     */
    @GET("user.picture.lib.add.image.v2.php")
    Observable<ResponseBody> submitLibPictureList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId,
            @Query(value = "image_list", encoded = true) String imageList);

    /**
     * Every image to delete goes in the single image_ids string.
     */
    @GET("user.picture.lib.delete.image.php")
    Observable<ResponseBody> deleteLibPictureList(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("image_ids") String imageIds);
}
