/*
 * Creates the four task fragments once, in its constructor. Each getter hands back that same
 * instance on every call, so repeated requests reuse one fragment per kind.
 */
package com.quaviren.real_estate.activity.main;

import com.quaviren.mvp.base.Module;
import com.quaviren.real_estate.activity.main.fragment.approve.ApproveFragment;
import com.quaviren.real_estate.activity.main.fragment.done.DoneFragment;
import com.quaviren.real_estate.activity.main.fragment.pending.PendingGetFragment;
import com.quaviren.real_estate.activity.main.fragment.running.RunningFragment;

class MainModule extends Module<IMainPresenter> {

    /**
     * Set in the constructor and shared by every later getter call.
     */
    private RunningFragment runningFragment;
    private PendingGetFragment pendingGetFragment;
    private DoneFragment doneFragment;
    private ApproveFragment approveFragment;

    MainModule() {
        runningFragment = new RunningFragment();
        pendingGetFragment = new PendingGetFragment();
        doneFragment = new DoneFragment();
        approveFragment = new ApproveFragment();
    }

    RunningFragment getRunningFragment() {
        return runningFragment;
    }

    PendingGetFragment getPendingGetFragment() {
        return pendingGetFragment;
    }

    DoneFragment getDoneFragment() {
        return doneFragment;
    }
    ApproveFragment getApproveFragment(){
        return approveFragment;
    }

    /**
     * After detaching, the running, pending-get and done getters return null, so callers must not
     * use them once the presenter is detached.
     */
    @Override
    public void detachPresenter() {
        super.detachPresenter();
        runningFragment = null;
        pendingGetFragment = null;
        doneFragment = null;
    }
}
