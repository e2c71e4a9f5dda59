/*
 * What LoginPresenter needs from the login screen: read or fill both fields, open the main page
 * and reach its web view.
 */
package com.quaviren.real_estate.activity.login;

import android.webkit.WebView;

import com.quaviren.annotations.source.IContract;

interface ILoginView extends IContract.IView {
    String getAccountText();
    String getPasswordText();
    void setAccountText(String account);
    void setPasswordText(String password);
    void gotoMainPage();
    WebView getWebView();
}
