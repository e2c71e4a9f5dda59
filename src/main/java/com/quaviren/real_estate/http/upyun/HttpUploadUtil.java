/*
 * Uploads images through the OSS library's PutTaskFactory and reports back through HttpupyunUtil's
 * callback interface. The bean overload uses the bean's folder plus the local file name as the
 * key, and posts each callback to the main thread through a shared main-looper Handler. The File
 * overload uses the bare file name and calls back on whatever thread the listener runs on. On
 * success the reported URL is the OSS download base followed by the same key; errors become code
 * -1 with the exception message.
 */
package com.quaviren.real_estate.http.upyun;

import android.os.Handler;
import android.os.Looper;

import com.teldavo.oss.OSSConfig;
import com.teldavo.oss.OssUploadListener;
import com.teldavo.oss.PutTaskFactory;

import java.io.File;

/**
 * 自定义上传图片到oss
 */
class HttpUploadUtil {

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void uploadFile(UpyunUploadBean uploadBean, HttpupyunUtil.OnUpyunUpLoadFileCallBack callBack) {
        // Example: fileType "house" and path "/sdcard/DCIM/a.jpg" give key
        // "real_estate_default/house/a.jpg".
        PutTaskFactory.create(uploadBean.getFolderName() + getFileName(uploadBean.getImageLocalPath()),
                uploadBean.getImageLocalPath(), new OssUploadListener() {

                    @Override
                    public void onProgress(long progress, long total) {
                        handler.post(() -> callBack.onProgress(progress, total));
                    }

                    @Override
                    public void onSuccess() {
                        handler.post(() -> callBack.onUploadSuccess(OSSConfig.getInstance().getOssDownlaodUrl() +
                                uploadBean.getFolderName() + getFileName(uploadBean.getImageLocalPath())));
                    }

                    @Override
                    public void onError(Throwable e) {
                        handler.post(() -> callBack.onUploadFailure(-1, e.getMessage()));
                    }
                });
    }

    public static void uploadFile(File file, HttpupyunUtil.OnUpyunUpLoadFileCallBack callBack) {
        PutTaskFactory.create(file.getName(), file.getAbsolutePath(), new OssUploadListener() {

            @Override
            public void onProgress(long progress, long total) {
                callBack.onProgress(progress, total);
            }

            @Override
            public void onSuccess() {
                callBack.onUploadSuccess(OSSConfig.getInstance().getOssDownlaodUrl() + file.getName());
            }

            @Override
            public void onError(Throwable e) {
                callBack.onUploadFailure(-1, e.getMessage());
            }
        });
    }

    private static String getFileName(String imagePath) {
        File file = new File(imagePath);
        return file.getName();
    }
}
