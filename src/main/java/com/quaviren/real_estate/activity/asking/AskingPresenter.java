/*
 * Runs the interview form. It copies the task id, asset id and editable flag from the page data
 * into the module, then on each resetView fills the type selector, applies the editable state and
 * loads the history list. Picks from the type selector are stored in the module and shown as
 * comma-joined labels. On submit the same selection is joined into comma-separated ids and sent
 * with the typed fields. The module's network callbacks land here to drive the dialogs, toasts and
 * the history adapter.
 */
package com.quaviren.real_estate.activity.asking;

import android.content.Context;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.bean.asset.ask.AskingInfo;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.select.ISelectItem;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.Collection;

class AskingPresenter extends Presenter<IAskingView> implements IAskingPresenter {
    private AskingModule module;
    /**
     * True unless the page data says otherwise; false makes the page read-only.
     */
    private boolean editable = true;
    private AskRvAdapter askRvAdapter;

    @Override
    protected void resetView() {
        // Uses the module, so initModule must have run; each call also requests the history again.
        if (module.getItems() != null) {
            setTypeItems(module.getItems());

        }
        getView().setPageEditable(editable);
        module.requestHistory();
    }

    @Override
    public void initModule() {
        module = new AskingModule();
        module.attachPresenter(this);
        if (perPageData.containsKey("task_id")) {
            module.setTaskId((String) perPageData.get("task_id"));
        }
        if (perPageData.containsKey("asset_id")) {
            module.setAssetId((String) perPageData.get("asset_id"));
        }
        if (perPageData.containsKey("editable")) {
            // The stored value is cast to boolean, so when present it must be a Boolean.
            editable = (boolean) perPageData.getOrDefault("editable", true);
        }


    }


    void setSelectListener() {
        getView().addIntervieweeTypeSelectListener(set -> {
            module.setSelectedItems(set);
            // Each label is preceded by a comma and the first comma is then removed: picks A and B
            // give ",A,B" and then "A,B". The order follows the HashSet, so it is not fixed.
            StringBuilder text = new StringBuilder();
            for (ISelectItem select : module.getSelectedItems()) {
                text.append(",");
                text.append(select.getSelectText());
            }
            String typeText = text.toString();
            if (!typeText.isEmpty()) {
                typeText = typeText.replaceFirst(",", "");
            }
            getView().setIntervieweeTypeText(typeText);
        });
    }


    void initRvAdapter() {
        // The adapter is given the module's history list itself, which requestHistory refills in
        // place.
        askRvAdapter = new AskRvAdapter((Context) getView(), module.getAskHistories());
        getView().bindRvAdapter(askRvAdapter);
    }


    void setTypeItems(Collection<ISelectItem> items) {
        getView().setIntervieweeTypeItems(items);
    }


    @Override
    public void releaseModule() {
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }


    void submitAsking() {
        StringBuilder builder = new StringBuilder();
        for (ISelectItem item : module.getSelectedItems()) {
            builder.append(",");
            builder.append(item.getSelectID());
        }
        String selectIds = builder.toString();
        if (!selectIds.isEmpty()) {
            selectIds = selectIds.replaceFirst(",", "");
        }

        // Name, at least one type and remark are required; evaluation may be empty.
        if (getView().getIntervieweeName().isEmpty() || selectIds.isEmpty() ||
                getView().getRemark().isEmpty()
        ) {

            ToastUtils.show(R.string.check_your_input, Toast.LENGTH_SHORT);

        } else {
            AskingInfo askingInfo = new AskingInfo(
                    module.getTaskId(),
                    module.getAssetId(),
                    getView().getIntervieweeName(),
                    selectIds,
                    getView().getEvaluation(),
                    getView().getRemark());

            module.submitAskingInfo(askingInfo);
        }
    }


    @Override
    public void onSuccess() {
        // A successful submit shows a toast and closes the page.
        ToastUtils.show(R.string.success, Toast.LENGTH_SHORT);
        ((BaseActivity) getView()).finish();
    }

    @Override
    public void onFailed(ApiException e) {
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_LONG);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // Each dialog has its own tag, "submit_asking" here and "history_dialog" below, so show
        // and dismiss must use the matching tag.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "submit_asking", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("submit_asking");
    }

    @Override
    public void showHistoryInitDialog() {
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "history_dialog", false);

    }

    @Override
    public void dismissHistoryInitDialog() {
        DialogUtils.getInstance().loadDialogDismiss("history_dialog");

    }

    @Override
    public void notifyAdapterDataChange() {
        askRvAdapter.notifyDataSetChanged();
    }
}
