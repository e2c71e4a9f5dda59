/*
 * Retrofit GET endpoints to list, create, edit and delete document library entries. Every call
 * sends the officer id and token as query parameters. Each call returns the raw response body as
 * an RxJava Observable, and the caller parses it. Edit names the entry by lib id and adds a have
 * offline pic flag next to the client fields.
 */
package com.quaviren.real_estate.api.lib;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LibApi {
    @GET("user.get.document.lib.list.php")
    Observable<ResponseBody> getLibList(
            @Query("officer_id") String officerId,
            @Query("token") String token);

    /**
     * Create sends the same client name, country code and phone fields as edit, but it takes no
     * lib id.
     */
    @GET("user.document.lib.create.php")
    Observable<ResponseBody> addLibItem(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("client_name") String clientName,
            @Query("country_code") String countryCode,
            @Query("phone_number") String phoneNumber);

    @GET("user.document.lib.edit.php")
    Observable<ResponseBody> editLibItem(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId,
            @Query("client_name") String clientName,
            @Query("country_code") String countryCode,
            @Query("phone_number") String phoneNumber,
            @Query("have_offline_pic") String haveOfflinePic);

    @GET("user.document.lib.delete.php")
    Observable<ResponseBody> deleteLibItem(
            @Query("officer_id") String officerId,
            @Query("token") String token,
            @Query("lib_id") String libId);
}
