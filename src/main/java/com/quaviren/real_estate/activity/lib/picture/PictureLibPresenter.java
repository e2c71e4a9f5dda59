/*
 * Connects the picture library activity to its module. It creates the module from the page data,
 * builds the grid adapter over the module's lists and answers the module's callbacks with dialogs,
 * toasts or the empty hint. Item clicks are handled according to the view's page state: in delete
 * state a click toggles the picture in the select list, and otherwise it opens the viewer at that
 * position.
 */
package com.quaviren.real_estate.activity.lib.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.activity.lib.picture.add.PictureLibAddActivity;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

public class PictureLibPresenter extends Presenter<IPictureLibView>
        implements IPictureLibPresenter{

    private PictureLibModule module;
    private PicLibShowDeleteAdapter adapter;

    @Override
    protected void resetView() {
        // Reloads the list from the server whenever the base presenter calls resetView.
        module.refreshImageList();
    }

    @Override
    public void initModule() {
        module = new PictureLibModule();
        module.attachPresenter(this);
        // If a page data key is missing, that id falls back to an empty string.
        module.setLibId((String)perPageData.getOrDefault("lib_id", ""));
        module.setMemberId((String)perPageData.getOrDefault("member_id", ""));
    }

    /**
     * init picture delete adapter.
     * when click item in delete state, will be select in table
     * or show big picture.
     */
    void initPictureAdapter(RecyclerView view) {
        // The adapter gets the module's own list objects, so changes made to them in place show up
        // after notifyDataSetChanged without binding again.
        adapter = new PicLibShowDeleteAdapter((Context) getView(), module.getImageList(), module.getSelectList());
        adapter.setOnRvItemListeners(position -> {
            if (getView().getPageState() == PictureLibActivity.DELETE_STATE) {
                PictureLib pictureLib = module.getImageList().get(position);
                // Toggling depends on PictureLib equality, so tapping the same picture a second
                // time removes it from the selection.
                if (module.getSelectList().contains(pictureLib)) {
                    module.getSelectList().remove(pictureLib);
                } else {
                    module.getSelectList().add(pictureLib);
                }
                adapter.notifyDataSetChanged();
            } else {
                // Outside delete state, a tap opens a viewer over all the pictures, starting at
                // the tapped one.
                PictureUtils.getInstance().showMultiPicture((Context) getView(), module.generateUrlList(), position);
            }
        });
        getView().bindPictureAdapter(adapter);
    }

    /**
     * delete picture list.
     */
    void deleteImageList() {
        module.deleteImageList();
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
        module.refreshImageList();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the code and the message joined by a space, for example code 401 with message
        // "expired" becomes "401 expired".
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The tag "picture_lib" pairs this dialog with dismissLoadingDialog, while the delete
        // dialog has its own "delete" tag, so each can be closed on its own.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "picture_lib", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("picture_lib");
    }

    @Override
    public void showDeleteDialog() {
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "delete", false);
    }

    @Override
    public void dismissDeleteDialog() {
        DialogUtils.getInstance().loadDialogDismiss("delete");
    }

    @Override
    public void notifyDataSetChange() {
        // An empty list shows the no-data hint and a non-empty one hides it, and both paths redraw
        // the grid.
        if (module.getImageList().size() == 0) {
            getView().notifyNoData();
        } else {
            getView().notifyDataComing();
        }
    }

    /**
     * go to picture lib add
     */
    void gotoAddPicture() {
        // The extras reuse the keys this presenter reads in initModule, and
        // FLAG_ACTIVITY_SINGLE_TOP reuses the add page if it is already on top.
        Bundle bundle = new Bundle();
        bundle.putString("lib_id", module.getLibId());
        bundle.putString("member_id", module.getMemberId());
        ((BaseActivity)getView()).toNextActivity(PictureLibAddActivity.class, bundle,
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
