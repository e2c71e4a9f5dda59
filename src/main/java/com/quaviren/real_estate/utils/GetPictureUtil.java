/*
 * Lets an activity pick or take pictures. Each public selectPicture overload packs its arguments
 * into a closure and hands it to PermissionAspect. When that closure runs, the matching body
 * builds a list of picture sources for the chosen mode and shows it in a DownDialog. The chosen
 * entry is sent to the camera, the phone gallery, the picture library activity or the offline
 * library. Every path that opens the camera goes through takePhoto, which fills a WatermarkBean
 * with the user name and, when a location is known, coordinates and a place name. The single
 * instance keeps the latest dialog in mDialog.
 */
package com.quaviren.real_estate.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.bean.WatermarkBean;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.quaviren.annotations.runtime.permission.Permission;
import com.quaviren.aspectjtest.permission_aop.PermissionAspect;
import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.logger.Logger;
import com.quaviren.map.LocationUtil;
import com.quaviren.map.NamedLocation;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.select.SelectPictureLibActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.dialog.DownDialog;
import com.quaviren.real_estate.http.upyun.PictureUploadSouseBean;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class GetPictureUtil {

    /*************************************获取图片后操作***********************************************/
    public static final int REQUEST_LIB_PICTURE = 1001;

    // Static join point parts used to route selectPicture through PermissionAspect
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once at class load and builds the two static parts. Each records the signature of one
     * selectPicture overload (modifier, name, parameter types and names, declared exception and
     * return type) that its JoinPoint reports to the aspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GetPictureUtil.java", GetPictureUtil.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectPicture", "com.quaviren.real_estate.utils.GetPictureUtil",
                "android.app.Activity:int:boolean:int:cn.finalteam.galleryfinal.GalleryFinal$OnHanlderResultCallback",
                "activity:choosePictureMode:isMultiple:code:callback",
                "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 83);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "selectPicture", "com.quaviren.real_estate.utils.GetPictureUtil",
                "android.app.Activity:int:java.lang.String:java.lang.String:java.lang.String:boolean:int:cn.finalteam.galleryfinal.GalleryFinal$OnHanlderResultCallback",
                "activity:choosePictureMode:taskId:memberId:libId:isMultiple:code:callback",
                "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 132);
    }

    /**
     * volatile makes the reference written inside the synchronized block visible to threads that
     * read it outside the lock in getInstance.
     */
    private static volatile GetPictureUtil mInstance;
    private GetPictureUtil(){}

    /**
     * Double-checked locking: the second null check stops two threads that both passed the first
     * check from creating two instances.
     */
    public static GetPictureUtil getInstance(){
        if (mInstance == null){
            synchronized (GetPictureUtil.class){
                if (mInstance == null){
                    mInstance = new GetPictureUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Holds the most recent source dialog; each item listener dismisses whichever dialog this
     * field references at click time.
     */
    DownDialog mDialog;
    /**
     * Position codes stored in each PictureUploadSouseBean and compared in the onResult listeners;
     * note that multiple picture-library is 7 while the offline entries use 5 and 6.
     */
    static int SELECT_CAMERA = 1;
    static int SELECT_PHOTO_SINGLE = 2;
    static int SELECT_PHOTO_MULTIPLE = 3;
    static int SELECT_PHOTO_PICTURE_LIB = 4;
    static int SELECT_PHOTO_PICTURE_LIB_MULTIPLE = 7;
    static int SELECT_PHOTO_OFFLINE_LIB_SINGLE = 5;
    static int SELECT_PHOTO_OFFLINE_LIB__MULTIPLE = 6;


    /**
     * Body of the five-argument selectPicture. It runs only when the AjcClosure1 passed to
     * PermissionAspect is run. Modes 4 to 6 list library items, so they go to
     * selectPicture_aroundBody2 with empty task, member and library ids.
     */
    static final void selectPicture_aroundBody0(final GetPictureUtil instance, final Activity activity,
                                                final int choosePictureMode, final boolean isMultiple, final int code,
                                                final GalleryFinal.OnHanlderResultCallback callback, JoinPoint point) {
        // Mode 1 never shows a dialog, even though pictureUploadSouseList would build a one-item
        // camera list for it.
        if (choosePictureMode == 1) {//仅从拍摄
            instance.takePhoto(activity, code, true, callback);
            return;
        }
        if (choosePictureMode >= 4 && choosePictureMode <= 6) {
            selectPicture_aroundBody2(instance, activity, choosePictureMode, "", "", "", isMultiple, code, callback, point);
            return;
        }
        final List<PictureUploadSouseBean> pictureUploadSouseList = instance.pictureUploadSouseList(choosePictureMode, isMultiple);
        List<String> itemNameList = new ArrayList<>();
        itemNameList.clear();
        for (int i = 0; i < pictureUploadSouseList.size(); i++) {
            String itemName = pictureUploadSouseList.get(i).getItemName();
            itemNameList.add(itemName);
        }
        // Only modes 2 and 3 reach here with entries; any other mode, for example 0 or 8, gets an
        // empty list, so the camera opens instead of an empty dialog.
        if (itemNameList.size() == 0) {
            instance.takePhoto(activity, code, true, callback);
            return;
        }
        instance.mDialog = new DownDialog(activity, RealEstateApplication.getAppContext().getResources()
                .getString(R.string.select_photo), itemNameList, false);
        instance.mDialog.setItemIndexListener(new DownDialog.ItemIndexListener() {
            @Override
            public void onResult(int index) {
                // index is a row of itemNameList, which was filled in the same order as
                // pictureUploadSouseList, so it maps back to its bean. Example: mode 3 without
                // multiple gives camera then phone, and tapping index 1 yields
                // SELECT_PHOTO_SINGLE.
                int position = pictureUploadSouseList.get(index).getItemPosition();
                if (position == SELECT_CAMERA) {
                    instance.takePhoto(activity, code, true, callback);
                } else if (position == SELECT_PHOTO_SINGLE) {
                    GalleryFinal.openGallerySingle(code, callback);
                } else if (position == SELECT_PHOTO_MULTIPLE) {
                    // At most 10 photos can be picked from the gallery at once.
                    GalleryFinal.openGalleryMuti(code, 10, callback);
                }
                // Dismisses only after dispatching the choice, and only if the dialog is still on
                // screen.
                if (instance.mDialog != null) {
                    if (instance.mDialog.isShowing()) {
                        instance.mDialog.dismiss();
                    }
                }
            }
        });
        instance.mDialog.show();
    }

    /**
     * 图片选择
     * @param activity
     * @param choosePictureMode 照片选择类型：1. 拍摄 2. 仅从手机图库 3. 同时从拍摄以及手机图库 4. 同时从拍摄以及手机图库还有云端图库
     * @param code              返回码
     * @param callback          结果回调接口
     */
    @Permission(requestCode = 200, value = {Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE
            ,Manifest.permission.READ_EXTERNAL_STORAGE
            ,Manifest.permission.CAMERA})
    public void selectPicture(final Activity activity, final int choosePictureMode,
                              final boolean isMultiple, final int code, final GalleryFinal.OnHanlderResultCallback callback) throws PermissionNeedException {
        try {
            // The join point carries the boxed arguments so the aspect can read the call; the
            // state array order must match the casts in GetPictureUtil$AjcClosure1.run (0 instance
            // through 6 join point).
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{activity, Conversions.intObject(choosePictureMode),
                    Conversions.booleanObject(isMultiple), Conversions.intObject(code), callback});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, activity, Conversions.intObject(choosePictureMode),
                    Conversions.booleanObject(isMultiple), Conversions.intObject(code), callback, point};
            aspect.beforeMethodCall(new GetPictureUtil$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable raised through the aspect propagate unchanged, checked or not,
            // even though only PermissionNeedException is declared.
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of the eight-argument selectPicture, also reached from selectPicture_aroundBody0 for
     * modes 4 to 6 with empty ids. Unlike that body, it handles every position code, including the
     * picture-library activity and the offline library entries that use taskId, memberId and
     * libId.
     */
    static final void selectPicture_aroundBody2(final GetPictureUtil instance, final Activity activity,
                                                final int choosePictureMode, final String taskId,
                                                final String memberId, final String libId, final boolean isMultiple,
                                                final int code, final GalleryFinal.OnHanlderResultCallback callback,
                                                JoinPoint point) {
        if (choosePictureMode == 1) {//仅从拍摄
            instance.takePhoto(activity, code, true, callback);
            return;
        }
        final List<PictureUploadSouseBean> pictureUploadSouseList = instance.pictureUploadSouseList(choosePictureMode, isMultiple);

        List<String> itemNameList = new ArrayList<>();
        itemNameList.clear();
        for (int i = 0; i < pictureUploadSouseList.size(); i++) {
            String itemName = pictureUploadSouseList.get(i).getItemName();
            itemNameList.add(itemName);
        }
        if (itemNameList.size() == 0) {
            instance.takePhoto(activity, code, true, callback);
            return;
        }
        instance.mDialog = new DownDialog(activity, RealEstateApplication.getAppContext().getResources()
                .getString(R.string.select_photo), itemNameList, false);
        instance.mDialog.setItemIndexListener(new DownDialog.ItemIndexListener() {
            @Override
            public void onResult(int index) {
                int position = pictureUploadSouseList.get(index).getItemPosition();
                if (position == SELECT_CAMERA) {
                    instance.takePhoto(activity, code, true, callback);
                } else if (position == SELECT_PHOTO_SINGLE) {
                    GalleryFinal.openGallerySingle(code, callback);
                } else if (position == SELECT_PHOTO_MULTIPLE) {
                    GalleryFinal.openGalleryMuti(code, 10, callback);
                } else if (position == SELECT_PHOTO_PICTURE_LIB) {
                    // Library picks bypass the callback: the activity is started with
                    // REQUEST_LIB_PICTURE, and the result returns to the caller's
                    // onActivityResult. is_show_select is false here and true for the multiple
                    // entry below.
                    Intent intent = new Intent(activity, SelectPictureLibActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("lib_id", libId);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("is_show_select", false);
                    activity.startActivityForResult(intent, REQUEST_LIB_PICTURE);
                } else if (position == SELECT_PHOTO_PICTURE_LIB_MULTIPLE){
                    Intent intent = new Intent(activity, SelectPictureLibActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("lib_id", libId);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("is_show_select", true);
                    activity.startActivityForResult(intent, REQUEST_LIB_PICTURE);
                } else if (position == SELECT_PHOTO_OFFLINE_LIB_SINGLE) {
                    // Offline library entries pass the current user's uid with memberId and libId;
                    // the multiple variant allows up to 10 pictures.
                    GalleryFinal.openLibSingle(code, CurrentUser.getUser().getUid(), memberId, libId, callback);
                } else if (position == SELECT_PHOTO_OFFLINE_LIB__MULTIPLE) {
                    GalleryFinal.openLibMuti(code, CurrentUser.getUser().getUid(), memberId, libId, 10, callback);
                }
                if (instance.mDialog != null) {
                    if (instance.mDialog.isShowing()) {
                        instance.mDialog.dismiss();
                    }
                }
            }
        });
        instance.mDialog.show();
    }

    /**
     * Same permission set as the five-argument overload; the body runs only through
     * GetPictureUtil$AjcClosure3.
     */
    @Permission(requestCode = 200, value = {Manifest.permission.ACCESS_FINE_LOCATION
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE
            ,Manifest.permission.READ_EXTERNAL_STORAGE
            ,Manifest.permission.CAMERA})
    public void selectPicture(final Activity activity, final int choosePictureMode, final String taskId,
                              final String memberId, final String libId, final boolean isMultiple, final int code
                              , final GalleryFinal.OnHanlderResultCallback callback) throws PermissionNeedException {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{activity, Conversions.intObject(choosePictureMode), taskId, memberId, libId,
                    Conversions.booleanObject(isMultiple), Conversions.intObject(code), callback});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match the casts in GetPictureUtil$AjcClosure3.run: 0 instance, 3 to 5
            // the ids, 9 the join point.
            Object[] state = {this, activity, Conversions.intObject(choosePictureMode), taskId, memberId, libId,
                    Conversions.booleanObject(isMultiple), Conversions.intObject(code), callback, point};
            aspect.beforeMethodCall(new GetPictureUtil$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Builds the dialog entries in display order, with labels read from app resources. When
     * isMultiple is true, a multiple entry is added after its single counterpart. Example: mode 6
     * gives 5 entries with isMultiple and 3 without it. Unknown modes return an empty list, which
     * callers treat as a camera fallback.
     */
    private List<PictureUploadSouseBean> pictureUploadSouseList(int choosePictureMode, boolean isMultiple) {
        List<PictureUploadSouseBean> souseList = new ArrayList<>();
        souseList.clear();
        switch (choosePictureMode) {
            case 1:
                PictureUploadSouseBean bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.camera), SELECT_CAMERA);
                souseList.add(bean);
                break;
            case 2:

                // The bean variable declared in case 1 is in scope for the whole switch block, so
                // later cases reassign it without declaring it again.
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_photo_in_phone), SELECT_PHOTO_SINGLE);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_multiple_photo_in_phone), SELECT_PHOTO_MULTIPLE);
                    souseList.add(bean);
                }
                break;
            case 3:
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.camera), SELECT_CAMERA);
                souseList.add(bean);
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_photo_in_phone), SELECT_PHOTO_SINGLE);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_multiple_photo_in_phone), SELECT_PHOTO_MULTIPLE);
                    souseList.add(bean);
                }
                break;
            // Mode 4 adds the picture library as a single entry only; there is no multiple library
            // entry even when isMultiple is true.
            case 4:
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.camera), SELECT_CAMERA);
                souseList.add(bean);
                //相册
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_photo_in_phone), SELECT_PHOTO_SINGLE);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_multiple_photo_in_phone), SELECT_PHOTO_MULTIPLE);
                    souseList.add(bean);
                }
                //图库
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_lib), SELECT_PHOTO_PICTURE_LIB);
                souseList.add(bean);
                break;
            // Mode 5 offers the camera and the offline library, but not the phone gallery.
            case 5:
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.camera), SELECT_CAMERA);
                souseList.add(bean);
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_offline_lib), SELECT_PHOTO_OFFLINE_LIB_SINGLE);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_offline_lib_multiple), SELECT_PHOTO_OFFLINE_LIB__MULTIPLE);
                    souseList.add(bean);
                }
                break;
            case 6:
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.camera), SELECT_CAMERA);
                souseList.add(bean);
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_lib), SELECT_PHOTO_PICTURE_LIB);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_lib_multiple), SELECT_PHOTO_PICTURE_LIB_MULTIPLE);
                    souseList.add(bean);
                }
                bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_offline_lib), SELECT_PHOTO_OFFLINE_LIB_SINGLE);
                souseList.add(bean);
                if (isMultiple) {
                    bean = new PictureUploadSouseBean(RealEstateApplication.getAppContext().getResources().getString(R.string.select_from_offline_lib_multiple), SELECT_PHOTO_OFFLINE_LIB__MULTIPLE);
                    souseList.add(bean);
                }
                break;
            default:
                break;
        }
        return souseList;
    }

    /**
     * Opens the camera asynchronously, only after the location service connects. The steps are:
     * permission check, last known location, place-name lookup, then openCamera. If location
     * permission is missing, it is requested with code 1 and the camera does not open during this
     * call. Every caller here passes isAddWatermark as true.
     */
    public void takePhoto(final Activity activity, final int code, final boolean isAddWatermark, final GalleryFinal.OnHanlderResultCallback callback) {

        final WatermarkBean bean = new WatermarkBean();
        bean.setAdd(isAddWatermark);
        bean.setUserName(CurrentUser.getUser().getUserName());
        /*******************************************根据定位赋值水印地址***********************************************/
        LocationUtil.getInstance().initLocationService(RealEstateApplication.getAppContext(),
                new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        // Both fine and coarse location must be granted before a location is read.
                        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED ||
                                activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED){
                            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                        } else {
                            Location location = LocationUtil.getInstance().getLastLocation(activity);
                            // With no last known location, the camera opens with only the user
                            // name set on the watermark.
                            if (location != null) {
                                bean.setLatitude(location.getLatitude());
                                bean.setLongitude(location.getLongitude());
                                // The callback is set on the shared LocationUtil before the search
                                // starts, so the result arrives here. The camera opens only when
                                // the name lookup calls back, and the place name becomes the
                                // watermark address.
                                LocationUtil.getInstance().setCallback(new LocationUtil.OnNamedLocationCallback(){
                                    @Override
                                    public void onNamedLocationCallback(NamedLocation location) {
                                        bean.setAddress(location.getName());
                                        GalleryFinal.openCamera(code, bean, callback);
                                    }
                                });
                                LocationUtil.getInstance().startLatLngSearch(activity, new LatLng(location.getLatitude(), location.getLongitude()));
                            } else {
                                GalleryFinal.openCamera(code, bean, callback);
                            }
                        }

                    }
                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                },
                new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Logger.d("connect failed");
                        // A failed connection still opens the camera, with no coordinates or
                        // address on the watermark.
                        GalleryFinal.openCamera(code, bean, callback);
                    }
                }
        );
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables pass through undeclared. The method never
        // returns; its RuntimeException return type lets callers write throw rethrow$(...), so
        // Java treats that path as ended.
        throw (T) thrown;
    }
}
