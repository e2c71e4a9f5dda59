/*
 * Handles the network side of the account update flow and reports back through the presenter
 * callbacks. checkUpdateInfo sends the current version name and parses the JSON envelope. It then
 * calls the presenter's downloadNewVersion when a newer build exists, or onSuccess when none does.
 * downloadNewVersion configures HttpConfig with the file path and fetches the file through
 * DownloadManager, passing on progress, completion and errors. The file path found during the
 * check is kept in newVersionUrl.
 */
package com.quaviren.real_estate.activity.account;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.BuildConfig;
import com.quaviren.real_estate.activity.welcome.InitApi;
import com.quaviren.real_estate.bean.UpdateBean;
import com.quaviren.real_estate.http.HttpUtils;
import com.quaviren.real_estate.utils.JsonUtil;
import com.quaviren.rxhttp.HttpConfig;
import com.quaviren.rxhttp.download.DownloadManager;
import com.quaviren.rxhttp.exception.ApiException;
import com.quaviren.rxhttp.exception.ExceptionEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

final class AccountModule extends Module<IAccountPresenter> {

    private String newVersionUrl;

    private boolean isDone = false;

    String getUrl() {
        return newVersionUrl;
    }

    private boolean isRequired = false;
    private String versionName = "";

    public String getVersionName() {
        return versionName;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * The loading dialog opens on subscribe and closes on completion. The request and parsing run
     * on the io scheduler, and the subscriber's callbacks arrive on the main thread.
     */
    void checkUpdateInfo() {
        HttpUtils.getInstance().getRetrofit()
                .create(InitApi.class)
                .checkAppVersion(BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(t -> getDataCallback().showLoadingDialog())
                .doOnComplete(getDataCallback()::dismissLoadingDialog)
                .map(responseBody -> {
                    String retData = responseBody.string();
                    JSONObject jsonObject = new JSONObject(retData);
                    // A false or missing STS becomes an ApiException carrying MSG and CODE, which
                    // goes to the error handler below.
                    if (!jsonObject.optBoolean("STS")) {
                        throw new ApiException(jsonObject.optString("MSG"), jsonObject.optInt("CODE"));
                    }
                    JSONObject data = jsonObject.optJSONObject("DATA");
                    if (data != null) {
                        JSONObject versionInfo = data.optJSONObject("update_version");
                        if (versionInfo != null) {
                            UpdateBean info = JsonUtil.getInstance().getGson().fromJson(data.optString("update_version"), UpdateBean.class);
                            // Returning false means a newer version was offered, so no up-to-date
                            // toast appears. Returning true (no DATA, no update_version, or a
                            // version that is not newer) leads to onSuccess.
                            if (info.isNewVersion(BuildConfig.VERSION_NAME)) {
                                newVersionUrl = info.getFilePath();
                                // An isMust of 0 marks the update optional; any other value marks
                                // it required.
                                getDataCallback().downloadNewVersion(info.getIsMust() != 0, newVersionUrl, info.getVersion(), info.getRemark());
                                return false;
                            }
                        }
                    }
                    return true;
                })
                .subscribe(it -> {
                    if (it) {
                        getDataCallback().onSuccess();
                    }
                }, t -> {
                    t.printStackTrace();
                    // doOnComplete does not run after an error, so the dialog is closed here
                    // instead.
                    getDataCallback().dismissLoadingDialog();
                    getDataCallback().onFailed(ExceptionEngine.exceptionHandler(t));
                });
    }

    void downloadNewVersion(String url) {
        // Stores the download base and path; startDownload below reads the download URL back from
        // HttpConfig.
        HttpConfig.init("https://downloads.example/", url);
        DownloadManager.getInstance().setListener(new DownloadManager.ProgressListener() {
            @Override
            public void progress(long progress, long total, boolean done) {
                // The percentage uses integer division on longs, so 512 of 2048 bytes gives 25. An
                // unknown total (0 or less) and the final done report are skipped, because
                // completion arrives through finish.
                if (!done && total > 0) {
                    Logger.d("download", progress * 100 / total + "%");
                    getDataCallback().onDownloadProgress((int) (progress * 100 / total));
                }
            }

            @Override
            public void finish() {
                getDataCallback().onDownloadSuccess();
            }

            @Override
            public void error(ApiException e) {
                getDataCallback().onFailed(e);
            }
        });
        DownloadManager.getInstance().startDownload(HttpConfig.getInstance().getDownloadUrl());
    }

}
