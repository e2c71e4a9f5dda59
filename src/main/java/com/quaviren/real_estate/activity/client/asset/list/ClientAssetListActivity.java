/*
 * Shows the assets of one client task in a list, with submit and cancel buttons in an area that
 * slides in from the bottom, and forwards every user action to ClientAssetListPresenter. The
 * presenter drives the screen. initView asks it to set its state, fill the list and choose which
 * controls are shown. The presenter then calls back through the IClientAssetListView methods to
 * bind the adapter, change the title, and toggle or relabel the buttons. Taps on list rows become
 * presenter calls keyed by the row position.
 */
package com.quaviren.real_estate.activity.client.asset.list;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.adpater.asset.AssetRvAdapter;
import com.quaviren.real_estate.utils.MeasureUtils;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * 任务工作页面
 * <p>
 * 用于展示单个任务明细已经相关操作
 */
public class ClientAssetListActivity extends BaseActivity<IClientAssetListView, ClientAssetListPresenter> implements IClientAssetListView {

    private static final String TAG = "ClientAssetListActivity";

    @BindView(R.id.topbar_client_asset_list)
    TopBarView topbarClientAssetList;
    @BindView(R.id.rv_asset)
    RecyclerView rvAsset;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.btn_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.btn_area)
    CardView btnArea;
    @BindView(R.id.ll_area)
    RelativeLayout llArea;


    @Override
    protected int attachResource() {
        return R.layout.layout_client_asset_list_activity;
    }

    @Override
    protected ClientAssetListPresenter createPresenter() {
        return new ClientAssetListPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        mPresenter.setState();
        // The same Tahoma face from the app's assets is applied to both button labels, and
        // Typeface.createFromAsset throws if the font file is absent.
        Typeface textFace = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        text.setTypeface(textFace);
        tvCancel.setTypeface(textFace);

        topbarClientAssetList.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                Logger.d(TAG, "left click");
                // A tap on the left of the top bar closes the page, while a tap on the right only
                // logs.
                finish();
            }

            @Override
            public void onRightClick() {
                Logger.d(TAG, "right click");
            }
        });

        mPresenter.initAssetRv();
        mPresenter.switchView();
    }

    @Override
    public void setStartAnimation() {
        super.setStartAnimation();

        // Slides the button area up from an offset of dp2px(650) pixels to its resting position
        // over 800 ms, easing in and out.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llArea, "translationY", MeasureUtils.dp2px(650), 0);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Cancel and submit each hand off to the presenter, and any other view id falls through
        // the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_cancel:
                mPresenter.cancel();
                break;

            case R.id.btn_submit:
                mPresenter.submit();
                break;
        }
    }

    @Override
    public void bindAssetRvAdapter(AssetRvAdapter adapter) {
        rvAsset.setLayoutManager(new LinearLayoutManager(this));
        rvAsset.addItemDecoration(new RvItemDecoration(this, LinearLayout.VERTICAL, R.drawable.shape_recyclerview_divider_gray));

        // The listener maps each row button to a presenter call with the tapped position, but
        // transaction taps are ignored, so that button has no effect on this page.
        adapter.setListener(new AssetRvAdapter.OnAssetItemClickListener() {
            @Override
            public void onEvaluationClick(int pos) {
                mPresenter.gotoEvaluationPage(pos);
            }

            @Override
            public void onDetailClick(int pos) {
                mPresenter.gotoAssetDetailPage(pos);
            }

            @Override
            public void onAskingClick(int pos) {
                mPresenter.gotoAskingPage(pos);
            }

            @Override
            public void onTransactionClick(int pos) {
            }
        });

        rvAsset.setAdapter(adapter);
    }

    @Override
    public void topBarTextFresh(String text) {
        topbarClientAssetList.setText(text);
    }

    @Override
    public void setSwipeAnimation(boolean enable) {

    }

    @Override
    public void setButtonAreaVisibility(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden button area takes no layout space.
        btnArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSubmitButtonText(String label) {
        text.setText(label);
    }

    @Override
    public void setCancelButtonText(String label) {
        tvCancel.setText(label);
    }

    @Override
    public void cancelButtonEnable(boolean enable) {
        // Despite the name, enable only switches visibility between VISIBLE and GONE and leaves
        // clickability unchanged, and submitButtonEnable below does the same for the submit
        // button.
        rlCancel.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void submitButtonEnable(boolean enable) {
        rlSubmit.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
