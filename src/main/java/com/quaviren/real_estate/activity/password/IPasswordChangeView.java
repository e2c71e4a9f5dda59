package com.quaviren.real_estate.activity.password;

import com.quaviren.annotations.source.IContract;

/**
 * Contract the presenter uses to read the three entered passwords.
 */
interface IPasswordChangeView extends IContract.IView {
    /**
     * 获取旧密码
     *
     * @return 旧密码
     */
    String getOldPassword();

    /**
     * 获取新密码
     *
     * @return 新密码
     */
    String getNewPassword();

    /**
     * 获取确认的新密码
     *
     * @return 新密码
     */
    String getConfirmPassword();
}
