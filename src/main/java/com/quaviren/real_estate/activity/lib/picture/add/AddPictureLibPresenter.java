/*
 * Drives the add-to-library screen: it creates the module from the page data, builds the upload
 * adapter over the module's list, and handles item clicks. A click on the slot just past the last
 * picture opens the GalleryFinal picker, unless uploads are running; a click on a picture shows it
 * full size. Picked photos are appended to the module's list and inserted into the adapter one at
 * a time. Submit is passed to the module, whose callbacks show or dismiss a loading dialog, finish
 * the activity, or toast the error.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.pic.update.BaseUploadRvAdapter;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.GetPictureUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.List;

final class AddPictureLibPresenter extends Presenter<IAddPictureLibView> implements IAddPictureLibPresenter {

    private AddPictureLibModule module;
    private PhotoMultiUploadRvAdapter adapter;

    /**
     * Each picked photo becomes an ImageListBean with its orientation, its local path, the
     * picker's type as upload source, and a visible cancel button. A null resultList adds nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal
            .OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, int type) {

            if (resultList != null) {
                ImageListBean imageListBean;
                PhotoInfo photoInfo;
                for (int i = 0; i < resultList.size(); i++) {

                    photoInfo = resultList.get(i);
                    imageListBean = new ImageListBean();
                    imageListBean.setOrientation(photoInfo.getOrientation());
                    imageListBean.setImageLocalPath(photoInfo.getPhotoPath());

                    imageListBean.setUploadSource(type);
                    imageListBean.setShowCancel(true);

                    module.getUpdateImageList().add(imageListBean);
                    // The index of the item just appended: with two items already, the third makes
                    // the size 3 and notifies insertion at 2.
                    adapter.notifyItemInserted(module.getUpdateImageList().size() - 1);
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new AddPictureLibModule();
        module.attachPresenter(this);

        // getOrDefault gives "" for an absent key; the cast expects the stored values to be
        // Strings. initAdapter reads module, so this method must run first.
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

    /**
     * Closes the screen once the server accepts the list; this relies on the view being a
     * BaseActivity.
     */
    @Override
    public void onSuccess() {
        ((BaseActivity) getView()).finish();
    }

    @Override
    public void onFailed(ApiException e) {
        // For the module's empty-result case this shows "-1 No image find or generate failed",
        // before ApiExceptionClassifier handles the exception.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The "submit_image" tag ties this dialog to the dismiss call below.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "submit_image", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("submit_image");
    }

    void showDetailOrAddPicture(int position) {
        // A position equal to the list size is the slot past the last picture. With 3 pictures,
        // position 3 opens the picker and positions 0 to 2 show a picture.
        if (module.getUpdateImageList().size() == position) {

            try {
                // While the adapter reports uploads in progress, the picker stays closed and a
                // toast asks the user to wait.
                if (!adapter.isUploadings()) {
                    GetPictureUtil.getInstance().selectPicture((Activity) getView(), 5,
                            "", module.getMemberId(), module.getLibId(), true,
                            1000, mOnHanlderResultCallback);
                } else {
                    ToastUtil.messageToastLong(
                            (Activity) getView(),
                            RealEstateApplication.getAppContext().getResources()
                                    .getString(R.string.image_uploading_wait_select_multiple_image)
                    );
                }
            } catch (PermissionNeedException e) {
                // A missing permission only prints the stack trace, and the picker does not open.
                e.printStackTrace();
            }
        } else {//detail
            PictureUtils.getInstance().showSinglePicture((Activity) getView(),
                    AppUtils.loadPictureUrlOrSize(module.getUpdateImageList().get(position)
                            .getImage_url(), ""));
        }
    }

    void removeItem(int position) {
        // Removes the item from the shared list and redraws the whole grid, so later items move
        // down one position.
        module.getUpdateImageList().remove(position);
        adapter.notifyDataSetChanged();
    }

    void initAdapter(RecyclerView view) {
        adapter = new PhotoMultiUploadRvAdapter((Context) getView(),
                module.getUpdateImageList(), view);
        adapter.setShowCancelPartly(true);
        adapter.setIsShowAdd(true);
        // A successful upload redraws the whole grid; a failed one only toasts the message.
        adapter.setOnUpyunUploadListener(new BaseUploadRvAdapter.OnUpyunUploadListener() {
            @Override
            public void onUpyunUploadSuccess(int position) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUpyunUploadFailure(int resultCode, String msg) {
                ToastUtils.show(msg, Toast.LENGTH_SHORT);
            }
        });
        // The view attaches the click listeners and the layout manager before setting the adapter.
        getView().bindImageRvAdapter(adapter);
    }

    void submitImageList() {
        module.submitImageList();
    }
}
