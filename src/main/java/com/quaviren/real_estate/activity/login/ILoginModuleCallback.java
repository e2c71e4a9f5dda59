/*
 * Callbacks that LoginModule makes into its presenter during a login request, added on top of
 * InternetPresenter of User.
 */
package com.quaviren.real_estate.activity.login;

import com.quaviren.real_estate.bean.user.User;
import com.quaviren.real_estate.http.mvp.InternetPresenter;

interface ILoginModuleCallback extends InternetPresenter<User> {
    void animationDuringNetWork();
    void animationWhenFailed();
    void loadWebView();
}
