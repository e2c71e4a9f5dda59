/*
 * Connects the location list screen to LocationLibModule. It builds the module from the page's
 * library and member numbers and creates the list adapter over the module's list. It forwards taps
 * to open a map, delete an entry or open the add-location screen. The module reports back through
 * notifyLocationDataChanged, onFailed and the loading dialog methods, which redraw the adapter,
 * show an error toast, or show or hide a dialog.
 */
package com.quaviren.real_estate.activity.lib.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.quaviren.map.MapUtil;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.add.AddLocationLibActivity;
import com.quaviren.real_estate.activity.lib.location.adpter.ILocationLib;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class LocationLibPresenter extends Presenter<ILocationLibView> implements ILocationLibPresenter {
    private LocationLibModule module;
    private LocationLibRvAdapter adapter;

    @Override
    protected void resetView() {
        // Reloads the list from the server each time resetView is called.
        module.refreshLocationList();
    }

    @Override
    public void initModule() {
        module = new LocationLibModule();
        module.attachPresenter(this);
        module.setLibId((String) perPageData.getOrDefault("lib_id", ""));
        module.setMemberId((String) perPageData.getOrDefault("member_id", ""));
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    @Override
    public void onSuccess() {
        notifyLocationDataChanged();
    }

    @Override
    public void onFailed(ApiException e) {
        // The toast text is the code and the message separated by a space; for example, code 500
        // with message Error shows "500 Error".
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the same location_lib tag as dismissLoadingDialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "location_lib", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("location_lib");
    }

    void initLocationAdapter() {
        adapter = new LocationLibRvAdapter((Context) getView(), module.getLocationLibList());
        getView().bindLocationRvAdapter(adapter);
    }

    void gotoLocationDetail(int position) {
        ILocationLib locationLib = module.getLocationLibList().get(position);
        // cordX is passed as latitude and cordY as longitude, the order that LatLng's constructor
        // takes.
        MapUtil.showLocationInAnotherPage((Context) getView(), new LatLng(locationLib.getCordX(), locationLib.getCordY()));
    }

    void deleteTargetLocation(int position) {
        module.deleteTargetLocation(position);
    }

    @Override
    public void notifyLocationDataChanged() {
        // Requires initLocationAdapter to have run first, because adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    void gotoAddLocation() {
        Bundle bundle = new Bundle();
        // Uses the same key names that initModule reads.
        bundle.putString("lib_id", module.getLibId());
        bundle.putString("member_id", module.getMemberId());
        ((BaseActivity) getView()).toNextActivity(AddLocationLibActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
