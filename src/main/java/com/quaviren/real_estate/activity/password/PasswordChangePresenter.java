/*
 * Checks that the new password matches its confirmation, then asks PasswordChangeModule to send
 * the request, and handles the module's callbacks. Success shows a toast, clears the stored
 * password, saves the user and starts a new login through LoginUtil. Failure shows the code and
 * message and passes the exception to ApiExceptionClassifier. The module exists only between
 * initModule and releaseModule, so submitPasswordChange depends on initModule having run.
 */
package com.quaviren.real_estate.activity.password;

import android.content.Context;
import android.widget.Toast;

import com.quaviren.mvp.base.Presenter;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.http.ApiExceptionClassifier;
import com.quaviren.real_estate.http.dialog.DialogUtils;
import com.quaviren.real_estate.utils.LoginUtil;
import com.quaviren.real_estate.utils.PreferenceUtil;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.rxhttp.exception.ApiException;

final class PasswordChangePresenter extends Presenter<IPasswordChangeView> implements IPasswordChangePresenter {
    private PasswordChangeModule module;

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new PasswordChangeModule();
        // Attaching makes the module's getDataCallback reach this presenter's onSuccess, onFailed
        // and dialog methods.
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        // The null check lets release run before init or a second time without error.
        if (module != null) {
            module.detachPresenter();
            module = null;
        }
    }

    /**
     * 显示与处理密码更改成功的结果
     */
    @Override
    public void onSuccess() {
        ToastUtils.show("password change success", Toast.LENGTH_SHORT);
        // The stored password is blanked and the user saved before login is called with the view
        // as its Context.
        CurrentUser.getUser().setPassword("");
        PreferenceUtil.getInstance().saveUserData(CurrentUser.getUser());
        LoginUtil.getInstance().login((Context) getView(), false);
    }

    /**
     * 处理提交错误的结果
     */
    @Override
    public void onFailed(ApiException e) {
        // Shows the code before the message; a local mismatch from submitPasswordChange appears as
        // -1 followed by the password_not_same text.
        ToastUtils.show(e.code + " " + e.msg, Toast.LENGTH_SHORT);
        ApiExceptionClassifier.afterApiExceptionThrow(e);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtils.getInstance().buildDialog((Context) getView(), R.string.dialog_loading,
                "change_password", false);
    }

    @Override
    public void dismissLoadingDialog() {
        DialogUtils.getInstance().loadDialogDismiss("change_password");
    }

    /**
     * 对密码输入做校验，成功则发起网络请求，失败则Toast
     */
    void submitPasswordChange() {
        // Only equality of the trimmed new and confirmed values is checked here; the old password
        // and length are left to the server.
        if (getView().getNewPassword().equals(getView().getConfirmPassword())) {
            module.changePassword(getView().getOldPassword(), getView().getNewPassword());
        } else {
            // Code -1 marks a local validation failure, which takes the same onFailed path as
            // server errors, so the classifier also sees it.
            onFailed(new ApiException(((Context) getView()).getResources().getString(R.string.password_not_same), -1));
        }
    }
}
