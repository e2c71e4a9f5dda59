/*
 * Switches the main screen between four task tabs. Each show method marks exactly one of the four
 * tab buttons on the view as active. Then, if the module is attached, it asks the activity to show
 * that tab's fragment from the module, with a tab number from 1 to 4. The module exists only
 * between initModule and releaseModule, so a show call outside that window only changes the button
 * states. getView() is cast to BaseActivity, so the view must be an activity.
 */
package com.quaviren.real_estate.activity.main;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;

class MainPresenter extends Presenter<IMainView> implements IMainPresenter {
    /**
     * Null before initModule and after releaseModule, which is why every show method checks it
     * before reaching for a fragment.
     */
    private MainModule module;

    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        this.module = new MainModule();
        // Links the module back to this presenter so it can report to it; releaseModule undoes
        // this before dropping the reference.
        this.module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {
        if (this.module != null) {
            this.module.detachPresenter();
            this.module = null;
        }
    }

    void showRunningTaskInfo() {
        this.getView().btnRunningStatus(true);
        this.getView().btnPendingGetStatus(false);
        this.getView().btnPendingApproveStatus(false);
        this.getView().btnDoneStatus(false);
        // Only the fragment switch depends on the module; the button states above are set even
        // when it is null.
        if (this.module != null) {
            ((BaseActivity)this.getView()).showFragment(this.module.getRunningFragment(), 1);
        }

    }

    void showPendingGetTaskInfo() {
        this.getView().btnRunningStatus(false);
        this.getView().btnPendingGetStatus(true);
        this.getView().btnPendingApproveStatus(false);
        this.getView().btnDoneStatus(false);
        if (this.module != null) {
            ((BaseActivity)this.getView()).showFragment(this.module.getPendingGetFragment(), 2);
        }

    }

    void showDoneTaskInfo() {
        this.getView().btnRunningStatus(false);
        this.getView().btnPendingGetStatus(false);
        this.getView().btnPendingApproveStatus(false);
        this.getView().btnDoneStatus(true);
        // The done tab passes 4 and the approve tab passes 3, so the numbers follow neither the
        // method order nor the names.
        if (this.module != null) {
            ((BaseActivity)this.getView()).showFragment(this.module.getDoneFragment(), 4);
        }

    }

    void showPendingApproveTaskInfo() {
        this.getView().btnRunningStatus(false);
        this.getView().btnPendingGetStatus(false);
        this.getView().btnPendingApproveStatus(true);
        this.getView().btnDoneStatus(false);
        if (this.module != null) {
            ((BaseActivity)this.getView()).showFragment(this.module.getApproveFragment(), 3);
        }

    }
}
