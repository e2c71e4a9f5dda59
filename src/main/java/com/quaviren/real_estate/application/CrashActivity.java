/*
 * Screen with two buttons, terminate and submit log, that hands each tap to its CrashPresenter.
 * The base activity inflates the layout returned by attachResource and keeps the presenter from
 * createPresenter as mPresenter. The activity itself implements ICrashView.
 */
package com.quaviren.real_estate.application;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;

public final class CrashActivity extends BaseActivity<ICrashView, CrashPresenter> implements ICrashView {

    @BindView(R.id.btn_terminate)
    SimpleButton btnTerminate;
    @BindView(R.id.btn_submit_log)
    SimpleButton btnSubmitLog;

    @Override
    protected int attachResource() {
        return R.layout.layout_crash_activity;
    }

    @Override
    protected CrashPresenter createPresenter() {
        return new CrashPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        // Returns 0 because this screen has no fragment container.
        return 0;
    }

    @OnClick({R.id.btn_terminate, R.id.btn_submit_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_terminate:
                mPresenter.terminateApp();
                break;
            case R.id.btn_submit_log:
                mPresenter.submitLog();
                break;
        }
    }
}
