/*
 * Callbacks the welcome module uses to report an update offer, download progress and completion,
 * and the move to initialisation.
 */
package com.quaviren.real_estate.activity.welcome;

import com.quaviren.real_estate.http.mvp.InternetEmptyPresenter;

interface IWelcomeModuleCallback extends InternetEmptyPresenter {

    void downloadNewVersion(boolean isRequired, String url, String newVersion, String remark);

    void onDownloadProgress(int progress);

    void onDownloadSuccess();

    void gotoInit();

}
