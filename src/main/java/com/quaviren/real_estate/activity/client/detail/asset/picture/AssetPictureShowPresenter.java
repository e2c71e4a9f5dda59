/*
 * Keeps the state behind the asset picture screen: the image list, start position and asset id
 * read from the page data, and the fragments built from them. initModule must run before the
 * adapter is built, because initViewPagerAdapter turns each image into a PictureFragment and gives
 * the view a fresh adapter. A delete is confirmed through a dialog. It then either drops a local
 * image at once or asks the server first and drops the image in onSuccess, and both paths reset to
 * the first page and rebuild the whole adapter. A failed request closes the screen through
 * onFailed.
 */
package com.quaviren.real_estate.activity.client.detail.asset.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.activity.show.multi.fragment.PictureFragment;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.client.AssetApi;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.upyun.ImageListBean;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AssetPictureShowPresenter extends Presenter<IAssetPictureShowView> {

    private String assetId = "";

    private boolean deletable = false;

    /**
     * Rebuilt from imageList on every adapter build, one fragment per image in the same order, so
     * a pager index equals an image index.
     */
    private List<PictureFragment> fragmentList = new ArrayList<>();

    private List<ImageListBean> imageList = new ArrayList<>();

    /**
     * Page to open on: taken from the page data and set back to 0 after each deletion.
     */
    private int positionNow = 0;

    @Override
    protected void resetView() {
        initViewPagerAdapter();
    }

    @Override
    public void initModule() {
        // Cleared first so that a repeated call does not append the same images again.
        imageList.clear();

        if (perPageData.containsKey("image_list")) {

            // The value under "image_list" must be an ArrayList; this cast does not check the
            // element type.
            imageList.addAll((ArrayList<ImageListBean>) perPageData.get("image_list"));
        }

        if (perPageData.containsKey("position")) {

            positionNow = (int) perPageData.get("position");
        }

        if (perPageData.containsKey("assetId")) {

            assetId = (String) perPageData.get("assetId");
        }
    }

    @Override
    public void releaseModule() {

    }

    void initViewPagerAdapter() {
        FragmentManager fragmentManager = ((BaseActivity) getView()).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes every fragment the activity's fragment manager holds, so pages of the previous
        // adapter don't stay attached when the new adapter is set.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commit();
        fragmentList.clear();
        for (ImageListBean bean : imageList) {
            fragmentList.add(PictureFragment.newInstance(bean.getImage_url()));
        }
        // The adapter copies fragmentList, so clearing that list on the next rebuild leaves this
        // adapter's pages intact.
        AssetPictureViewPagerAdapter adapter = new AssetPictureViewPagerAdapter(fragmentManager, fragmentList);
        getView().setViewPagerAdapter(adapter);
    }

    int getPositionNow() {
        return positionNow;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    void removePicture(int position) {
        // nothing to delete once every picture has been removed
        if (position < 0 || position >= imageList.size()) {
            return;
        }
        ImageListBean imageBean = imageList.get(position);

        PromptDialog dialog = new PromptDialog((Context) getView(), R.string.sure_delete_pic, true, new PromptDialog.PromptDialogButtonListener() {
            @Override
            public void onResult(int result) {
                // Result 1 is taken as confirmation; any other result leaves the list unchanged.
                if (result == 1) {

                    // An image without a uid is removed from the local list only; an image with a
                    // uid is deleted on the server first and removed in onSuccess.
                    if (imageBean.getUid() == null || imageBean.getUid().isEmpty()) {
                        imageList.remove(position);
                        positionNow = 0;
                        resetView();
                    } else {
                        deletePicture(imageBean.getUid(), position);
                    }
                }
            }
        });

        dialog.show();
    }

    private void deletePicture(String picId, int pos) {
        HttpUtils.getInstance().getRetrofit()
                .create(AssetApi.class)
                .deleteAssetPicture(
                        CurrentUser.getUser().getUid(),
                        CurrentUser.getUser().getToken(),
                        assetId,
                        picId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> showLoadingDialog())
                .doOnComplete(() -> dismissLoadingDialog())
                .map(responseBody -> {
                    String body = responseBody.string();

                    JSONObject object = new JSONObject(body);

                    // A reply whose STS is false shows its MSG and emits false, so the list is
                    // left as it is and the screen stays open, unlike a request error.
                    if (!object.optBoolean("STS")) {

                        ToastUtils.show(
                                object.optString("MSG"),
                                object.optInt("CODE"));

                        return false;
                    }

                    return true;
                })
                .subscribe(isDeleted -> {
                    if (isDeleted) {
                        onSuccess(pos);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // doOnComplete does not run when the stream fails, so the loading dialog is
                    // closed here before the screen closes.
                    dismissLoadingDialog();
                    onFailed(ExceptionEngine.exceptionHandler(throwable));
                });
    }

    public void onSuccess(int pos) {
        // Example: with three images and pos 1, two images remain and the pager reopens at page 0.
        imageList.remove(pos);
        positionNow = 0;
        resetView();
    }

    /**
     * Any request error closes the screen. The list as it stands goes back as the result, as on
     * leaving, so deletions made before the error reach the caller.
     */
    public void onFailed(ApiException e) {
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
        ((BaseActivity) getView()).setResult(Activity.RESULT_OK, new Intent().putExtra("image_list", (Serializable) imageList));
        ((BaseActivity) getView()).finish();
    }

    public void showLoadingDialog() {
        // Opened and closed under the same tag "asset_pic", so dismissLoadingDialog finds this
        // dialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "asset_pic", false);
    }

    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("asset_pic");
    }
}
