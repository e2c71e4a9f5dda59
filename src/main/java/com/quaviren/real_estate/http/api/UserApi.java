/*
 * Retrofit declarations for the account calls (login, avatar change and password change). Each
 * returns the raw response body as an RxJava Observable, and the caller parses it.
 */
package com.quaviren.real_estate.http.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * The path fixes login_type and client_type, and user_code and password are added as query
     * parameters.
     */
    @GET("login.php?login_type=0&client_type=android&")
    Observable<ResponseBody> getUserInfo(@Query("user_code") String user_code,
                                         @Query("password") String password);

    /**
     * Both edit calls identify the user by officer_id together with token.
     */
    @GET("edit.avatar.php")
    Observable<ResponseBody> changeAvatar(@Query("officer_id") String id,
                                          @Query("token") String token,
                                          @Query("image_url") String image_url);

    @GET("edit.login.password.php")
    Observable<ResponseBody> changePassword(@Query("officer_id") String id,
                                            @Query("token") String token,
                                            @Query("old_password") String old_password,
                                            @Query("new_password") String new_password);
}
