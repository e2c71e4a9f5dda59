/*
 * Runs the add-location screen. Once the map fragment is ready and both location permissions are
 * granted, it connects the location service. It then marks the last known position, starts a
 * reverse lookup whose name is stored in the module, and enables the confirm button. Confirm opens
 * a dialog filled with that position and name, and the dialog's confirm sends the values to the
 * module's addLocation. The module reports back through the callbacks here, which show or dismiss
 * the loading dialog, toast failures or close the screen on success. initModule must run before a
 * confirm, because showConfirmDialog and the lookup callback both use the module.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaviren.map.LocationUtil;
import com.quaviren.map.MapUtil;
import com.quaviren.map.NamedLocation;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.dialog.LocationLibAddDialog;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class AddLocationLibPresenter extends Presenter<IAddLocationLibView> implements IAddLocationPresenter{

    /**
     * Set only when the location service connects and returns a last location. While it stays
     * null, showConfirmDialog does nothing.
     */
    Location myLocation;
    /**
     * Null until the map fragment callback runs, and changeMapType checks for that.
     */
    GoogleMap mMap;
    /**
     * Created once and reused. Its values and listener are set again on every confirm click.
     */
    private LocationLibAddDialog dialog;
    AddLocationLibModule module;

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new AddLocationLibModule();
        module.attachPresenter(this);
        // Missing page data keys give empty ids. The values are cast to String.
        module.setLibId((String) perPageData.getOrDefault("lib_id",""));
        module.setMemberId((String) perPageData.getOrDefault("member_id",""));
    }

    @Override
    public void releaseModule() {
        // The null check lets releaseModule run more than once without error.
        if(module != null){
            module.detachPresenter();
            module = null;
        }
    }

    /**
     * Success closes the screen. The view is assumed to be an Activity.
     */
    @Override
    public void onSuccess() {
        ((Activity)getView()).finish();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the code and then the message: code 5 with msg "x" shows "5 x".
        ToastUtils.show(e.code + " " + e.msg ,Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog(){
        // Uses the same "location_add" tag as dismissLoadingDialog, so the dismiss finds this
        // dialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,"location_add",false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("location_add");
    }

    void initMap(){
        // The lambda runs once the map is ready. The view must be a BaseActivity that hosts the
        // container.
        MapUtil.prepareMapFragment((BaseActivity) this.getView()
                , getView().getMapLayoutId(),googleMap -> {
            mMap = googleMap;
            mMap.getUiSettings().setZoomControlsEnabled(true);
            // Both fine and coarse permission are required. Without them only a toast appears, and
            // confirm stays hidden.
            if (ActivityCompat.checkSelfPermission((Context) getView()
                    , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission((Context) getView()
                    , Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setMyLocationButtonEnabled(true);

                // Posts the service setup to the current thread's looper, so it runs after this
                // map callback returns.
                new Handler().post(()->{
                    LocationUtil.getInstance().initLocationService(RealEstateApplication.getAppContext()
                            , new GoogleApiClient.ConnectionCallbacks(){
                                @Override
                                public void onConnected(@Nullable Bundle bundle) {

                                    // Checked again when the client connects. If either permission
                                    // is missing by then, nothing happens.
                                    if (ActivityCompat.checkSelfPermission((Context) getView()
                                            , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                            && ActivityCompat.checkSelfPermission((Context) getView()
                                            , Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        // Can be null when no fix is known, which leads to the
                                        // failure toast below.
                                        myLocation = LocationUtil.getInstance()
                                                .getLastLocation((Activity) getView());
                                        if(myLocation != null){
                                            Marker marker = mMap.addMarker(new MarkerOptions().position(
                                                    new LatLng(myLocation.getLatitude(),myLocation.getLongitude())));
                                            // Centres the new marker at zoom level 16.
                                            MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 16.0f);

                                            // Replaces the callback on the shared LocationUtil
                                            // instance. The name arrives later, so a dialog opened
                                            // before it arrives shows the older text.
                                            LocationUtil.getInstance().setCallback(new LocationUtil.OnNamedLocationCallback() {
                                                @Override
                                                public void onNamedLocationCallback(NamedLocation namedLocation) {
                                                    module.setLocationStr(namedLocation.getName());
                                                }
                                            });
                                            LocationUtil.getInstance().startLatLngSearch((Activity) getView()
                                                    ,new LatLng(myLocation.getLatitude(),myLocation.getLongitude()));

                                            // The only place confirm is enabled, so it appears
                                            // only after a position is known.
                                            getView().confirmEnable(true);
                                        }else{
                                            ToastUtils.show("determine position failed", Toast.LENGTH_SHORT);
                                        }
                                    }

                                }

                                // Suspension is ignored, and confirm keeps its current state.
                                @Override
                                public void onConnectionSuspended(int i) {

                                }
                            }, new GoogleApiClient.OnConnectionFailedListener() {
                                // Connection failure is ignored, and confirm stays hidden.
                                @Override
                                public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

                                }
                            });
                });

            }else{
                ToastUtils.show("location permissions missed, fail to determine your position"
                        , Toast.LENGTH_SHORT);
            }
        });
    }

    void showConfirmDialog(){
        if(dialog == null){
            dialog = new LocationLibAddDialog((Context) getView());
        }
        // Without a known position, a confirm click does nothing.
        if(myLocation != null){
            // Appending "" turns a null name into the text "null". The third value is always
            // empty.
            dialog.setValue(myLocation,module.getLocationStr() + "","");
            // The dialog's values go to the module in the order latitude, longitude, address,
            // remark.
            dialog.setConfirmClickListener((latitude
                    , longitude, address, remark)
                    -> module.addLocation(latitude,longitude,address,remark));
            dialog.show();
        }
    }

    void changeMapType(int type){
        // Map type changes made before the map is ready are dropped, not queued.
        if(mMap == null){
            return;
        }
        MapUtil.changeMapType(mMap,type);
    }
}
