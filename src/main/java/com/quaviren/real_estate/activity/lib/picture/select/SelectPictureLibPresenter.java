/*
 * Presenter that reads lib_id, task_id and is_show_select from the page data, owns the module and
 * the grid adapter, and reloads the images in resetView. In multi-select mode, a tap toggles a
 * picture in the module's selection and the submit button returns the selection. In single mode, a
 * tap returns that one picture at once. Either way the activity finishes with RESULT_OK and the
 * list under select_photo_list.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class SelectPictureLibPresenter extends Presenter<ISelectPictureLibView> implements ISelectPictureLibPresenter {
    private SelectPictureLibModule module;
    private PicLibShowDeleteAdapter adapter;
    private boolean isShowSelect;

    @Override
    protected void resetView() {
        module.refreshImageList();
    }

    @Override
    public void initModule() {
        module = new SelectPictureLibModule();
        module.attachPresenter(this);
        module.setLibId((String) perPageData.getOrDefault("lib_id", ""));
        module.setTaskId((String) perPageData.getOrDefault("task_id", ""));
        // Defaults to multi-select when the caller does not pass is_show_select.
        isShowSelect = (boolean) perPageData.getOrDefault("is_show_select", true);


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

    }

    @Override
    public void onFailed(ApiException apiException) {
        // The toast text is the code and msg joined by a space, and the classifier then reacts to
        // the exception.
        ToastUtils.show(apiException.code + " " + apiException.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(apiException);
    }

    @Override
    public void showLoadingDialog() {
        // The tag loading_picture_lib pairs this dialog with the one dismissLoadingDialog closes.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "loading_picture_lib", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("loading_picture_lib");
    }

    @Override
    public void notifyDataSetChange() {
        // Redraws the whole grid, since the module has replaced every item.
        adapter.notifyDataSetChanged();
    }

    void initImageAdapter() {
        adapter = new PicLibShowDeleteAdapter((Context) getView(), module.getFullList(), module.getSelectList());
        adapter.setOnRvItemListeners(position -> {
            PictureLib pictureLib = module.getFullList().get(position);
            if(isShowSelect){
                // contains and remove use PictureLib equality, so tapping a picked picture unpicks
                // it.
                if(module.getSelectList().contains(pictureLib)){
                    module.getSelectList().remove(pictureLib);
                }else{
                    module.getSelectList().add(pictureLib);
                }
                // Submit is shown only while at least one picture is picked.
                getView().selectBtnVisibility(module.getSelectList().size() > 0);
                adapter.notifyItemChanged(position);
            }else{
                // In single mode nothing else adds to the list, so the result normally holds just
                // the tapped picture.
                module.getSelectList().add(pictureLib);
                Intent resultData = new Intent();
                // putExtra takes the ArrayList through its Serializable overload, and the caller
                // reads it back under select_photo_list.
                resultData.putExtra("select_photo_list", module.getSelectList());
                ((BaseActivity)getView()).setResult(Activity.RESULT_OK, resultData);
                ((BaseActivity)getView()).finish();
            }
        });
        adapter.setShowSelect(isShowSelect);
        getView().bindImageAdapter(adapter);
    }

    void returnResult(){
        // Same result shape as the single-mode tap, so the caller handles both modes the same way.
        Intent resultData = new Intent();
        resultData.putExtra("select_photo_list", module.getSelectList());
        ((BaseActivity)getView()).setResult(Activity.RESULT_OK, resultData);
        ((BaseActivity)getView()).finish();
    }
}
