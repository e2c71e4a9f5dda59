/*
 * Lets the user confirm the four chosen address levels, add a group, street and house number, and
 * send the result back to the address selection screen. The presenter fills the four level labels
 * from the page data. It also builds the combined address text and holds the level ids. Submitting
 * puts those ids, the typed fields and the combined text into the result intent. The back key and
 * the top bar's left button both open one dialog, and its choice sets which result code is
 * returned.
 */
package com.quaviren.real_estate.activity.address.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.dialog.PromptDialog;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

public final class AddressDetailActivity extends BaseActivity<IAddressDetailView, AddressDetailPresenter> implements IAddressDetailView {

    /**
     * The four level labels are written only through the view setters, which the presenter calls.
     * The three edit fields are read only when the user submits.
     */
    @BindView(R.id.tv_address_detail_province)
    protected TextView mTvProvince;
    @BindView(R.id.tv_address_detail_city)
    protected TextView mTvCity;
    @BindView(R.id.tv_address_detail_district)
    protected TextView mTvDistrict;
    @BindView(R.id.tv_address_detail_village)
    protected TextView mTvVillage;
    @BindView(R.id.et_address_detail_street)
    protected EditText mEtStreet;
    @BindView(R.id.et_address_detail_group)
    protected EditText mEtGroup;
    @BindView(R.id.et_address_detail_no)
    protected EditText mEtNo;
    @BindView(R.id.topbar_address_detail)//标题
            TopBarView topbarAddressDetail;

    //返回确认dialog
    private PromptDialog mFinishPromptDialog;

    @Override
    protected int attachResource() {
        return R.layout.activity_layout_address_detail;
    }

    @Override
    protected AddressDetailPresenter createPresenter() {
        return new AddressDetailPresenter();
    }

    @Override
    protected void initView() {
        // Only the left button is handled, so it leads to the same confirmation as the back key.
        // The right button does nothing.
        topbarAddressDetail.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                confirmReturn();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }


    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back press keeps the default back handling from closing the screen without
        // a result code, so every exit goes through the dialog.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            confirmReturn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 确认弹窗返回详情或者重新编辑
     */
    private void confirmReturn() {

        // The dialog is built on the first call and shown on every call.
        if (mFinishPromptDialog == null) {

            // Because the dialog is built once, later calls to confirmReturn reuse the same
            // instance and the same listener.
            mFinishPromptDialog = new PromptDialog(this, getString(R.string.BACK_TO_DETAIL_OR_BACK_TO_EDIT), true);
            mFinishPromptDialog.setPositiveBtnStr(getString(R.string.BACK_TO_DETAIl));
            mFinishPromptDialog.setNegativeBtnStr(getString(R.string.BACK_TO_EDIT));
            mFinishPromptDialog.setPromptDialogButtonListener(new PromptDialog.PromptDialogButtonListener() {
                @Override
                public void onResult(int clickedBtnIndex) {

                    // Index 1 returns SELECT_ADDRESS_REQUEST_CODE, which closes
                    // SelectAddressActivity as well. Any other index returns RESELECT_ADDRESS,
                    // which makes it step back one level.
                    if (clickedBtnIndex == 1) {

                        // The dialog is dismissed before finish so that its window does not
                        // outlive the activity.
                        mFinishPromptDialog.dismiss();
                        setResult(Constant.SELECT_ADDRESS_REQUEST_CODE);
                        finish();
                    } else {
                        mFinishPromptDialog.dismiss();
                        setResult(Constant.RESELECT_ADDRESS);
                        finish();
                    }

                }
            });

        }
        mFinishPromptDialog.show();

    }


    @OnClick(R.id.sb_address_detail_submit)
    public void onClick(View view) {

        // Only the submit button is bound to this handler, so this check always routes to
        // submitAddress.
        if (view.getId() == R.id.sb_address_detail_submit) {

            submitAddress();
        }
    }

    /**
     * submit address
     */
    protected void submitAddress() {

        //retrieve address detail data
        String group = mEtGroup.getText().toString();
        // The fields are taken as typed. Empty ones are allowed and are simply left out of the
        // combined text.
        String street = mEtStreet.getText().toString();
        String no = mEtNo.getText().toString();

        String address = mPresenter.getFullAddress(group,street,no);

        // The presenter returns an empty string only when it holds fewer than four levels.
        // Otherwise the text always includes the level names, so this toast shows only when the
        // page data was incomplete.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.messageToastLong(this, getResources().getString(R.string.get_address_fail));
            return;
        }

        //submit

        Intent intent = new Intent();
        // Ids follow level order, province first. SelectAddressActivity forwards this intent
        // unchanged with SELECT_ADDRESS_RESULT_CODE to its own caller.
        intent.putExtra("key", mPresenter.getKey());
        intent.putExtra("id1", mPresenter.getId1());
        intent.putExtra("id2", mPresenter.getId2());
        intent.putExtra("id3", mPresenter.getId3());
        intent.putExtra("id4", mPresenter.getId4());
        intent.putExtra("address_group", group);
        intent.putExtra("street", street);
        intent.putExtra("house_number", no);
        intent.putExtra("full_text", address);
        // Submission uses SELECT_ADDRESS_RESULT_CODE, which is different from both codes the
        // dialog returns.
        setResult(Constant.SELECT_ADDRESS_RESULT_CODE, intent);
        finish();

    }

    /**
     * These setters run from the presenter's resetView, and only after it has found all four
     * levels.
     */
    @Override
    public void setProvince(String province) {
        this.mTvProvince.setText(province);
    }

    @Override
    public void setCity(String city) {
        this.mTvCity.setText(city);
    }

    @Override
    public void setDistrict(String district) {
        this.mTvDistrict.setText(district);
    }

    @Override
    public void setVillage(String village) {
        this.mTvVillage.setText(village);
    }
}
