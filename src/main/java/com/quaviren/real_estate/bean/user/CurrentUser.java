/*
 * Holds the signed-in User in a static slot that init() fills from saved preferences, or
 * init(User) fills directly. getUser returns null until one of those has run, and init() keeps any
 * earlier value when no user data is saved. logout marks the user offline before passing to
 * LoginUtil. reset only logs a warning and then logs out.
 */
package com.quaviren.real_estate.bean.user;

import com.quaviren.logger.Logger;
import com.quaviren.real_estate.utils.LoginUtil;
import com.quaviren.real_estate.utils.PreferenceUtil;

public class CurrentUser {

    private final static String TAG = "CurrentUser";

    private static CurrentUser mCurrentUser;
    private User user;

    private CurrentUser(User user) {
        this.user = user;
    }

    public static void init(){
        if(PreferenceUtil.getInstance().hasUserData()){
            mCurrentUser = new CurrentUser(PreferenceUtil.getInstance().loadUserData());
        }
    }

    public static void init(User user){
        mCurrentUser = new CurrentUser(user);
    }

    public static User getUser(){
        return mCurrentUser == null ? null : mCurrentUser.user;
    }

    public static void logout(){
        if(getUser() != null){
            getUser().setOnlineState(false);
        }
        LoginUtil.getInstance().logout();
    }

    public static void reset(){
        Logger.w(TAG, "reset CurrentUser");
        logout();
    }
}
