/*
 * Drives the client detail screen, which shows the client's fields and a map of the client's and
 * assets' locations. initModule loads ids and asset locations from perPageData into the module.
 * getClientDetail starts the request. onSuccess fills the text fields, appends the client location
 * and starts map preparation. When the map is ready, the map settings are applied behind a
 * location-permission check, one marker is made per location and the marker listeners are
 * registered. markerPosition indexes the module's marker list and is shared by next/previous
 * navigation and marker taps. Tapping an asset marker's info window opens AssetDetailActivity.
 */
package com.quaviren.real_estate.activity.client.detail.client;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quaviren.annotations.runtime.permission.Permission;
import com.quaviren.aspectjtest.permission_aop.PermissionAspect;
import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.map.MapUtil;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.client.detail.asset.AssetDetailActivity;
import com.quaviren.real_estate.bean.asset.IAsset;
import com.quaviren.real_estate.bean.client.IClientDetail;
import com.quaviren.real_estate.bean.location.ILocation;
import com.quaviren.real_estate.bean.location.LocationType;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClientMultiAssetMultiDetailPresenter extends Presenter<IClientMultiAssetDetailView> implements ClientMultiDetailInfoCallback{

    // mapSettingInit 的切入点，供权限切面使用
    private static JoinPoint.StaticPart mapSettingInitStaticPart;

    /**
     * Null until the map-ready callback runs. changeMapType checks for that, while the map setup
     * methods are reached only from that callback.
     */
    private GoogleMap mMap;
    private boolean mapPrepared = false;
    /*
    标记增删改查的状态
    * */
    private int state;
    /**
     * 当前选中标记的位置
     */
    private int markerPosition = 0;

    /**
     * Created in initModule and nulled in releaseModule, so calls that use it must fall between
     * the two.
     */
    private ClientAssetDetailModule module;

    static {
        // Runs once per class load, so every call to mapSettingInit reuses the same static
        // join-point description.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ClientMultiAssetMultiDetailPresenter.java",
                ClientMultiAssetMultiDetailPresenter.class);
        mapSettingInitStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "mapSettingInit",
                        "com.quaviren.real_estate.activity.client.detail.client.ClientMultiAssetMultiDetailPresenter",
                        "android.content.Context", "context",
                        "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 105);
    }

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        // Every key is optional. A missing cid, ref_id or task_id simply leaves that module value
        // unset.
        module = new ClientAssetDetailModule();
        module.attachPresenter(this);
        if (perPageData.containsKey("cid")) {
            module.setClientId((String) perPageData.get("cid"));
        }
        if (perPageData.containsKey("ref_id")) {
            module.setReferenceId((String) perPageData.get("ref_id"));
        }
        if (perPageData.containsKey("task_id")) {
            module.setTaskId((String) perPageData.get("task_id"));
        }
        if (perPageData.containsKey("asset_list")) {
            // Asset locations enter the location list first, in asset_list order. The info-window
            // handler relies on this order to map marker index i back to asset i.
            List<IAsset> assets = (List<IAsset>) perPageData.get("asset_list");
            if (assets != null) {
                for (IAsset asset : assets) {
                    module.getLocationList().add(asset.generateAssetLocation());
                }
            }
        }
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    /*
     * 取得传来的状态
     * */
    void setState() {
        // Falls back to RUNNING_STATE when no state was passed. It must run before an info-window
        // tap for the right state to reach the asset screen.
        state = (int) perPageData.getOrDefault("state", Constant.RUNNING_STATE);
    }

    /*
    获取客户信息详情
    * */
     void getClientDetail() {
        module.requestClientDetail();
    }

    private void prepareMap() {
        // The callback runs once the map is ready, so map setup, markers and listeners all wait
        // for it. getView() must be a BaseActivity. Markers and listeners need no permission, so
        // they are set up even when the location setting is refused.
        MapUtil.prepareMapFragment((BaseActivity) getView(), getView().getMapLayoutId(), googleMap -> {
            // mMap is stored first because the settings body, mapViewInit and the listener setup
            // all dereference it.
            mMap = googleMap;
            mapPrepared = true;
            try {
                mapSettingInit((BaseActivity) getView());
            } catch (PermissionNeedException e) {
                e.printStackTrace();
            }
            mapViewInit();
            relativeListenerRegister();
        });
    }

    /**
     * 地图初始化，由权限切面先检查定位权限
     */
    @Permission(value = Manifest.permission.ACCESS_FINE_LOCATION, requestCode = 101)
    private void mapSettingInit(Context context) throws PermissionNeedException {
        try {
            // Builds a join point for this call and hands the aspect a closure wrapping
            // mapSettingInitBody. Whether and when that body runs is decided by PermissionAspect.
            JoinPoint point = Factory.makeJP(mapSettingInitStaticPart, this, this, context);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, context, point};
            aspect.beforeMethodCall(new ClientMultiAssetMultiDetailPresenter$MapSettingInitClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, including PermissionNeedException, is rethrown unchanged, so the
            // catch in prepareMap receives it as thrown.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, with the presenter passed in explicitly so that the closure can call it. mMap must
     * already be set. The Maps SDK rejects enabling my-location without the location permission,
     * which is why this body sits behind the permission check.
     */
    static final void mapSettingInitBody(ClientMultiAssetMultiDetailPresenter presenter, Context context,
            JoinPoint point) {
        presenter.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        presenter.mMap.setMyLocationEnabled(true);
    }

    /**
     * 地图View初始化设置
     */
    private void mapViewInit() {

        // Cleared so that markers from an earlier pass are not kept alongside the new ones.
        module.getMarkers().clear();

        for (ILocation location : module.getLocationList()) {
            // Client markers are drawn at half opacity. Every marker is tagged with its
            // LocationType, which the click handlers and the info-window adapter compare against.
            if (location.getLocationType() == LocationType.CLIENT_LOCATION) {
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .title(location.getLocationName())
                        .alpha(0.5F)
                        .position(new LatLng(location.getLocationLatitude(), location.getLocationLongitude())));
                marker.setTag(LocationType.CLIENT_LOCATION);
                module.getMarkers().add(marker);
            } else {
                Marker marker = mMap.addMarker(new MarkerOptions()
                        .title(location.getLocationName())
                        .position(new LatLng(location.getLocationLatitude(), location.getLocationLongitude())));
                marker.setTag(LocationType.ASSET_LOCATION);
                module.getMarkers().add(marker);
            }
        }

        // Selects the last marker. Example: 3 assets plus the client location give 4 markers, so
        // markerPosition is 3, the client marker, when its location was added before this ran.
        // With no markers it becomes -1 and nothing is centered.
        markerPosition = module.getMarkers().size() - 1;

        if (module.getMarkers().size() > 0) {
            MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, module.getMarkers().get(markerPosition));
        }
    }

    /*
     * 移动到下个标记,越过最后一个时回到第一个
     * */
    void move2NextMarker() {
        if (module.getMarkers().size() == 0) {
            return;
        }
        markerPosition++;
        // 如果移动到越界状态，则返回第一站
        if (markerPosition >= module.getMarkers().size()) {
            // Wraps forward. With 4 markers, position 3 becomes 4 and is reduced to 0.
            markerPosition -= module.getMarkers().size();
        }
        Marker marker = module.getMarkers().get(markerPosition);
        getView().setAddress(marker.getTitle());
        getView().setMapMarkLocation(marker.getPosition());
        if (marker.getTag() == LocationType.CLIENT_LOCATION) {
            getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.client_location));
            getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.client_address));
        } else {
            getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.asset_location));
            getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.asset_name));
        }
        getView().isShowLocationText(true);

        MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 20, 500);
    }

    /*
     * 移动到上个标记,越过第一个时回到最后一个
     * */
    void move2LastMarker() {
        if (module.getMarkers().size() == 0) {
            return;
        }
        markerPosition--;
        if (markerPosition < 0) {
            // Wraps backward. With 4 markers, position 0 becomes -1 and is raised to 3.
            markerPosition += module.getMarkers().size();
        }
        Marker marker = module.getMarkers().get(markerPosition);
        getView().setAddress(marker.getTitle());
        getView().setMapMarkLocation(marker.getPosition());
        if (marker.getTag() == LocationType.CLIENT_LOCATION) {
            getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.client_location));
            getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.client_address));
        } else {
            getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.asset_location));
            getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.asset_name));
        }
        getView().isShowLocationText(true);
        MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 14, 500);
    }

    private void relativeListenerRegister() {
        //绑定标记信息窗口
        mMap.setInfoWindowAdapter(new DetailMarkerWindowAdapter((Context) getView()));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // Hides the location text whenever an info window closes, undoing what a marker tap or
        // navigation showed.
        mMap.setOnInfoWindowCloseListener(marker -> getView().isShowLocationText(false));
        //点击标记事件
        mMap.setOnMarkerClickListener(marker -> {
            // Keeps navigation in step with taps, so next and previous continue from the tapped
            // marker.
            markerPosition = module.getMarkers().indexOf(marker);

            getView().setAddress(marker.getTitle());
            getView().setMapMarkLocation(marker.getPosition());
            if (marker.getTag() == LocationType.CLIENT_LOCATION) {
                getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.client_location));
                getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.client_address));
            } else {
                getView().setLocationTitle(((Context) getView()).getResources().getString(R.string.asset_location));
                getView().setAddressTitle(((Context) getView()).getResources().getString(R.string.asset_name));
            }
            getView().isShowLocationText(true);
            MapUtil.markerMoveToScreenCenter((Activity) getView(), mMap, marker, 20, 500);
            // Returning false keeps the map's default tap behavior, so the marker's info window
            // still opens through DetailMarkerWindowAdapter.
            return false;
        });

        mMap.setOnInfoWindowClickListener(marker -> {
            if (marker.getTag() == LocationType.CLIENT_LOCATION) {
                // The client marker has no entry in asset_list, and its index would fall past the
                // end of that list.
                return;
            }
            Bundle bundle = new Bundle();
            // The marker index doubles as the asset_list index. This holds because asset markers
            // come first, in asset_list order, with the client marker appended last.
            int position = module.getMarkers().indexOf(marker);
            bundle.putInt("state", state);
            bundle.putString("asset_id", ((List<IAsset>) perPageData.get("asset_list")).get(position).getAssetId());
            bundle.putString("task_id", module.getTaskId());
            bundle.putString("uid", ((List<IAsset>) perPageData.get("asset_list")).get(position).getAssetUID());
            bundle.putString("cid", (String) perPageData.get("cid"));
            ((BaseActivity) getView()).toNextActivity(AssetDetailActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        });
    }

    @Override
    public void onSuccess(IClientDetail data) {
        //客户详细信息请求成功回调
        prepareMap();
        getView().setCIDText(data.getCid());
        getView().setDisplayNameText(data.getDisplayName());
        getView().setKhmerNameText(data.getDisplayNameKH());
        getView().setPhoneText(data.getCompletePhoneNumber());
        getView().setResidentAddress(data.getResidentAddress());
        module.getLocationList().add(data.generateClientLocation());
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the error code and message, lets the classifier react to the exception, then
        // closes the screen.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
        ((BaseActivity) getView()).finish();
    }

    @Override
    public void showLoadingDialog() {
        // The "client_detail" key ties this dialog to the dismiss call below. Both must use the
        // same key.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "client_detail", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("client_detail");
    }

    void changeMapType(int map_type) {
        // Calls made before the map is ready are ignored rather than failing.
        if (mMap != null) {
            MapUtil.changeMapType(mMap, map_type);
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is forced on
        // callers. The method never returns normally, and its return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
