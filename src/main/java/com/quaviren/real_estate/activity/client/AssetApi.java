/*
 * Declares the Retrofit endpoints for real-estate task and asset work. The read calls fetch a
 * task, asset details, address lists, prior evaluations and asking history. The write calls submit
 * asking, evaluation, picture and grade changes, location edits, approval and cancellation. Every
 * method is an HTTP GET whose arguments become query parameters, and each starts with the
 * officer_id and token pair that identifies the caller. Each returns the raw ResponseBody inside
 * an Observable, so callers parse the JSON themselves, and nothing is sent until the Observable is
 * subscribed. Paths are relative and resolve against the base URL of the Retrofit instance that
 * creates the interface.
 */
package com.quaviren.real_estate.activity.client;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime through create(AssetApi.class), as
 * ClientAssetListModule does. Null String arguments are left out of the query, while the double
 * coordinates, longitude and latitude are always sent as decimal text. The image_list parameter of
 * submitPictureChange is marked encoded, so Retrofit does not percent-encode it and the caller
 * must pass a value that is already URL-safe. Because the submit methods also use GET, all
 * submitted text, such as evaluation, research_data and remark, travels in the URL.
 */
public interface AssetApi {

    /**
     * 查询评估任务详情
     */
    @GET("real.estate.task.running.php?")
    Observable<ResponseBody> getTask(@Query("officer_id") String officerId,
                                     @Query("token") String token,
                                     @Query("task_id") String taskId);

    /**
     * 获取房产信息
     */
    @GET("real.estate.task.asset.detail.php?")
    Observable<ResponseBody> getAssetDetail(@Query("officer_id") String officerId,
                                            @Query("token") String token,
                                            @Query("task_id") String taskId,
                                            @Query("asset_id") String assetId);


    /**
     * 上传询问信息
     */
    @GET("submit.real.estate.asset.asking.php?")
    Observable<ResponseBody> submitAssetAskingInfo(@Query("officer_id") String officerId,
                                                   @Query("token") String token,
                                                   @Query("task_id") String taskId,
                                                   @Query("asset_id") String assetId,
                                                   @Query("respondent_name") String respondentName,
                                                   @Query("respondent_type") String respondentType,
                                                   @Query("evaluation") String evaluation,
                                                   @Query("remark") String remark);

    /**
     * 获取地址列表
     */
    @GET("system.address.list.php?")
    Observable<ResponseBody> getAddressList(@Query("officer_id") String officerId,
                                            @Query("token") String token,
                                            @Query("pid") String pid);

    /**
     * 获取评估价格
     */
    @GET("get.real.estate.asset.evaluation.php?")
    Observable<ResponseBody> getLastEvaluationData(@Query("officer_id") String officerId,
                                                   @Query("token") String token,
                                                   @Query("asset_id") String assetId,
                                                   @Query("task_id") String taskId);

    /**
     * 上传评估信息
     */
    @GET("submit.real.estate.asset.evaluation.php?")
    Observable<ResponseBody> submitAssetEvaluationInfo(@Query("officer_id") String officerId,
                                                       @Query("token") String token,
                                                       @Query("task_id") String taskId,
                                                       @Query("uid") String uid,
                                                       @Query("asset_id") String assetId,
                                                       @Query("property_id") String propertyId,
                                                       @Query("longitude") double longitude,
                                                       @Query("latitude") double latitude,
                                                       @Query("submit_evaluation") String evaluation,
                                                       @Query("research_data") String researchData,
                                                       @Query("special_data") String specialData);

    /**
     * 删除房屋附图
     */
    @GET("asset.image.delete.php")
    Observable<ResponseBody> deleteAssetPicture(@Query("officer_id") String officerId,
                                                @Query("token") String token,
                                                @Query("asset_id") String assetId,
                                                @Query("image_id") String imageId);

    /**
     * 修改房屋等级
     */
    @GET("edit.asset.grade.php")
    Observable<ResponseBody> editAssetGrade(@Query("officer_id") String officerId,
                                            @Query("token") String token,
                                            @Query("asset_id") String assetId,
                                            @Query("grade_id") String gradeId);


    /**
     * 提交图片更改
     */
    @GET("submit.assert.images.php?")
    Observable<ResponseBody> submitPictureChange(@Query("officer_id") String officerId,
                                                 @Query("token") String token,
                                                 @Query("asset_id") String assetId,
                                                 @Query(value = "image_list", encoded = true) String assertImages);

    /**
     * 提交待审批
     */
    @GET("real.estate.task.pending.approve.php?")
    Observable<ResponseBody> submitTask2Approve(@Query("officer_id") String officerId,
                                                @Query("token") String token,
                                                @Query("task_id") String taskId);

    /**
     * 销毁任务
     */
    @GET("cancel.get.task.php")
    Observable<ResponseBody> cancelTask(@Query("officer_id") String officerId,
                                        @Query("token") String token,
                                        @Query("task_id") String taskId);

    /**
     * 修改房产地址
     */
    @GET("real.estate.asset.edit.location.php")
    Observable<ResponseBody> editAssetLocation(@Query("officer_id") String officerId,
                                               @Query("token") String token,
                                               @Query("coord_x") double coordX,
                                               @Query("coord_y") double coordY,
                                               @Query("asset_id") String assetId);

    /**
     * 获取询问记录
     */
    @GET("get.asset.asking.list.php?")
    Observable<ResponseBody> getAssetAskHistoryList(@Query("officer_id") String officerId,
                                                    @Query("token") String token,
                                                    @Query("asset_id") String assetId,
                                                    @Query("task_id") String taskId);


}
