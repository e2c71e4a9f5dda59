/*
 * Runs the pick, upload and confirm flow for the avatar screen. selectPhoto opens the picker. A
 * single-photo result is wrapped in an ImageListBean kept by the module, the view switches to
 * uploading, and the file goes to HttpupyunUtil. Upload success stores the returned URL key on
 * that bean and moves the view to confirm. Failures restore the original URL and edit state.
 * confirmEdit prompts, then calls module.changeAvatar. Its onSuccess makes the new URL the
 * fallback and returns to edit state. The module lives from initModule to releaseModule, and every
 * callback here dereferences it.
 */
package com.quaviren.real_estate.activity.account.avatar;

import android.content.Context;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.HttpupyunUtil;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.GetPictureUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.util.List;

final class AvatarEditPresenter extends Presenter<IAvatarEditView> implements IAvatarEditPresenter {

    private AvatarEditModule module;

    @Override
    protected void resetView() {
        // Shows the module's original URL, dropping any picked or uploaded picture from the view.
        getView().setAvatarUrl(module.getOriginAvatarUrl());
    }

    @Override
    public void initModule() {
        module = new AvatarEditModule();
        module.attachPresenter(this);
        // Reads the starting avatar from the page data key "url", falling back to an empty string
        // when it is absent.
        module.setOriginAvatarUrl((String) perPageData.getOrDefault("url", ""));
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
        ToastUtils.show(R.string.success, Toast.LENGTH_SHORT);
        // Uses the same key that changeAvatar sent, so a later cancelled or failed edit falls back
        // to the confirmed picture rather than the old one.
        module.setOriginAvatarUrl(AppUtils.loadPictureUrlOrSize(module.getImageListBean().getImageUrlPathKey(), ""));
        getView().setAvatarUrl(module.getOriginAvatarUrl());
        getView().changeEditState();
    }

    @Override
    public void onFailed(ApiException e) {
        ToastUtils.show(e, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        // The "avatar_edit" tag ties this dialog to the dismiss call below.
        DialogUtils.getInstance().buildDialog((Context) getView(),
                R.string.dialog_loading, "avatar_edit", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("avatar_edit");
    }

    void selectPhoto() {
        try {
            // Casts the view to BaseActivity, so the view must be an activity.
            GetPictureUtil.getInstance().selectPicture((BaseActivity) getView(),
                    3, false,
                    102, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, final int type) {
                            // Only a result with exactly one photo proceeds. An empty or larger
                            // list is ignored, and the view keeps its current state.
                            if (resultList.size() == 1) {
                                PhotoInfo photoInfo = resultList.get(0);
                                final ImageListBean imageListBean = new ImageListBean();
                                imageListBean.setOrientation(photoInfo.getOrientation());
                                imageListBean.setImageLocalPath(photoInfo.getPhotoPath());
                                imageListBean.setUploadSource(type);
                                imageListBean.setShowCancel(true);
                                module.setImageListBean(imageListBean);
                                getView().changeUploadingState();
                                getView().startUpload();
                                HttpupyunUtil.upyunUploadFile(imageListBean, new HttpupyunUtil.OnUpyunUpLoadFileCallBack() {
                                    @Override
                                    public void onUploadSuccess(String imageUrlPathValue) {
                                        getView().finishUpload();
                                        // Writes the key into the same bean the module holds,
                                        // which is where changeAvatar later reads it.
                                        imageListBean.setImageUrlPathKey(imageUrlPathValue);
                                        getView().setAvatarUrl(imageUrlPathValue);
                                        getView().changeConfirmState();
                                    }

                                    @Override
                                    public void onUploadFailure(int resultCode, String msg) {
                                        getView().finishUpload();
                                        getView().changeEditState();
                                        getView().setAvatarUrl(module.getOriginAvatarUrl());
                                        ToastUtils.show(new ApiException(msg, -1), Toast.LENGTH_SHORT);
                                    }

                                    @Override
                                    public void onProgress(long progress, long total) {
                                        // Multiplying before dividing keeps the long value from
                                        // truncating to 0. For example, 512 of 2048 bytes gives
                                        // 51200 / 2048 = 25 percent.
                                        getView().setUploadProgress((int) ((progress * 100) / total));
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            ToastUtils.show(new ApiException(errorMsg, -1), Toast.LENGTH_SHORT);
                            getView().setAvatarUrl(module.getOriginAvatarUrl());
                            getView().changeEditState();
                        }
                    });
        } catch (PermissionNeedException e) {
            e.printStackTrace();
            getView().changeEditState();
            getView().setAvatarUrl(module.getOriginAvatarUrl());
        }
    }

    private PromptDialog dialog;

    void confirmEdit() {
        // Created once and reused. Only button index 1 sends the change request.
        if (dialog == null) {
            dialog = new PromptDialog((Context) getView(), R.string.sure_edit_avatar, true, clickedBtnIndex -> {
                if (clickedBtnIndex == 1) {
                    module.changeAvatar();
                }
            });
        }
        dialog.show();
    }

}
