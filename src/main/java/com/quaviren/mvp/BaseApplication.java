package com.quaviren.mvp;

import android.app.Application;

/**
 * Stores the application instance in a static field during onCreate so getAppContext can return
 * it; until then getAppContext returns null.
 */
public class BaseApplication extends Application {
    protected static BaseApplication mAppContext;

    public static BaseApplication getAppContext(){
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext=this;
    }
}
