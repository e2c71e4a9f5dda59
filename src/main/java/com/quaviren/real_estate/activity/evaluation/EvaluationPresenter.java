/*
 * Drives the evaluation screen between the activity, the module and the form adapter. initModule
 * copies task_id, asset_id, editable and asset_type from perPageData into a new module and loads
 * the form template. initRvAdapter then fetches the last saved data, and onInitSuccess builds the
 * adapter over the module's filled items and gives it to the view. Submitting checks the form
 * through the adapter, asks for confirmation, adds the address map as JSON and sends through the
 * module. Address rows open the address detail screen, and the returned bean goes into the module
 * map and the adapter.
 */
package com.quaviren.real_estate.activity.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.evaluation.addressDetail.EvaluationAddressDetailActivity;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.exp.ParamRequiredException;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluationPresenter extends Presenter<IEvaluationView> implements IEvaluationPresenter, 
        EvaluationFormRvAdapter.OnSelectAddressListener {

    private EvaluationModule module;
    private EvaluationFormRvAdapter adapter;
    /**
     * Defaults to true. It controls both the view's button area and whether the adapter allows
     * editing.
     */
    private boolean editable = true;

    @Override
    protected void resetView() {
        // Reapplies the editable state to the view's submit area.
        getView().setEditable(editable);
    }

    @Override
    public void initModule() {
        module = new EvaluationModule();
        module.attachPresenter(this);
        if (perPageData.containsKey("task_id")) {
            module.setTaskId((String) perPageData.get("task_id"));
        }
        if (perPageData.containsKey("asset_id")) {
            module.setAssetId((String) perPageData.get("asset_id"));
        }
        if (perPageData.containsKey("editable")) {
            editable = (boolean) perPageData.getOrDefault("editable", true);
        }
        if (perPageData.containsKey("asset_type")) {
            // asset_type arrives as a string and is parsed, so a non-numeric value throws
            // NumberFormatException. It has to be set before the template load on the next line,
            // which picks the form by asset type.
            module.setAssetType(Integer.valueOf((String)perPageData.get("asset_type")));
        }
        module.getEvaluationFormFromInitData();
    }

    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
        if (adapter != null) {
            adapter.release();
        }
    }
    
    void initRvAdapter() {
        // Only starts the network load; the adapter is created in onInitSuccess once the load
        // succeeds.
        module.getLastEvaluationData();
    }

    void submitEvaluation() {
        // If generateEvaluationInfo throws ParamRequiredException, its message is shown and no
        // dialog opens. A JSONException is only printed, and the confirmation dialog still
        // appears.
        try {
            Logger.d("json",
                    adapter.generateEvaluationInfo().getEvaluationFormData() + "\n" + adapter.generateEvaluationInfo()
                    .getPropertyId() + "\n" + adapter.generateEvaluationInfo().getSubmitEvaluation());
            JSONObject jsonObject = new JSONObject(adapter.generateEvaluationInfo().getEvaluationFormData());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParamRequiredException e) {
            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
            return;
        }
        PromptDialog promptDialog = new PromptDialog((Context) getView(), R.string.confirm_submit, true, 
                clickedBtnIndex -> {
                    // Only button index 1 sends the form; any other index closes the dialog
                    // without sending.
                    if (clickedBtnIndex == 1) {
                        try {
                            // Rebuilt here so that the result matches the form at the moment of
                            // confirmation.
                            EvaluationResult evaluationResult = adapter.generateEvaluationInfo();
                            Map<String, SelectedAddressBean> selectedAddressMap = module.getSelectedAddressMap();
                            Set<String> keySet = selectedAddressMap.keySet();
                            // Each address becomes an object of its ids and text parts under its
                            // form key, such as {"addr":{"id1":…,"street":…}}. Null beans are
                            // skipped, and the manual edit address is not included.
                            JSONObject jsonObject = new JSONObject();
                            for (String key : keySet) {
                                SelectedAddressBean bean = selectedAddressMap.get(key);
                                if (bean != null) {
                                    JSONObject obj = new JSONObject();
                                    obj.put("id1", bean.getId1());
                                    obj.put("id2", bean.getId2());
                                    obj.put("id3", bean.getId3());
                                    obj.put("id4", bean.getId4());
                                    obj.put("address_group", bean.getAddress_group());
                                    obj.put("street", bean.getStreet());
                                    obj.put("house_number", bean.getHouse_number());
                                    jsonObject.put(key, obj);
                                }
                            }
                            // The setter URL-encodes this JSON text before it is sent.
                            evaluationResult.setSelectAddressData(jsonObject.toString());
                            Logger.e(evaluationResult.toString());
                            module.submitEvaluation(evaluationResult);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                        } catch (ParamRequiredException e) {
                            ToastUtils.show(e.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
        promptDialog.show();
    }

    /**
     * Passes the current bean for this key, or null if there is none, under "SelectResult". The
     * answer arrives in the activity's onActivityResult with SELECT_ADDRESS_REQUEST_CODE.
     */
    @Override
    public void onSelectAddressListener(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putSerializable("SelectResult", module.getSelectedAddressMap().get(key));
        Intent intent = new Intent((BaseActivity) getView(), EvaluationAddressDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((BaseActivity) getView()).startActivityForResult(intent, Constant.SELECT_ADDRESS_REQUEST_CODE);
    }

    /**
     * Whether or not the key was already present, the bean ends up stored under it. The adapter's
     * key map then gets the bean's manual edit address, and the row at that key's position is
     * redrawn.
     */
    public void updateSelectedAddressInfo(String key, SelectedAddressBean bean) {
        if (module.getSelectedAddressMap().containsKey(key)) {
            module.getSelectedAddressMap().replace(key, bean);
        }
        module.getSelectedAddressMap().put(key, bean);
        adapter.getKeyMap().put(key, bean.getManualEditAddress());
        adapter.notifyItemChanged(adapter.getKeyList().indexOf(key));
    }

    @Override
    public void onSuccess() {
        // Closes the screen once the submission has been accepted.
        ToastUtils.show(R.string.success, Toast.LENGTH_SHORT);
        ((BaseActivity) getView()).finish();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the code and message, then passes the exception on for shared handling.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The "submit_evaluation" tag lets the dismiss call find this dialog. The init dialog uses
        // a different tag, so neither dismiss closes the other dialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "submit_evaluation", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("submit_evaluation");
    }

    @Override
    public void showInitDialog() {
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "init_evaluation", false);
    }

    @Override
    public void dismissInitDialog() {
        DialogUtils.getInstance().loadDialogDismiss("init_evaluation");
    }

    @Override
    public void onInitSuccess(Map<String, String> valueMap) {
        // valueMap is not read here, because the module has already written the loaded values into
        // the form items this adapter shows.
        adapter = new EvaluationFormRvAdapter((Context) getView(), module.getEvaluationFormItems(),
                module.getAssetType());
        adapter.setEditable(editable);
        adapter.setOnSelectAddressListener(this);
        getView().setRvAdapter(adapter);
    }
}
