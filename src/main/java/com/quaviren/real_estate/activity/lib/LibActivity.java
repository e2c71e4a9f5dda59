/*
 * A screen that shows a list in a RecyclerView with swipe-to-refresh, a top bar, a search icon and
 * four bottom navigation buttons. initView styles the buttons, connects the top bar's right action
 * to createNewLibItem, asks the presenter to set up the adapter, and connects swipe-to-refresh to
 * refreshListData. The presenter reports back through the two ILibView methods. bindLibRvAdapter
 * attaches the adapter, and setRefreshAnimation shows or hides the spinner. The search icon opens
 * one SearchLibDialog that is kept for reuse. Its result is stored in three fields and passed to
 * the presenter's searchResult.
 */
package com.quaviren.real_estate.activity.lib;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.account.AccountActivity;
import com.quaviren.real_estate.activity.main.MainActivity;
import com.quaviren.real_estate.activity.report.ReportWebActivity;
import com.quaviren.real_estate.adpater.lib.LibRvAdapter;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;

public final class LibActivity extends BaseActivity<ILibView, LibPresenter> implements ILibView {

    private static final String TAG = "LibActivity";
    @BindView(R.id.topbar_lib)
    TopBarView topBarView;
    @BindView(R.id.info_title)
    TextView tvSubtitle;
    @BindView(R.id.btn_task)
    Button btnTask;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.btn_lib)
    Button btnLib;
    @BindView(R.id.btn_account)
    Button btnAccount;
    @BindView(R.id.rv_lib)
    RecyclerView rvLib;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @Override
    protected int attachResource() {
        return R.layout.activity_lib;
    }

    @Override
    protected LibPresenter createPresenter() {
        return new LibPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        // The same Tahoma font, loaded from assets, is applied to the subtitle and to all four
        // navigation buttons.
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvSubtitle.setTypeface(tf);
        btnTask.setTypeface(tf);
        btnReport.setTypeface(tf);
        btnLib.setTypeface(tf);
        btnAccount.setTypeface(tf);
        // setCompoundDrawables draws each drawable with its own bounds, so every icon is given a
        // 100 by 100 pixel box before it is attached above its button's text.
        Drawable iconTask = getResources().getDrawable(R.drawable.edit_bg_white);
        iconTask.setBounds(0, 0, 100, 100);
        btnTask.setCompoundDrawables(null, iconTask, null, null);
        // Only the Lib button gets the blue text colour, which marks it as the current screen.
        btnLib.setTextColor(getResources().getColor(R.color.colorBgBlue));
        Drawable iconReport = getResources().getDrawable(R.drawable.main_icon_report);
        iconReport.setBounds(0, 0, 100, 100);
        btnReport.setCompoundDrawables(null, iconReport, null, null);
        Drawable iconLib = getResources().getDrawable(R.drawable.main_lib_normal);
        iconLib.setBounds(0, 0, 100, 100);
        btnLib.setCompoundDrawables(null, iconLib, null, null);
        Drawable iconAccount = getResources().getDrawable(R.drawable.people_bg_white);
        iconAccount.setBounds(0, 0, 100, 100);
        btnAccount.setCompoundDrawables(null, iconAccount, null, null);

        topBarView.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                Logger.d(TAG, "left click");
            }

            @Override
            public void onRightClick() {
                mPresenter.createNewLibItem();
            }
        });

        // This runs after the views above are ready, so the adapter can be passed to
        // bindLibRvAdapter.
        mPresenter.initLibAdapter();

        swipe.setColorSchemeColors(getResources().getColor(R.color.colorBlue));
        swipe.setOnRefreshListener(() -> {
            mPresenter.refreshListData();
        });
        // The spinner's resting position is 50 dp, converted to pixels because the call takes a
        // pixel value.
        swipe.setProgressViewEndTarget(true, (int) MeasureUtils.dp2px(50.0F));
    }

    @Override
    public void bindLibRvAdapter(LibRvAdapter adapter) {
        // Each call adds one more RvItemDecoration to the list.
        rvLib.setNestedScrollingEnabled(false);
        rvLib.setLayoutManager(new LinearLayoutManager(this));
        rvLib.addItemDecoration(new RvItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvLib.setAdapter(adapter);
    }

    @Override
    public void setRefreshAnimation(boolean show) {
        // Posting the change runs it on the UI thread after any pending layout, so the presenter
        // can call this from any thread.
        swipe.post(() -> {
            swipe.setRefreshing(show);
        });
    }

    @OnClick({R.id.btn_task, R.id.btn_report, R.id.btn_lib, R.id.btn_account, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_task:
                // Each navigation button opens its screen with FLAG_ACTIVITY_SINGLE_TOP.
                toNextActivity(MainActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.btn_report:
                toNextActivity(ReportWebActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            // The Lib button does nothing because this is already the Lib screen.
            case R.id.btn_lib:
                break;
            case R.id.btn_account:
                toNextActivity(AccountActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case R.id.iv_search:
                // The dialog is built only once, so the filter values passed here matter only on
                // the first open, when all three are empty. Later opens reuse the same dialog.
                if (dialog == null) {
                    dialog = new SearchLibDialog(this, cid, client, phone, new SearchLibDialog.SearchDialogListener() {
                        @Override
                        public void onResult(String cid, String client, String phone) {
                            // The filters are saved before the search runs, so the activity's
                            // fields always hold the last search that was submitted.
                            LibActivity.this.cid = cid;
                            LibActivity.this.client = client;
                            LibActivity.this.phone = phone;
                            mPresenter.searchResult(cid, client, phone);
                        }
                    });
                }
                dialog.show();
                break;
        }
    }

    private SearchLibDialog dialog;
    /**
     * These start as empty strings, not null, so the first SearchLibDialog receives empty filters.
     */
    private String cid = "";
    private String client = "";
    private String phone = "";
}
