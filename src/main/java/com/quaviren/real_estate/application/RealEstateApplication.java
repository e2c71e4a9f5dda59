/*
 * Sets up process-wide services when the application starts. In onCreate it initialises the crash
 * handler, the GalleryFinal picker, the logger level, the HTTP service, preferences and the
 * current user, in that order, after it has assigned mAppContext. On terminate it finishes every
 * tracked activity before the base class runs. initGalleryFinal is static and also returns the
 * FunctionConfig it builds.
 */
package com.quaviren.real_estate.application;

import android.content.Context;
import android.os.Environment;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.quaviren.annotations.runtime.log.LogBefore;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.BaseApplication;
import com.quaviren.real_estate.BuildConfig;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.pic.update.GalleryFinalImageLoader;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.rxhttp.DefaultClientFactory;
import com.quaviren.rxhttp.HttpService;

import java.io.File;

public class RealEstateApplication extends BaseApplication {
    private static final String TAG = "CustomApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = this;
        initCrashHandler();
        initGalleryFinal(this);
        // Debug builds log at DEBUG level and other builds at WARNING.
        if (BuildConfig.DEBUG) {
            Logger.init(Logger.LogLevel.DEBUG);
        } else {
            Logger.init(Logger.LogLevel.WARNING);
        }
        HttpService.init(new DefaultClientFactory());
        PreferenceUtil.init(this);
        CurrentUser.init();
    }

    private void initCrashHandler() {
        // The crash info callback is empty, so the collected info gets no handling here beyond
        // what CrashHandler does itself.
        CrashHandler.getInstance().init(getAppContext(), info -> {

        });
    }

    // Woven by AspectJ: LogBeforeAspect runs before this body executes.
    @LogBefore
    @Override
    public void onTerminate() {
        ActivityCollector.finishAllActivities();
        super.onTerminate();
    }

    /**
     * Configures GalleryFinal for single-image picks with the camera on and a square crop, with
     * rotation, preview and editing off. Photos that are taken or edited are stored in CO_Pictures
     * on external storage.
     */
    public static FunctionConfig initGalleryFinal(Context context) {
        ThemeConfig themeConfig = new ThemeConfig.Builder().build();
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
        GalleryFinalImageLoader imageloader = new GalleryFinalImageLoader();
        functionConfigBuilder.setMutiSelectMaxSize(1);
        functionConfigBuilder.setEnableRotate(false);
        // The replace-source flags are false, so rotated or cropped results are written as new
        // files and the picked original is kept.
        functionConfigBuilder.setRotateReplaceSource(false);
        functionConfigBuilder.setCropSquare(true);
        functionConfigBuilder.setCropReplaceSource(false);
        functionConfigBuilder.setForceCropEdit(false);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setEnablePreview(false);
        functionConfigBuilder.setEnableEdit(false);
        functionConfigBuilder.setMutiSelectMaxSize(1);
        FunctionConfig functionConfig = functionConfigBuilder.build();
        // Both folders are at the root of external storage; the video folder is used only for the
        // .nomedia cleanup below.
        File pictureDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CO_Pictures");
        File videoDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "CO_Video");
        CoreConfig config = new CoreConfig.Builder(context, imageloader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setTakePhotoFolder(pictureDir)
                .setEditPhotoCacheFolder(pictureDir)
                .build();
        GalleryFinal.init(config);
        // Remove .nomedia markers so the media shows up in the system gallery.
        try {
            // A marker is deleted only when its folder exists, and the real_estate_pic marker is
            // checked only when CO_Pictures exists; the return values of delete are ignored.
            if (videoDir.exists()) {
                File file = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "CO_Video/.nomedia");
                if (file.exists())
                    file.delete();
            }
            if (pictureDir.exists()) {
                File file = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "CO_Pictures/.nomedia");
                if (file.exists())
                    file.delete();
                File fileTemp = new File(
                        Environment.getExternalStorageDirectory().getAbsolutePath(),
                        "real_estate_pic/.nomedia");
                if(fileTemp.exists())
                    fileTemp.delete();
            }
        } catch (Exception e){
            // Any exception here is printed and ignored, so the config is still returned.
            e.printStackTrace();
        }
        return functionConfig;
    }
}
