/*
 * Declares Retrofit GET calls that all hit the same task list endpoint and differ only in which
 * query parameters they send. Each returns the raw ResponseBody as an Observable, and the caller
 * parses the JSON. There are five overloads: three named getClientTaskList with 3, 5 and 11
 * parameters, and two named searchClientTaskList with 6 and 7.
 */
package com.quaviren.real_estate.activity.main.fragment;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TaskListApi {
    @GET("real.estate.task.list.php?")
    Observable<ResponseBody> getClientTaskList(@Query("officer_id") String officerId, @Query("token") String token, @Query("task_state") String taskState);

    @GET("real.estate.task.list.php?")
    Observable<ResponseBody> getClientTaskList(@Query("officer_id") String officerId, @Query("token") String token, @Query("task_state") String taskState, @Query("start_date") String startDate, @Query("end_date") String endDate);

    /**
     * The full form, with date range, filters and paging. Every value is a String, so the page
     * number and page size are sent as text; Retrofit leaves out a query parameter whose value is
     * null, but sends an empty string as an empty value.
     */
    @GET("real.estate.task.list.php?")
    Observable<ResponseBody> getClientTaskList(@Query("officer_id") String officerId, @Query("token") String token, @Query("task_state") String taskState, @Query("start_date") String startDate, @Query("end_date") String endDate, @Query("cid") String cid, @Query("name") String name, @Query("asset_sn") String assetSn, @Query("branch_id") String branchId, @Query("page_number") String pageNumber, @Query("page_size") String pageSize);

    /**
     * Has the same filters as the full form but sends no dates, branch or paging.
     */
    @GET("real.estate.task.list.php?")
    Observable<ResponseBody> searchClientTaskList(@Query("officer_id") String officerId, @Query("token") String token, @Query("task_state") String taskState, @Query("cid") String cid, @Query("name") String name, @Query("asset_sn") String assetSn);

    @GET("real.estate.task.list.php?")
    Observable<ResponseBody> searchClientTaskList(@Query("officer_id") String officerId, @Query("token") String token, @Query("task_state") String taskState, @Query("cid") String cid, @Query("name") String name, @Query("asset_sn") String assetSn, @Query("branch_id") String branchId);
}
