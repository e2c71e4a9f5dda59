/*
 * Sends the user back to the login screen after wiping stored session data and closing every open
 * activity, optionally prefilling the account and password. It also keeps an in-memory flag for
 * whether the current token is valid. logout reuses the prefilling login path and then marks the
 * current user offline.
 */
package com.quaviren.real_estate.utils;

import android.content.Context;
import android.content.Intent;

import com.quaviren.mvp.ActivityCollector;
import com.quaviren.real_estate.activity.login.LoginActivity;
import com.quaviren.real_estate.application.RealEstateApplication;
import com.quaviren.real_estate.bean.user.CurrentUser;
import com.quaviren.real_estate.bean.user.User;

public class LoginUtil {
    /**
     * Kept only in memory. It starts false and changes only through setValidTokenState.
     */
    private boolean isValidToken = false;

    private LoginUtil() {
    }

    private static LoginUtil mInstance;

    public static LoginUtil getInstance() {
        if (mInstance == null) {
            synchronized (LoginUtil.class) {
                if (mInstance == null) {
                    mInstance = new LoginUtil();
                }
            }
        }
        return mInstance;
    }

    public void login(Context context, boolean autoFill) {
        if (autoFill) {
            // The user is read before removeUserData runs, so the account and password handed to
            // the login screen come from the stored values.
            User user = PreferenceUtil.getInstance().loadUserData();
            PreferenceUtil.getInstance().removeUserData();
            ActivityCollector.finishAllActivities();
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK is needed because the context may be the application context rather than an
            // activity, as it is when logout calls this.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("account", user.getCode());
            intent.putExtra("password", user.getPassword());
            context.startActivity(intent);
        } else {
            PreferenceUtil.getInstance().removeUserData();
            ActivityCollector.finishAllActivities();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void login(Context context) {
        login(context, true);
    }

    public boolean isTokenValid() {
        return isValidToken;
    }

    public void setValidTokenState(boolean valid) {
        isValidToken = valid;
    }

    public  void logout() {
        LoginUtil.getInstance().login(RealEstateApplication.getAppContext());
        if (CurrentUser.getUser()!=null){
            CurrentUser.getUser().setOnlineState(false);
        }
    }
}
