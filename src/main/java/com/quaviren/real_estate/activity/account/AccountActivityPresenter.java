/*
 * Drives the account screen. It fills in user details from CurrentUser, offers an action menu for
 * avatar, password and logout, and runs the update flow. checkUpdate asks AccountModule for
 * version info, and the module answers through downloadNewVersion. A confirmed prompt calls
 * download, which hands a join point and closure to PermissionAspect so storage permissions are
 * handled before downloadBody starts the module's download. Progress and completion come back
 * through onDownloadProgress and onDownloadSuccess, and installApp then opens the package
 * installer. initModule must run before the menu or the update check, because both depend on
 * methodList and module.
 */
package com.quaviren.real_estate.activity.account;

import android.Manifest;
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
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.avatar.AvatarEditActivity;
import com.quaviren.real_estate.activity.password.PasswordChangeActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.dialog.DownDialog;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.http.dialog.LoadingDialog;
import com.quaviren.real_estate.utils.LoginUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.download.DownloadManager;
import com.quaviren.rxhttp.exception.ApiException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AccountActivityPresenter extends Presenter<IAccountActivityView> implements IAccountPresenter {

    private LoadingDialog downloadDialog;

    private DownDialog methodSelectDialog;

    private List<String> methodList;

    private AccountModule module;

    // download 的切入点，供权限切面使用
    private static JoinPoint.StaticPart downloadStaticPart;

    static {
        // Builds, once per class load, the static join point that describes download's signature:
        // Context and String parameters, PermissionNeedException declared, void return. Each
        // download call reuses it.
        Factory factory = new Factory("AccountActivityPresenter.java", AccountActivityPresenter.class);
        downloadStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "download",
                "com.quaviren.real_estate.activity.account.AccountActivityPresenter", "android.content.Context:java.lang.String", "context:url",
                "com.quaviren.aspectjtest.permission_aop.PermissionNeedException", "void"), 168);
    }

    @Override
    protected void resetView() {
        fillInfo();
    }

    @Override
    public void initModule() {
        methodList = new ArrayList<>();
        // Positions 0, 1 and 2 must match the switch cases in showDownSelectDialog, so reordering
        // these entries changes which action each row runs.
        methodList.add(0, ((Context) getView()).getResources().getString(R.string.change_avatar));
        methodList.add(1, ((Context) getView()).getResources().getString(R.string.change_password));
        methodList.add(2, ((Context) getView()).getResources().getString(R.string.logout));

        module = new AccountModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        // The null check makes a repeated release harmless. Afterwards checkUpdate and
        // downloadBody would dereference a null module until initModule runs again.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    void logout() {
        LoginUtil.getInstance().login((Context) getView(), true);
    }

    void fillInfo() {

        getView().setHeadIconImage(CurrentUser.getUser().getHeadIconUrl());

        getView().setId(CurrentUser.getUser().getCode());

        getView().setName(CurrentUser.getUser().getName());

    }

    void showDownSelectDialog() {
        // The dialog is built once and then reused, so methodList is read only on the first show.
        if (methodSelectDialog == null) {
            methodSelectDialog = new DownDialog((Context) getView(), ((Context) getView()).getResources().getString(R.string.account_setting), methodList, true, (DownDialog.ItemIndexListener) index -> {
                switch (index) {
                    case 0: {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", CurrentUser.getUser().getHeadIconUrl());
                        ((BaseActivity) getView()).toNextActivity(AvatarEditActivity.class, bundle, Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        break;
                    }
                    case 1: {
                        ((BaseActivity) getView()).toNextActivity(PasswordChangeActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        break;
                    }
                    case 2: {
                        logout();
                        break;
                    }
                }
            });
        }
        methodSelectDialog.show();
    }

    /**
     * 检测是否有新版本
     */
    public void checkUpdate() {
        module.checkUpdateInfo();
    }

    @Override
    public void onSuccess() {
        ToastUtils.show(R.string.newest_version, Toast.LENGTH_LONG);
    }

    @Override
    public void onFailed(ApiException e) {
        // Code and message are joined with no separator, so code 500 with message Error shows as
        // "500Error".
        ToastUtils.show(e.code + e.msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showLoadingDialog() {
        // The "account" tag pairs this dialog with the dismiss call below, so both must use the
        // same tag.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "account", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("account");
    }

    @Override
    public void onDownloadSuccess() {
        // The null check covers downloads that finish before any progress report has built the
        // dialog.
        if (downloadDialog != null) downloadDialog.dismiss();
        installApp();
    }

    @Override
    public void onDownloadProgress(int progress) {
        // The first report builds the dialog with text such as "downloading 0", with no percent
        // sign. Later reports change it to, for example, "downloading 42%". Both run through
        // runOnUiThread, so the dialog is only touched on the UI thread.
        if (downloadDialog == null) {
            ((BaseActivity) getView()).runOnUiThread(() -> downloadDialog = DialogUtils.getInstance().buildDialog((Context) getView(), "downloading " + progress, "welcome_module_init", false));
        } else {
            ((BaseActivity) getView()).runOnUiThread(() -> downloadDialog.setLoadingText("downloading " + progress + "%"));
        }
    }

    @Override
    public void downloadNewVersion(boolean isRequired, String url, String version, String remark) {
        PromptDialog dialog = new PromptDialog((Context) getView(), "Do you want to update right now?\n\nUpdate Information:" + "\n    " + "version: " + version + "\n    " + "remark: " + remark + "\n", false, clickedBtnIndex -> {
            // Only button index 1 starts the download; any other index does nothing.
            if (clickedBtnIndex == 1) {
                 try {
                    download((Context) getView(), url);
                } catch (PermissionNeedException e) {
                    // The exception is only printed, and nothing else reacts to it.
                    e.printStackTrace();
                }
            }
        });
        dialog.setCentralTxt(false);
        dialog.show();
    }

    @Permission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode = 100)
    void download(Context context, String url) throws PermissionNeedException {
        // The body runs through the permission aspect, which asks for storage first.
        try {
            // Packs the receiver, both arguments and a new join point into a closure.
            // PermissionAspect.beforeMethodCall then checks the permissions listed in @Permission
            // before the work in downloadBody.
            JoinPoint point = Factory.makeJP(downloadStaticPart, this, this, context, url);
            Object[] args = {this, context, url, point};
            PermissionAspect.aspectOf().beforeMethodCall(new AccountActivityPresenter$DownloadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or unchecked, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    static final void downloadBody(AccountActivityPresenter presenter, Context context, String url, JoinPoint point) {
        // Does the real work of download by starting the module's file download for url.
        presenter.module.downloadNewVersion(url);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    void installApp() {
        String[] command = {"chmod", "777", DownloadManager.CACHE_DIR + "real_estate.apk"};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.addCategory(Intent.CATEGORY_DEFAULT);

        // The authority is the package name plus ".fileprovider". It must match a declared
        // FileProvider, or getUriForFile throws.
        Uri outUri = FileProvider.getUriForFile((Context) getView(), RealEstateApplication.getAppContext().getPackageName() + ".fileprovider", new File(DownloadManager.CACHE_DIR + "real_estate.apk"));
        Logger.d("account_presenter", outUri.toString());

        // From API 26, installing needs the user to allow unknown sources for this app. Without
        // that, the settings screen opens under request code 20 and no install is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = RealEstateApplication.getAppContext().getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + RealEstateApplication.getAppContext().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((BaseActivity) getView()).startActivityForResult(intent, 20);
            } else {
                installIntent.setDataAndType(outUri, "application/vnd.android.package-archive");
                ((BaseActivity) getView()).startActivityForResult(installIntent, 0);
            }
        } else {
            // Below API 26 the install intent is started directly, with no result expected.
            installIntent.setDataAndType(outUri, "application/vnd.android.package-archive");
            ((BaseActivity) getView()).startActivity(installIntent);
        }
    }
}
