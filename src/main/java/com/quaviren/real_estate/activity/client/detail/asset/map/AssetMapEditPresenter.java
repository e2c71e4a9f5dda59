/*
 * Drives the map edit flow. It reads the asset's stored position and ids from perPageData and
 * shows the stored position as a plain marker. It then tracks one candidate position (newPosition
 * plus a yellow marker), which can come from the device's last location, the my-location button,
 * or the location library screen. confirmEdit asks for confirmation and hands the candidate to the
 * module. The module reports back through onSuccess, which closes the screen, or onFailed, which
 * shows a toast. mMap is assigned only inside the prepareMapFragment callback, so the map-using
 * methods depend on that callback having run.
 */
package com.quaviren.real_estate.activity.client.detail.asset.map;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaviren.map.LocationUtil;
import com.quaviren.map.MapUtil;
import com.quaviren.map.NamedLocation;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.select.SelectLocationLibActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class AssetMapEditPresenter
        extends Presenter<IAssetMapEditView>
        implements IAssetMapEditPresenter {

    /**
     * Created in initModule and dropped in releaseModule.
     */
    private AssetMapEditModule module;

    /**
     * The asset's stored position; it is (0.0, 0.0) when the page data lacks the coordinates.
     */
    private LatLng lastPosition;
    /**
     * The candidate marker and its location are shared by the startup location callback, the
     * my-location button, the library result and confirmEdit.
     */
    Marker newPositionMarker;
    Location newPosition;
    GoogleMap mMap;

    @Override
    protected void resetView() {
        // nothing here
    }

    @Override
    public void initModule() {
        module = new AssetMapEditModule();
        module.attachPresenter(this);
        // The cast to double unboxes the stored value, so page data must hold these coordinates as
        // Double values.
        lastPosition = new LatLng(
                (double) perPageData.getOrDefault("latitude", 0.0),
                (double) perPageData.getOrDefault("longitude", 0.0)
        );
        // The asset id defaults to "0" and the task id to "" when absent.
        module.setAssetId((String) perPageData.getOrDefault("asset_id", "0"));
        module.setTaskId((String) perPageData.getOrDefault("task_id", ""));
    }

    @Override
    public void releaseModule() {
        // The null check makes a second release harmless.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    @Override
    public void onSuccess() {
        ((BaseActivity)getView()).finish();
    }

    @Override
    public void onFailed(ApiException e) {
        // The message is the error code, a space, then the text, for example code 3 with text "x"
        // shows "3 x".
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The tag "edit_asset_location" must match the one in dismissLoadingDialog or the dialog
        // will not close.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "edit_asset_location", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("edit_asset_location");
    }

    void initMap() {
        MapUtil.prepareMapFragment((BaseActivity) getView(),
                getView().getMapLayoutId(), googleMap -> {
                    mMap = googleMap;
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    // Both fine and coarse permissions are required. Without them, only a toast is
                    // shown and the map appears with no markers or location features.
                    if (ActivityCompat.checkSelfPermission((Context) getView(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PermissionChecker.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission((Context) getView(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                    == PermissionChecker.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                        mMap.getUiSettings().setMyLocationButtonEnabled(true);
                        // The stored position is marked and centred at zoom 16 before any device
                        // location is known.
                        Marker marker = mMap.addMarker(new MarkerOptions().position(lastPosition));
                        MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 16f);

                        // Posted to the current thread's looper, so the location service starts
                        // after this callback returns.
                        new Handler().post(() -> LocationUtil.getInstance().initLocationService(RealEstateApplication.getAppContext(), new GoogleApiClient.ConnectionCallbacks() {
                                    @Override
                                    public void onConnected(@Nullable Bundle bundle) {
                                        // Permission is checked again before reading the last
                                        // location.
                                        if (ActivityCompat.checkSelfPermission((Context) getView(), Manifest.permission.ACCESS_FINE_LOCATION)
                                                == PermissionChecker.PERMISSION_GRANTED &&
                                                ActivityCompat.checkSelfPermission((Context) getView(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                                        == PermissionChecker.PERMISSION_GRANTED) {
                                            // When a location is available, a yellow candidate
                                            // marker is added and the camera moves to it, away
                                            // from the stored marker. When it is null, no
                                            // candidate is set and confirmEdit will refuse.
                                            newPosition = LocationUtil.getInstance().getLastLocation((Activity) getView());
                                            if (newPosition != null) {
                                                newPositionMarker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_yellow))
                                                        .position(new LatLng(newPosition.getLatitude(), newPosition.getLongitude())));
                                                MapUtil.markerMoveToScreenCenter((Activity)getView(), mMap, newPositionMarker, 16f);
                                            } else {
                                                ToastUtils.show("determine position failed", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }

                                    // Suspension and connection failures are ignored, which leaves
                                    // no candidate from startup.
                                    @Override
                                    public void onConnectionSuspended(int i) {

                                    }
                                },
                                connectionResult -> {

                                }));

                        // Each click replaces the candidate with a fresh last known location,
                        // removing the previous marker first; without one the candidate stays.
                        // Returning true takes over the default button behaviour.
                        mMap.setOnMyLocationButtonClickListener(() -> {
                            Location location = LocationUtil.getInstance().getLastLocation((Activity) getView());
                            if (location != null) {
                                if (newPositionMarker != null) {
                                    newPositionMarker.remove();
                                }
                                newPosition = location;
                                newPositionMarker = mMap.addMarker(new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_yellow))
                                        .position(new LatLng(newPosition.getLatitude(), newPosition.getLongitude())));
                                MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, newPositionMarker, 16f,0);
                            } else {
                                ToastUtils.show("determine position failed", Toast.LENGTH_SHORT);
                            }
                            return true;
                        });
                    } else {
                        // 在定位权限缺失时，弹出提示并不显示当前位置按钮，但展示Map
                        ToastUtils.show("location permissions missed, fail to determine your position", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * The task id goes to the library screen. Request code 119 is matched in the activity's
     * onActivityResult.
     */
    void gotoLib2Select() {
        Intent intent = new Intent((Context) getView(), SelectLocationLibActivity.class);
        intent.putExtra("task_id", module.getTaskId());
        ((BaseActivity)getView()).startActivityForResult(intent, 119);
    }

    void move2LastMarker() {
        // Moves the camera to the stored coordinates with an empty name, without using the marker
        // object.
        MapUtil.locationMoveToScreenCenter((BaseActivity)getView(), mMap, new NamedLocation(lastPosition,""), 16f,0);
    }

    void move2NewMarker() {
        // Does nothing until a candidate marker exists.
        if (newPositionMarker != null) {
            MapUtil.markerMoveToScreenCenter((BaseActivity)getView(),mMap, newPositionMarker, 16f,0);
        }
    }

    void confirmEdit() {
        // With latitude 31.5 and longitude 121.25, the prompt reads "Confirm to change location to
        // (31.5,121.25)?".
        if (newPosition != null) {
            PromptDialog dialog = new PromptDialog((Context) getView(), String.format(
                    "Confirm to change location to (%s,%s)?",
                    newPosition.getLatitude(), newPosition.getLongitude()
            ), true, new PromptDialog.PromptDialogButtonListener() {
                @Override
                public void onResult(int clickedBtnIndex) {
                    // Only button index 1 submits; any other index closes the prompt without
                    // sending.
                    if (clickedBtnIndex == 1) {
                        // Reads the field at click time, so a candidate changed while the prompt
                        // is open is the one sent.
                        module.changeLocation(newPosition);
                    }
                }
            });
            dialog.show();
        } else {
            ToastUtils.show("determine position failed", Toast.LENGTH_SHORT);
        }
    }

    void changeNewPosition(double latitude, double longitude) {
        // If no candidate exists, one is created with an empty provider; an existing candidate is
        // updated in place.
        if (newPosition == null) {
            newPosition = new Location("");
        }
        newPosition.setLatitude(latitude);
        newPosition.setLongitude(longitude);
        // The old marker is removed so that only one candidate marker is ever on the map.
        if (newPositionMarker != null) {
            newPositionMarker.remove();
        }
        newPositionMarker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_yellow))
                .position(new LatLng(newPosition.getLatitude(), newPosition.getLongitude())));
        MapUtil.markerMoveToScreenCenter((BaseActivity)getView(), mMap, newPositionMarker, 16f,0);
    }

    void changeMapType(int mapType) {
        // Choices made before the map is ready are ignored.
        if (mMap != null) {
            MapUtil.changeMapType(mMap,mapType);
        }
    }
}
