/*
 * Runs the welcome screen's startup flow. It checks the app version and either offers an update or
 * continues with initialization, then opens the main screen or the login screen. initModule must
 * run before anything else, because every path goes through the module it creates; releaseModule
 * detaches that module and drops it. Accepting the update calls download, which hands off to
 * PermissionAspect with the storage permissions before downloadBody asks the module to download.
 * Progress callbacks show and update one loading dialog, and onDownloadSuccess dismisses it and
 * launches the installer. The view is cast to Context, Activity and BaseActivity throughout, so it
 * must be a BaseActivity.
 */
package com.quaviren.real_estate.activity.welcome;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.quaviren.annotations.runtime.permission.Permission;
import com.quaviren.aspectjtest.permission_aop.PermissionAspect;
import com.quaviren.aspectjtest.permission_aop.PermissionNeedException;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.login.LoginActivity;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.dialog.LoadingDialog;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.download.DownloadManager;
import com.quaviren.rxhttp.exception.ApiException;

import java.io.File;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WelcomePresenter extends Presenter<IWelcomeView> implements IWelcomeModuleCallback {

    private static final String TAG = "WelcomePresenter";

    private WelcomeModule module;

    // download 的切入点，供权限切面使用
    private static JoinPoint.StaticPart downloadStaticPart;

    static {
        // Built once at class load. It describes download's execution: its name, owning class,
        // parameter types and names, declared exception and void return. Each call to download
        // combines it with the live arguments.
        Factory factory = new Factory("WelcomePresenter.java", WelcomePresenter.class);
        downloadStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "download",
                "com.quaviren.real_estate.activity.welcome.WelcomePresenter", "android.content.Context:java.lang.String", "context:url",
                "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 109);
    }

    @Override
    public void initModule() {
        // The view doubles as the module's Context, so it must be an activity before initModule is
        // called.
        module = new WelcomeModule();
        module.setContext((Context) getView());
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        // The null check makes a second releaseModule call harmless. After release, any method
        // that reaches module throws NullPointerException.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    @Override
    protected void resetView() {

    }

    /**
     * Reached only from gotoInit.
     */
    private void initAppSystem() {
        module.findInitData();
    }

    void checkUpdate() {
        module.checkAppVersion();
    }

    /**
     * Makes the cached real_estate.apk readable and opens it in the system installer through a
     * FileProvider content URI.
     */
    void installApp() {
        // "chmod","644", path : path,指定文件所有者可读写，其他用户只读
        String[] command = {"chmod", "644", DownloadManager.CACHE_DIR + "real_estate.apk"};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            // The chmod process is started but never waited for. A failure to start is only
            // printed, and installation goes ahead anyway.
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for the app, and a file outside that provider's paths makes getUriForFile throw
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile((Context) getView(), RealEstateApplication.getAppContext().getPackageName() + ".fileprovider",
                new File(DownloadManager.CACHE_DIR + "real_estate.apk"));
        Logger.d(TAG, uri.toString());
        // 判断是否是8.0,8.0需要处理未知应用来源权限问题,否则直接安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls exists only from API 26, hence the version check. When
            // installs aren't allowed, the user is sent to this package's unknown-sources settings
            // page with request code 20, and the APK is not opened from this call.
            boolean installAllowed = RealEstateApplication.getAppContext().getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                //安装应用的逻辑
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                ((BaseActivity) getView()).startActivityForResult(intent, 0);
            } else {
                //处理一下问题,不授权的话,安装不了
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + RealEstateApplication.getAppContext().getPackageName()));
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((BaseActivity) getView()).startActivityForResult(settingsIntent, 20);

            }
        } else {
            // Below API 26 there is no install-permission check, and the installer starts without
            // waiting for a result.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            ((BaseActivity) getView()).startActivity(intent);
        }
    }

    /**
     * Storage read and write permissions go with request code 100. This method only packs the
     * presenter, context, url and join point for PermissionAspect; the download itself lives in
     * downloadBody.
     */
    @Permission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode = 100)
    void download(Context context, String url) throws PermissionNeedException {
        // The body runs through the permission aspect, which asks for storage first.
        try {
            JoinPoint point = Factory.makeJP(downloadStaticPart, this, this, context, url);
            // The array order (presenter, context, url, join point) matches downloadBody's
            // parameter order.
            Object[] args = {this, context, url, point};
            PermissionAspect.aspectOf().beforeMethodCall(new WelcomePresenter$DownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, including the checked PermissionNeedException, is
            // rethrown as itself rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores context and point. It uses presenter.module, so initModule must have run.
     */
    static final void downloadBody(WelcomePresenter presenter, Context context, String url, JoinPoint point) {
        presenter.module.downloadNewVersion(url);
    }

    /**
     * The unchecked cast to T lets a checked exception escape without being declared. The method
     * never returns; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public void onDownloadSuccess() {
        // The progress dialog is built under the tag "welcome_module_init", which is the tag this
        // dismiss uses, so it closes before the installer opens.
        dismissLoadingDialog();
        installApp();
    }

    /**
     * Created on the first progress callback and reused for later ones; nothing here sets it back
     * to null.
     */
    private LoadingDialog downloadDialog;

    @Override
    public void onDownloadProgress(int progress) {
        // The first call builds the dialog with text such as "downloading 0", without a percent
        // sign. Later calls change it to, e.g., "downloading 42%". Both branches post to the UI
        // thread because dialog views may only be touched there.
        if (downloadDialog == null)
            ((BaseActivity) getView()).runOnUiThread(() -> downloadDialog = DialogUtils.getInstance()
                    .buildDialog((Context) getView(), "downloading " + progress, "welcome_module_init", false));
        else ((BaseActivity) getView()).runOnUiThread(() -> downloadDialog.setLoadingText("downloading " + progress + "%"));
    }

    @Override
    public void onSuccess() {

        // A non-empty saved token restores the current user and moves to MainActivity with a fade.
        // An empty token goes to LoginActivity. Both paths finish the welcome activity, so Back
        // does not return to it.
        if (!PreferenceUtil.getInstance().loadUserToken().isEmpty()) {
            CurrentUser.init(PreferenceUtil.getInstance().loadUserData());
            Bundle bundle = new Bundle();
            ((BaseActivity) getView()).setViewAnimation(BaseActivity.FADE);
            ((BaseActivity) getView()).toNextActivity(MainActivity.class, bundle);
            ((BaseActivity) getView()).finish();
        } else {
            ((BaseActivity) getView()).toNextActivity(LoginActivity.class, new Bundle());
            ((Activity) getView()).finish();
        }
    }

    @Override
    public void onFailed(ApiException e) {
        // Only a toast is shown; there is no navigation, so the user stays on the welcome screen.
        ToastUtils.show(e.code + e.msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showLoadingDialog() {
        // Uses the same "welcome_module_init" tag as the progress dialog, so dismissLoadingDialog
        // serves both.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "welcome_module_init", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("welcome_module_init");
    }

    @Override
    public void gotoInit() {
        initAppSystem();
    }

    @Override
    public void downloadNewVersion(boolean isRequired, String url, String version, String remark) {
        // The prompt shows version and remark. Button index 1 starts the permission-checked
        // download. Any other index continues initialization when the update is optional, or
        // finishes every activity when it is required, so declining a required update closes the
        // app.
        PromptDialog dialog = new PromptDialog((Context) getView(),
                "Do you want to update right now?\n\nUpdate Information:\n    version: "
                        + version + "\n    remark: " + remark + "\n", false, clickedBtnIndex -> {
            if (clickedBtnIndex == 1) {
                try {
                    download((Context) getView(), url);
                } catch (PermissionNeedException e) {
                    // A PermissionNeedException is only printed, which leaves the user on the
                    // welcome screen with no further step from here.
                    e.printStackTrace();
                }
            } else {
                if (!isRequired)
                    gotoInit();
                else ActivityCollector.finishAllActivities();
            }
        });
        dialog.setCentralTxt(false);
        dialog.show();
    }

    String getUrl() {
        return module.getUrl();
    }
}
