/*
 * Presenter for the location-selection screen that links the module, the adapter and the activity.
 * initModule builds the module and gives it the task_id from the previous page, so it must run
 * before initLocationAdapter and resetView. resetView starts a refresh, and the module's result
 * comes back through onSuccess or onFailed. returnLocation puts the chosen entry's coordinates
 * into the result Intent and closes the activity. getView is cast to Context and BaseActivity, so
 * the view must be the activity.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.adpter.ILocationLib;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class SelectLocationLibPresenter extends Presenter<ISelectLocationLibView> implements ISelectLocationLibPresenter {
    private SelectLocationLibModule module;
    /**
     * Created by initLocationAdapter; onSuccess needs it to exist.
     */
    private LocationLibRvAdapter adapter;

    @Override
    protected void resetView() {
        // refresh from net
        module.refreshLocationList();
    }

    @Override
    public void initModule() {
        module = new SelectLocationLibModule();
        module.attachPresenter(this);
        // data from the previous page.
        module.setTaskId((String) perPageData.getOrDefault("task_id", ""));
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
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows code and message joined by a space, e.g. code 3 and msg "x" give "3 x".
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The "select_location" tag pairs this dialog with the dismiss call below.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "select_location", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("select_location");
    }

    /**
     * init the adapter for recycler view.
     */
    void initLocationAdapter() {
        // Wraps the module's list itself, so refreshes that refill it only need
        // notifyDataSetChanged.
        adapter = new LocationLibRvAdapter((Context) getView(), module.getLocationLibList());
        getView().bindLocationRvAdapter(adapter);
    }

    void returnLocation(int position) {
        // position must be a valid index into the current list, or get throws.
        ILocationLib location = module.getLocationLibList().get(position);
        Intent intent = new Intent();
        // getCordX is sent under "latitude" and getCordY under "longitude".
        intent.putExtra("latitude", location.getCordX());
        intent.putExtra("longitude", location.getCordY());
        ((BaseActivity) getView()).setResult(Activity.RESULT_OK, intent);
        ((BaseActivity) getView()).finish();
    }
}
