/*
 * Presenter for the crash screen: terminateApp finishes the activity behind its view and writes a
 * log entry, and submitLog only writes a debug entry. The setup, release and view reset hooks are
 * empty.
 */
package com.quaviren.real_estate.application;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;

public final class CrashPresenter extends Presenter<ICrashView> {

    private static final String TAG = "CrashPresenter";

    @Override
    public void initModule() {

    }

    public void submitLog() {
        Logger.d(TAG, "submit log");
    }

    public void terminateApp() {
        ((BaseActivity) getView()).finish();
        Logger.d(TAG, "shutdown");
    }

    @Override
    public void releaseModule() {

    }

    @Override
    protected void resetView() {

    }
}
