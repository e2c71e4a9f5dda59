/*
 * Presenter that keeps the in-memory picture list of the offline library in step with files on
 * disk. initModule reads a member id and a library id, getPictureDir turns them into a save folder
 * plus up to three folders to list, and getImageList rebuilds imageList from those folders. Adding
 * copies a picked photo into the save folder and deleting removes the selected files, each on a
 * worker thread that posts a code to the main-thread handler, which refreshes the view, reloads
 * the list or shows a toast. imageList and selectList are the same list objects the adapter was
 * given, so changes show once the adapter is notified.
 */
package com.quaviren.real_estate.activity.lib.picture.offline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.utils.PictureUtils;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.upyun.PictureLib;
import com.quaviren.real_estate.utils.AppUtils;
import com.quaviren.real_estate.utils.GetPictureUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.download.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OfflinePictureLibPresenter extends Presenter<IOfflinePictureLibView> implements IOfflinePictureLibPresenter {

    private PicLibShowDeleteAdapter adapter;
    private String mMemberId = "";
    private String mLibId = "";

    /**
     * dir2 and dir3 stay null unless getPictureDir sets them, and getImageList skips null ones.
     */
    private String dir1;
    private String dir2;
    private String dir3;

    /**
     * Shared with the adapter by reference: clear and add to it here, never reassign it, or the
     * adapter keeps showing the old list.
     */
    private List<PictureLib> imageList = new ArrayList<>();
    private List<PictureLib> selectList = new ArrayList<>();
    /**
     * Bound to the main looper so the view and adapter are touched only on the UI thread; code 1
     * reloads from disk after a delete, code 2 only refreshes because the add already inserted
     * into imageList.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Logger.d("ss1", msg.what + "");                //-1发生错误    1删除成功    2添加图片
            if (msg.what == 1) {
                getImageList();
                notifyDataSetChange();
                ToastUtils.show("Delete Success", Toast.LENGTH_SHORT);
            } else if (msg.what == 2) {
                notifyDataSetChange();
            } else {
                ToastUtils.show("Error occurred, please retry.", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Folder new pictures are copied into; empty until getPictureDir runs.
     */
    private String savePicDir = "";

    @Override
    public void initModule() {
        // Missing ids default to empty, which getPictureDir treats like "0", choosing the default
        // folder.
        mLibId = (String) perPageData.getOrDefault("lib_id", "");
        mMemberId = (String) perPageData.getOrDefault("member_id", "");
    }

    @Override
    public void releaseModule() {

    }

    @Override
    protected void resetView() {

    }

    void initPictureAdapter() {
        // The cast needs the view to be a Context, as OfflinePictureLibActivity is.
        adapter = new PicLibShowDeleteAdapter((Context) getView(), imageList, selectList);
        adapter.setOnRvItemListeners(position -> {
            // In delete mode a tap toggles the picture in selectList; otherwise a viewer opens
            // over all pictures, starting at the tapped position.
            if (getView().getPageState() == OfflinePictureLibActivity.OFFLINE_PIC_LIB_DELETE_STATE) {
                PictureLib pictureLib = imageList.get(position);
                if (selectList.contains(pictureLib)) {
                    selectList.remove(pictureLib);
                } else {
                    selectList.add(pictureLib);
                }
                adapter.notifyDataSetChanged();
            } else {
                PictureUtils.getInstance().showMultiPicture((Context) getView(), generateUrlList(), position);
            }
        });
        getView().bindPictureAdapter(adapter);
    }

    void getPictureDir() {
        // Folders are kept per logged-in user under the app's root path.
        String rootPath = FileUtil.getRootPath((Context) getView()) + "/offline_pic/" + CurrentUser.getUser().getUserUid() + "/";
        Logger.d("ss", rootPath);
        // An id that is empty or "0" after trimming counts as absent. Example: member "" and
        // library "7" save to l_7/ and list l_7 then default; member "5" with library "7" saves to
        // m_5/ and lists m_5, default, l_7.
        if (TextUtils.isEmpty(mMemberId) || mMemberId.trim().equals("0")) {
            if (TextUtils.isEmpty(mLibId) || mLibId.trim().equals("0")) {      //默认图片存储
                savePicDir = rootPath + "default/";
                dir1 = savePicDir;
            } else {                                                           //所属房源库图片存储
                savePicDir = rootPath + "l_" + mLibId + "/";
                dir1 = savePicDir;
                dir2 = rootPath + "default/";
            }
        } else {                                                                //所属单位图片存储
            if (TextUtils.isEmpty(mLibId) || mLibId.trim().equals("0")) {
                savePicDir = rootPath + "m_" + mMemberId + "/";
                dir1 = rootPath + "m_" + mMemberId + "/";
                dir2 = rootPath + "default/";
            } else {
                // With both ids set, pictures are saved to the member folder and the library
                // folder is only listed.
                savePicDir = rootPath + "m_" + mMemberId + "/";
                dir1 = rootPath + "m_" + mMemberId + "/";
                dir2 = rootPath + "default/";
                dir3 = rootPath + "l_" + mLibId + "/";
            }
        }
    }

    /**
     * Rebuilds from disk in dir1, dir2, dir3 order with source 0, and drops any selection.
     */
    void getImageList() {
        imageList.clear();
        selectList.clear();
        // Every branch of getPictureDir sets dir1, so it must run before this method.
        List<String> path1 = FileUtil.getAllFile(dir1);
        for (String path : path1) {
            PictureLib imageListBean = new PictureLib();
            imageListBean.setImg_path(path);
            imageListBean.setImage_source(0);
            imageList.add(imageListBean);
        }
        if (dir2 != null){
            List<String> path2 = FileUtil.getAllFile(dir2);
            for (String path : path2) {
                PictureLib imageListBean = new PictureLib();
                imageListBean.setImg_path(path);
                imageListBean.setImage_source(0);
                imageList.add(imageListBean);
            }
        }
        if (dir3 != null){
            List<String> path3 = FileUtil.getAllFile(dir3);
            for (String path : path3) {
                PictureLib imageListBean = new PictureLib();
                imageListBean.setImg_path(path);
                imageListBean.setImage_source(0);
                imageList.add(imageListBean);
            }
        }
        notifyDataSetChange();
    }

    @Override
    public void notifyDataSetChange() {
        Logger.d("ss2", "-----------------");
        // Only the empty or non-empty choice is made here; both view calls also redraw the
        // adapter.
        if (imageList.size() == 0) {
            getView().notifyNoData();
        } else {
            getView().notifyDataComing();
        }
    }

    private ArrayList<String> generateUrlList() {
        ArrayList<String> urlList = new ArrayList<>();
        for (PictureLib lib : imageList) {
            // Built in imageList order so the tapped position points at the same picture in the
            // viewer.
            urlList.add(AppUtils.loadPictureUrlOrSize(lib.getImg_path(), ""));
        }
        return urlList;
    }

    void addImage() {
        try {
            GetPictureUtil.getInstance().selectPicture((Activity) getView(), 1, false, 1000, mOnHanlderResultCallback);
        } catch (PermissionNeedException e) {
            e.printStackTrace();
        }
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, int type) {
            //将原来文件保存到自己规划的文件夹后删除原来的文件
            if (resultList != null && resultList.size() > 0) {
                // Only the first picked photo is kept, even if more are returned.
                PhotoInfo photoInfo = resultList.get(0);
                new Thread(() -> {            //开启子线程执行文件复制和删除原中转文件
                    // mkdirs creates the whole per-user folder chain on the first save.
                    File dirFile = new File(savePicDir);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    // A random UUID name keeps a copy from overwriting an existing file.
                    File image = new File(savePicDir, UUID.randomUUID().toString() + ".jpg");
                    File f = new File(photoInfo.getPhotoPath());
                    try {
                        FileChannel inputChannel = new FileInputStream(f).getChannel(); // 输入通道
                        FileChannel outputChannel = new FileOutputStream(image).getChannel(); // 输出通道
                        outputChannel.transferFrom(inputChannel, 0, inputChannel.size());// 将输入通道的数据传输到输出通道
                        inputChannel.close();
                        outputChannel.close();
                        // The picked source file is removed only after the copy finished, since an
                        // earlier exception jumps to the catch.
                        f.delete();            //删除原来图片
                        PictureLib imageListBean = new PictureLib();
                        imageListBean.setOrientation(photoInfo.getOrientation());
                        imageListBean.setImg_path(image.getPath());
                        imageListBean.setImage_source(type);
                        // Inserted at the front so the new picture shows first; a later
                        // getImageList puts it back in folder order with source 0.
                        imageList.add(0, imageListBean);
                        Message msg = Message.obtain();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }).start();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    void deleteImage() {
        // Nothing selected: return without starting a thread or posting a message.
        if (selectList.size() == 0) {
            return;
        }
        new Thread(() -> {            //开启子线程执行文件删除
            try {
                // PictureLib列表转化为文件列表
                List<File> files = new ArrayList<>();
                for (PictureLib bean : selectList) {
                    files.add(new File(bean.getImg_path()));
                }
                for (File f : files) {
                    f.delete();            //删除原来图片
                }
                selectList.clear();
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.getStackTrace();
                // Any exception posts -1, which the handler turns into the error toast.
                Message msg = Message.obtain();
                msg.what = -1;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
