/*
 * Connects the client library view to LibModule. It creates the module, builds the list adapter
 * over the module's displayed list, and opens the add, edit, delete and offline-picture dialogs.
 * User actions become module calls, and the module answers through the ILibPresenter callbacks
 * here; each success leads to another refreshLibList. initModule has to run before initLibAdapter,
 * which reads module.getLibList().
 */
package com.quaviren.real_estate.activity.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.document.LibDocumentActivity;
import com.quaviren.real_estate.adpater.lib.LibRvAdapter;
import com.quaviren.real_estate.bean.lib.ILibItem;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.download.file.FileUtil;
import com.quaviren.rxhttp.exception.ApiException;

/**
 * <pre>
 *     desc   : 客戶資料庫控制器
 * </pre>
 */
final class LibPresenter extends Presenter<ILibView>
        implements ILibPresenter {

    private static final int EXIST_OFFLINE_PICTURE_CODE = 11092;//已经存在离线状态图片

    private LibModule module;
    private LibRvAdapter adapter;

    private AddLibDialog mAddLibDialog;
    private EditLibDialog mEditLibDialog;
    private PromptDialog mDeleteDocumentDialog;
    private PromptDialog promptDialog;


    @Override
    protected void resetView() {
        // Reloading the view starts a fresh fetch.
        module.refreshLibList();
    }

    @Override
    public void initModule() {
        module = new LibModule();
        module.attachPresenter(this);
    }


    @Override
    public void releaseModule() {
        if(module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    /** 适配器 */
    void initLibAdapter() {
        //绑定数据
        adapter = new LibRvAdapter((Context) getView(), module.getLibList());

        // Positions index the displayed list, which after a search is the filtered subset. CID
        // goes out as member_id and Uid as lib_id.
        adapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putString("member_id", module.getLibList().get(position).getCID());
            bundle.putString("lib_id", module.getLibList().get(position).getUid());
            ((BaseActivity)getView()).toNextActivity(LibDocumentActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        });

        //设置单击事件监听器
        adapter.setMemberLibClickListeners(new LibRvAdapter.OnMemberLibClickListeners() {

            @Override
            public void onDeleteListerers(String uid, int position) {

                // Created once and reused. The listener is set again on each call so that it
                // captures the uid of the row just tapped.
                if(mDeleteDocumentDialog == null) {
                    mDeleteDocumentDialog =
                            new PromptDialog((Context) getView(), ((Context) getView()).getResources().getString(R.string.sure_delete_lib), false);
                }
                mDeleteDocumentDialog.setPromptDialogButtonListener(clickedBtnIndex -> { //确认删除
                        // Index 1 is the confirming button; any other button only closes the
                        // dialog.
                        if(clickedBtnIndex == 1) { module.deleteLibItem(uid); }
                        mDeleteDocumentDialog.dismiss();
                });
                mDeleteDocumentDialog.show();
            }

            @Override
            public void onEditListener(String uid, int position) {

                // Built once with the values of the first row edited; init below refills the
                // fields for the row tapped now.
                if(mEditLibDialog == null) {
                    mEditLibDialog = new EditLibDialog((Context) getView(),
                            module.getLibList().get(position).getName(),
                            module.getLibList().get(position).getPhoneNumber(),
                            module.getLibList().get(position).getCountryCode()
                    );
                }
                mEditLibDialog.init(module.getLibList().get(position).getName(),
                        module.getLibList().get(position).getPhoneNumber(),
                        module.getLibList().get(position).getCountryCode());
                mEditLibDialog.setDialogButtonListeners((clientName, countryCode, phoneNum) -> {

                    // The offline-picture flag is checked when the user confirms, not when the
                    // dialog opens.
                    String haveOfflinePic = getIsExistImgOfFolder(module.getLibList().get(position).getCID(),
                             module.getLibList().get(position).getUid());
                    module.editLibItem(uid, clientName, countryCode, phoneNum, haveOfflinePic);
                    mEditLibDialog.dismiss();
                });
                mEditLibDialog.show();
            }
        });

        //向view绑定适配器
        getView().bindLibRvAdapter(adapter);
    }

    /** 手动刷新 */
    void refreshListData() {
        module.refreshLibList();
    }

    /** 搜索数据 */
    void searchResult(String cid, String clientName, String phoneNum) {
        module.searchResult(cid, clientName, phoneNum);
    }

    @Override
    public void onSuccess() {
        //module.editLibItem()接口调用成功——刷新界面
        //module.addLibItem()接口调用成功——刷新界面
        //module.deleteLibItem()接口调用成功——刷新界面
        module.refreshLibList();
    }

    @Override
    public void onFailed(ApiException e) {
        // This server code is handled by closing the edit dialog and showing a fixed prompt
        // instead of a toast. Every other code shows the code and message, then goes to
        // ApiExceptionClassifier.
        if(e.code == EXIST_OFFLINE_PICTURE_CODE){
            mEditLibDialog.dismiss();
            showExistOfflineImgDialog();
        }else{
            ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
            ApiExceptionClassifier.afterApiExceptionThrow(e);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The module's loading state is shown as the view's refresh animation rather than as a
        // dialog.
        getView().setRefreshAnimation(true);
    }

    @Override
    public void dismissLoadingDialog() {
        getView().setRefreshAnimation(false);
    }

    @Override
    public void notifyDataChanged() {
        // Called after each refresh and each search; it redraws from the list object the adapter
        // was built with.
        adapter.notifyDataSetChanged();
    }


    /**
     * 添加客戶
     */
    void createNewLibItem() {
        if (mAddLibDialog == null) {
            mAddLibDialog = new AddLibDialog((Context) getView());
        }

        // Set again on every call. A successful add is followed by a list refresh through
        // onSuccess.
        mAddLibDialog.setDialogButtonListeners((clientName, countryCode, phoneNum) -> {
            module.addLibItem(clientName, countryCode, phoneNum);
            mAddLibDialog.dismiss();
        });

        mAddLibDialog.show();
    }

    /** 判断当前文件名夹中是否包含离线图像 */
    private String getIsExistImgOfFolder(String memberId, String libId){

        //获得离线图像文件夹的路径，例：/root path/offline_pic/userUid/m_memberId或l_libId/
        String rootPath = FileUtil.getRootPath((Context) getView()) + "/offline_pic/" + CurrentUser.getUser().getUserUid() + "/";
        String dir = "";
        // memberId wins unless it is empty or "0"; libId is used next. If both are empty or "0",
        // dir stays empty.
        if(!TextUtils.isEmpty(memberId) && !memberId.trim().equals("0")){
            dir = rootPath + "m_" + memberId + "/";
        }else if(!TextUtils.isEmpty(libId) && !libId.trim().equals("0")){
            dir = rootPath + "l_" + libId + "/";
        }
        // The result is sent to the server as a string flag: "1" when FileUtil reports images in
        // the folder, "0" otherwise. For example, a memberId of 42 points the check at the m_42
        // folder under the user's offline_pic directory.
        if(FileUtil.getIsExistImageOfFolder(dir)){
            return "1";
        }else{
            return "0";
        }
    }

    /** 弹窗，已存在离线状态 */
    private void showExistOfflineImgDialog(){
        // Created once; its only button closes it.
        if(promptDialog == null){
            promptDialog = new PromptDialog((Context) getView(), ((Context) getView()).getResources().getString(R.string.exist_offline_img_prompt),
                    true, new PromptDialog.PromptDialogButtonListener() {
                @Override
                public void onResult(int clickedBtnIndex) {
                    promptDialog.dismiss();
                }
            });
        }
        promptDialog.show();
    }

}
