/*
 * Connects LoginActivity to LoginModule. It reads the typed credentials for the request, receives
 * the module's callbacks and shows toasts and the loading dialog. On success it clears WebView
 * session cookies, loads the post-login page and opens the main screen. initModule must run before
 * doLogin, since doLogin calls the module directly.
 */
package com.quaviren.real_estate.activity.login;

import android.content.Context;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.bean.user.User;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

class LoginPresenter extends Presenter<ILoginView> implements ILoginModuleCallback {

    private static final String TAG = "LoginPresenter";

    private LoginModule module;

    @Override
    protected void resetView() {
        // Restores the fields from the inherited perPageData map when it holds account or password
        // entries.
        if (perPageData.containsKey("account"))
            getView().setAccountText((String) perPageData.get("account"));
        if (perPageData.containsKey("password"))
            getView().setPasswordText((String) perPageData.get("password"));
    }

    @Override
    public void initModule() {
        module = new LoginModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        // Disposing first cancels an unfinished request, so no callback reaches a detached
        // presenter; the null check lets this run twice.
        if (module != null) {
            if (module.getDisposable() != null) module.getDisposable().dispose();
            module.detachPresenter();
            module = null;
        }
    }

    void checkLastLoginInfo() {
        if (CurrentUser.getUser() != null) {
            getView().setAccountText(CurrentUser.getUser().getCode());
            getView().setPasswordText(CurrentUser.getUser().getPassword());
        }
    }

    public void doLogin() {
        module.getUserInformation(getView().getAccountText(), getView().getPasswordText());
    }

    public void register() {

    }

    public void forgetPassword() {

    }

    @Override
    public void onSuccess(User data) {
        ToastUtils.show(R.string.login_success,Toast.LENGTH_SHORT);
        getView().gotoMainPage();
    }

    @Override
    public void onFailed(ApiException e) {
        // Shows the code, then the message: code 3 with message x shows as 3 x.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showLoadingDialog() {
        // Casts the view to Context, so the view must be an Activity; the tag login pairs this
        // dialog with dismissLoadingDialog.
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading, "login", false).show();
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("login");
    }

    @Override
    public void animationDuringNetWork() {

    }

    @Override
    public void animationWhenFailed() {

    }

    void setCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Drops existing session cookies, flushes the change to storage and makes sure cookies are
        // accepted before the page loads.
        cookieManager.removeSessionCookies(null);
        cookieManager.flush();
        cookieManager.setAcceptCookie(true);
    }

    @Override
    public void loadWebView() {
        setCookie();
        // Reads uid and token from CurrentUser, which LoginModule sets before it calls
        // loadWebView.
        getView().getWebView().loadUrl("https://api.estate.example/console/api/v1/syn.login.to.webview.php"
        +"?officer_id="+CurrentUser.getUser().getUserUid()+"&token="+CurrentUser.getUser().getToken());
    }
}
