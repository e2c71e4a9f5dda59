/*
 * Drives the asset detail screen: it seeds an AssetDetailModule from the page data, asks it for
 * the asset detail, and on success fills the view's text fields and rebuilds the picture list from
 * the saved images. The module keeps two lists, the saved images and the shown ones. Newly picked
 * or uploaded pictures are appended to the shown list only, and the upload adapter is built over
 * that shown list, so each change is followed by notifyDataSetChanged. initModule must run before
 * initAdapter and the request methods, and because the view is cast to Context, Activity and
 * BaseActivity, it must be an activity. A picture submit and a grade change both end by requesting
 * the detail again.
 */
package com.quaviren.real_estate.activity.client.detail.asset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.client.detail.asset.dialog.AssetGradeDialog;
import com.quaviren.real_estate.activity.client.detail.asset.dialog.adapter.AssetGradeRvAdapter;
import com.quaviren.real_estate.activity.client.detail.asset.grade.AssetGradeDescriptionActivity;
import com.quaviren.real_estate.activity.client.detail.asset.map.AssetMapEditActivity;
import com.quaviren.real_estate.activity.client.detail.asset.picture.AssetPictureShowActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.bean.asset.IAssetDetail;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.http.upyun.UpyunUploadBean;
import com.quaviren.real_estate.pic.ImageBeanInterface;
import com.quaviren.real_estate.pic.update.BaseUploadRvAdapter;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.GetPictureUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

import java.io.Serializable;
import java.util.List;

class AssetDetailPresenter extends Presenter<IAssetDetailView> implements IAssetDetailPresenter {

    /**
     * Built once by showGradeDialog and reused, so it keeps the grade list the module held when it
     * was first opened.
     */
    private AssetGradeDialog gradeDialog;
    /**
     * Replaced by a new confirmation dialog on every grade pick.
     */
    private PromptDialog dialog;

    @Override
    protected void resetView() {
        // Depends on setState having run first; before that, state still holds the int field
        // default.
        if (state == Constant.DONE_STATE || state == Constant.PENDING_STATE) {
            getView().editable(false);
        }
    }

    /**
     * Read from the page data by setState, which falls back to RUNNING_STATE when no value is
     * stored.
     */
    private int state;//2、3:只读
    /**
     * Receives the picker's result. Each photo becomes a local, cancellable entry tagged with its
     * source type and is appended to the shown list only. That makes the shown list longer than
     * the saved list, so the picture button is shown. A null result or a failure changes nothing.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, int type) {
            if (resultList != null) {
                for (int i = 0; i < resultList.size(); i++) {
                    PhotoInfo photoInfo = resultList.get(i);
                    ImageListBean imageListBean = new ImageListBean();
                    imageListBean.setOrientation(photoInfo.getOrientation());
                    imageListBean.setImageLocalPath(photoInfo.getPhotoPath());
                    imageListBean.setUploadSource(type);
                    imageListBean.setShowCancel(true);
                    getView().showBtnPic(true);
                    module.getShowImageList().add(imageListBean);
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
        }
    };

    @Override
    public void initModule() {
        // A fresh module is created and given this presenter for its callbacks; each id is copied
        // only when the page data holds that key.
        module = new AssetDetailModule();
        module.attachPresenter(this);
        if (perPageData.containsKey("task_id")) {
            module.setTaskId((String) perPageData.get("task_id"));
        }
        if (perPageData.containsKey("asset_id")) {
            module.setAssetId((String) perPageData.get("asset_id"));
        }
        if (perPageData.containsKey("uid")) {
            module.setAssetUid((String) perPageData.get("uid"));
        }
        if (perPageData.containsKey("cid")) {
            module.setCid((String) perPageData.get("cid"));
        }
    }

    @Override
    public void releaseModule() {
        // The null check lets release run more than once without failing.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    void setState() {
        // The stored value must be an int, because it is cast without a check.
        state = (int) perPageData.getOrDefault("state", Constant.RUNNING_STATE);
    }

    private AssetDetailModule module;
    private PhotoMultiUploadRvAdapter adapter;

    void initAdapter(RecyclerView recyclerView) {
        // The adapter is built over the module's shown list, which the methods below change and
        // then refresh. Its own add tile is hidden, because adding goes through
        // showDetailOrAddPicture with position equal to the list size.
        adapter = new PhotoMultiUploadRvAdapter((Context) getView(), module.getShowImageList(), recyclerView);
        // Pairs with the per-entry showCancel flags set in this class: true for new pictures,
        // false for saved ones.
        adapter.setShowCancelPartly(true);
        adapter.setIsShowAdd(false);
        adapter.setOnUpyunUploadListener(new BaseUploadRvAdapter.OnUpyunUploadListener() {
            @Override
            public void onUpyunUploadSuccess(int position) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUpyunUploadFailure(int errStringId, String errString) {
                ToastUtils.show(errString, Toast.LENGTH_SHORT);
            }
        });
        getView().bindImageRvAdapter(adapter);
    }

    void getAssetDetail() {
        module.requestAssetDetail();
    }

    void showLocationDetail() {
        Bundle bundle = new Bundle();
        // The location is stored by onSuccess, so call this only after the detail has loaded.
        bundle.putDouble("latitude", module.getLocation().latitude);
        bundle.putDouble("longitude", module.getLocation().longitude);
        bundle.putString("asset_id", module.getAssetId());
        bundle.putString("task_id", module.getTaskId());
        ((BaseActivity) getView()).toNextActivity(AssetMapEditActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    void getSelectResultPicture(UpyunUploadBean bean) {
        ImageListBean imageListBean = new ImageListBean();
        // An already uploaded picture: its URL serves both as the path value and as image_url.
        imageListBean.setImageUrlPathValue(bean.getImageUrlPathValue());
        imageListBean.setImage_url(bean.getImageUrlPathValue());
        imageListBean.setImage_source(bean.getUploadSource());
        imageListBean.setImage_key("real_estate");
        imageListBean.setShowCancel(true);
        module.getShowImageList().add(imageListBean);
        adapter.notifyDataSetChanged();
    }

    void removeItem(int position) {
        module.getShowImageList().remove(position);
        adapter.notifyDataSetChanged();
        // Example: with 3 saved pictures and 1 added, the shown list holds 4. Removing the added
        // one leaves 3, which equals the saved count, so there is nothing left to submit and the
        // button is hidden.
        if (module.getShowImageList().size() == module.getImageList().size()) {
            getView().showBtnPic(false);
        }
    }

    void submitPictureChange() {
        module.submitPictureChange();
    }

    void showDetailOrAddPicture(int position) {
        // A position equal to the size is the slot past the last picture and means "add"; addImage
        // relies on this.
        if (module.getShowImageList().size() == position) {
            //判断当前是否有图片正在上传
            try {
                // Picking is refused while any upload is still running. A PermissionNeedException
                // is only printed, so the user sees nothing.
                if (!adapter.isUploadings()) {
                    GetPictureUtil.getInstance().selectPicture((Activity) getView(), 6, module.getTaskId(), module.getCid(), "0", true, 1000, mOnHanlderResultCallback);
                } else {
                    ToastUtil.messageToastLong((Activity) getView(), RealEstateApplication.getAppContext().getResources().getString(R.string.image_uploading_wait_select_multiple_image));
                }
            } catch (PermissionNeedException e) {
                e.printStackTrace();
            }
        } else {
            // Any other position opens the viewer with the whole shown list, and its result
            // returns to the activity under request code 30001.
            Intent intent = new Intent((Context) getView(), AssetPictureShowActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("position", position);
            intent.putExtra("assetId", module.getAssetId());
            intent.putExtra("image_list", (Serializable) module.getShowImageList());
            ((Activity) getView()).startActivityForResult(intent, 30001);
        }
    }

    void addImage() {
        showDetailOrAddPicture(module.getShowImageList().size());
    }

    @Override
    public void onSuccess(IAssetDetail data) {
        module.setImageList((List) data.getImageList());
        // When the saved list is empty, the shown list is not cleared and keeps whatever it held.
        if (module.getImageList().size() > 0) {
            module.getShowImageList().clear();
            for (ImageBeanInterface bean : module.getImageList()) {
                ImageListBean imageListBean = new ImageListBean();
                imageListBean.setUid(bean.getUid());
                imageListBean.setImage_key("real_estate");
                // Saved entries get source 0 and showCancel false, so only new pictures get a
                // per-item cancel.
                imageListBean.setImage_source(0);
                imageListBean.setImage_url(AppUtils.loadPictureUrlOrSize(bean.getImageUrl(), ""));
                imageListBean.setShowCancel(false);
                module.getShowImageList().add(imageListBean);
            }
            adapter.notifyDataSetChanged();
        }
        module.setLocation(data.getLocation());
        getView().setAssetNameText(data.getAssetName());
        getView().setAssetTypeText(data.getAssetType());
        getView().setCertIDText(data.getAssetSn());
        getView().setCertTypeText(data.getCertType());
        getView().setMortStateText(data.getMortState());
        getView().setAssetStateText(data.getAssetState());
        getView().setEvaluationText(data.getEvaluation());
        getView().setAddressText(data.getAddress());
        getView().setGoogleMapText(data.getLocationStr());
        getView().setAssetGradeTitle("" + data.getGradeTitle());
        // Right after a load the shown list matches the saved list, so there are no pending
        // pictures and the button is hidden.
        getView().showBtnPic(false);
    }

    @Override
    public void onFailed(ApiException exception) {
        // Shows the code and message, hands the exception to the classifier, and then closes the
        // screen, so a failed load never leaves a half-filled page.
        ToastUtils.show(exception.code + " " + exception.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(exception);
        ((BaseActivity) getView()).finish();
    }

    @Override
    public void showLoadingDialog() {
        // The "asset_detail" tag pairs this dialog with dismissLoadingDialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "asset_detail", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("asset_detail");
    }

    @Override
    public void onSubmitSuccess() {
        // Reloading rebuilds the shown list from the server's saved images, which drops the local
        // upload entries.
        module.requestAssetDetail();
    }

    void showGradeDialog() {
        if (gradeDialog == null) {
            // Built only on the first call; later calls just show the same dialog.
            gradeDialog = new AssetGradeDialog((Context) getView(), ((Context) getView()).getResources().getString(R.string.asset_grade), module.getGradeList(), true, new AssetGradeRvAdapter.OnItemClickListener() {
                @Override
                public void onGradeSelected(final int position) {
                    dialog = new PromptDialog((Context) getView(), ((Context) getView()).getResources().getString(R.string.sure_grade_select), true, new PromptDialog.PromptDialogButtonListener() {
                        @Override
                        public void onResult(int selected) {
                            // Only a result of 1 applies the grade and closes the grade dialog;
                            // any other result leaves it open.
                            if (selected == 1) {
                                module.changeAssetGrade(position);
                                gradeDialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onGradeDetailClick(int position) {
                    Bundle bundle = new Bundle();
                    // Each field is read from the grade list entry at the clicked position.
                    bundle.putString("title", module.getGradeList().get(position).getTitle());
                    bundle.putString("stars", module.getGradeList().get(position).getStar());
                    bundle.putString("discount", module.getGradeList().get(position).getPercent());
                    bundle.putString("description", module.getGradeList().get(position).getDescription());
                    ((BaseActivity) getView()).toNextActivity(AssetGradeDescriptionActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }
        gradeDialog.show();
    }

    @Override
    public void onGradeSubmit() {
        // Reloads the detail so the new grade title is shown.
        module.requestAssetDetail();
    }

    void setShowImageList(List<ImageListBean> showImageList) {
        // Replaces the shown list with the list returned by the viewer, keeping the same list
        // object that the adapter was built over.
        module.getShowImageList().clear();
        module.getShowImageList().addAll(showImageList);
        // Saved pictures deleted in the viewer leave the saved list too, so the new ones keep their index.
        module.getImageList().removeIf(saved -> {
            for (ImageListBean b : showImageList) if (TextUtils.equals(saved.getUid(), b.getUid())) return false;
            return true;
        });
        adapter.notifyDataSetChanged();
    }
}
