/*
 * Callbacks the account module uses to pass a found update, download progress and download
 * completion back to the presenter.
 */
package com.quaviren.real_estate.activity.account;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IAccountPresenter extends InternetEmptyPresenter {
    void onDownloadSuccess();

    void onDownloadProgress(int progress);

    void downloadNewVersion(boolean isRequired, String url, String version, String remark);
}
