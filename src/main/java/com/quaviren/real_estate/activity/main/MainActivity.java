/*
 * Main screen with a top bar, a fragment area and a row of navigation buttons, all styled in
 * initView and animated in on start. Four task buttons ask MainPresenter to show a task list, and
 * the IMainView methods let the presenter mark which one is selected. The report, account and
 * library buttons start their activities with the single-top flag. On launch it asks for the
 * pending-get list, and a second back press within two seconds closes every activity through
 * ActivityCollector.
 */
package com.quaviren.real_estate.activity.main;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.ActivityCollector;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountActivity;
import com.quaviren.real_estate.activity.lib.LibActivity;
import com.quaviren.real_estate.activity.report.ReportWebActivity;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.utils.ToastUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements IMainView {

    private static final String TAG = "MainActivity";

    /**
     * ButterKnife binds each of these fields to the layout id in its annotation.
     */
    @BindView(R.id.btn_running)
    Button btnRunning;
    @BindView(R.id.btn_pending_get)
    Button btnPendingGet;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_task)
    Button btnTask;
    @BindView(R.id.btn_lib)
    Button btnLib;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.bottom)
    CardView bottom;
    @BindView(R.id.topbar_main)
    TopBarView topBarView;
    @BindView(R.id.btn_account)
    Button btnAccount;
    @BindView(R.id.btn_pending_approve)
    Button btnPendingApprove;
    @BindView(R.id.frame_layout)
    LinearLayout llFrame;
    @BindView(R.id.button_group)
    LinearLayout llBtnGroup;

    /**
     * Time of the last warning back press in milliseconds; starting at 0 makes the first press
     * always warn.
     */
    private long mExitTime = 0;

    @Override
    protected int attachResource() {
        return R.layout.layout_main_activity;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Unlike LoginActivity, this screen gives fl_main_view as its fragment container id.
     */
    @Override
    protected int setFragmentContainerResId() {
        return R.id.fl_main_view;
    }

    @Override
    protected void initView() {
        // Loads Tahoma from assets once and shares it across all eight buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        btnRunning.setTypeface(tf);
        btnPendingGet.setTypeface(tf);
        btnPendingApprove.setTypeface(tf);
        btnDone.setTypeface(tf);
        btnTask.setTypeface(tf);
        btnReport.setTypeface(tf);
        btnLib.setTypeface(tf);
        btnAccount.setTypeface(tf);
        // The task button alone gets colorBgBlue text.
        btnTask.setTextColor(getResources().getColor(R.color.colorBgBlue));
        Drawable taskDrawable = getResources().getDrawable(R.drawable.edit_bg_blue);
        // setCompoundDrawables draws a drawable only inside the bounds already set on it, so each
        // icon gets 100 by 100 pixel bounds first; without them the icon would not show.
        taskDrawable.setBounds(0, 0, 100, 100);
        btnTask.setCompoundDrawables(null, taskDrawable, null, null);
        Drawable reportDrawable = getResources().getDrawable(R.drawable.main_icon_report);
        reportDrawable.setBounds(0, 0, 100, 100);
        btnReport.setCompoundDrawables(null, reportDrawable, null, null);
        Drawable libDrawable = getResources().getDrawable(R.drawable.main_lib_normal);
        libDrawable.setBounds(0, 0, 100, 100);
        btnLib.setCompoundDrawables(null, libDrawable, null, null);
        Drawable accountDrawable = getResources().getDrawable(R.drawable.people_bg_white);
        accountDrawable.setBounds(0, 0, 100, 100);
        btnAccount.setCompoundDrawables(null, accountDrawable, null, null);
        // Both top-bar buttons only log here.
        topBarView.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                Logger.d(TAG, "left click");
            }

            @Override
            public void onRightClick() {
                Logger.d(TAG, "right click");
            }
        });
        // Opens on the same list that the btn_pending_get button shows.
        mPresenter.showPendingGetTaskInfo();

    }

    /**
     * After the base start animation, slides the fragment area up from 650 dp below into place
     * over 800 ms, and the button group in from 400 dp to the left over 2000 ms, both easing in
     * and out. The offsets go through MeasureUtils.dp2px before they are used as translations.
     */
    @Override
    public void setStartAnimation() {
        super.setStartAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(llFrame, "translationY", MeasureUtils.dp2px(650), 0).setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        ObjectAnimator groupAnimator = ObjectAnimator.ofFloat(llBtnGroup, "translationX", MeasureUtils.dp2px(-400), 0).setDuration(2000);
        groupAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        groupAnimator.start();
    }

    /**
     * Back works on a 2000 ms window: a press more than 2000 ms after the last warning warns again
     * and stores the time, and a press within the window ends all activities. For example, after a
     * warning at 10000 a press at 11500 (gap 1500) quits, while a press at 13000 (gap 3000) only
     * warns. Both back cases return true, so the default back handling never runs; other keys go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                mExitTime = System.currentTimeMillis();
                ToastUtils.show(R.string.click_more_time_to_quit, Toast.LENGTH_LONG);
            } else {
                ActivityCollector.finishAllActivities();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Report, account and library open activities with FLAG_ACTIVITY_SINGLE_TOP, which reuses the
     * target if it is already on top, and each of the four task buttons asks the presenter for its
     * list. Ids without a case, such as btn_task and btn_topbar_right, reach default and do
     * nothing.
     */
    @OnClick({R.id.btn_topbar_right, R.id.btn_running, R.id.btn_pending_get, R.id.btn_done, R.id.btn_task, R.id.btn_lib,
            R.id.btn_account, R.id.btn_pending_approve, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_report:
                toNextActivity(ReportWebActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_done:
                mPresenter.showDoneTaskInfo();
                break;
            case R.id.btn_pending_get:
                mPresenter.showPendingGetTaskInfo();
                break;
            case R.id.btn_running:
                mPresenter.showRunningTaskInfo();
                break;
            case R.id.btn_account:
                toNextActivity(AccountActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_lib:
                toNextActivity(LibActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_pending_approve:
                mPresenter.showPendingApproveTaskInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Selected makes the button non-clickable, blue with white text and elevation 3, so tapping
     * the current tab does nothing; unselected restores clicks, a white background, black text and
     * elevation 6.
     */
    @Override
    public void btnRunningStatus(boolean selected) {
        if (selected) {
            btnRunning.setClickable(false);
            btnRunning.setBackground(getResources().getDrawable(R.drawable.round_6_bg_blue));
            btnRunning.setTextColor(getResources().getColor(R.color.colorWhite));
            btnRunning.setElevation(3f);
        } else {
            btnRunning.setClickable(true);
            btnRunning.setBackground(getResources().getDrawable(R.drawable.round_6_bg_white));
            btnRunning.setTextColor(getResources().getColor(R.color.colorBlack));
            btnRunning.setElevation(6f);
        }

    }

    /**
     * Same selected and unselected styling as btnRunningStatus, applied to the pending-get button.
     */
    @Override
    public void btnPendingGetStatus(boolean selected) {
        if (selected) {
            btnPendingGet.setClickable(false);
            btnPendingGet.setBackground(getResources().getDrawable(R.drawable.round_6_bg_blue));
            btnPendingGet.setTextColor(getResources().getColor(R.color.colorWhite));
            btnPendingGet.setElevation(3f);
        } else {
            btnPendingGet.setClickable(true);
            btnPendingGet.setBackground(getResources().getDrawable(R.drawable.round_6_bg_white));
            btnPendingGet.setTextColor(getResources().getColor(R.color.colorBlack));
            btnPendingGet.setElevation(6f);
        }

    }

    /**
     * Same styling rules, applied to the done button.
     */
    @Override
    public void btnDoneStatus(boolean selected) {
        if (selected) {
            btnDone.setClickable(false);
            btnDone.setBackground(getResources().getDrawable(R.drawable.round_6_bg_blue));
            btnDone.setTextColor(getResources().getColor(R.color.colorWhite));
            btnDone.setElevation(3f);
        } else {
            btnDone.setClickable(true);
            btnDone.setBackground(getResources().getDrawable(R.drawable.round_6_bg_white));
            btnDone.setTextColor(getResources().getColor(R.color.colorBlack));
            btnDone.setElevation(6f);
        }
    }

    /**
     * Same styling rules, applied to the pending-approve button.
     */
    @Override
    public void btnPendingApproveStatus(boolean selected) {
        if (selected) {
            btnPendingApprove.setClickable(false);
            btnPendingApprove.setBackground(getResources().getDrawable(R.drawable.round_6_bg_blue));
            btnPendingApprove.setTextColor(getResources().getColor(R.color.colorWhite));
            btnPendingApprove.setElevation(3f);
        } else {
            btnPendingApprove.setClickable(true);
            btnPendingApprove.setBackground(getResources().getDrawable(R.drawable.round_6_bg_white));
            btnPendingApprove.setTextColor(getResources().getColor(R.color.colorBlack));
            btnPendingApprove.setElevation(6f);
        }
    }
}
