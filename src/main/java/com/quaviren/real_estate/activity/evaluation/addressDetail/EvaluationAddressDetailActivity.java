/*
 * Lets the user build an address from four region levels (province, city, district, village) plus
 * group, street, house number and a free-text address, then hands it back to the screen that
 * opened it. Region levels are picked on a separate selection screen that the presenter starts.
 * The picked ids are kept in the presenter and their names in the text views. Typing in number,
 * street or group rewrites the free-text box with a composed address. Submitting checks that all
 * four ids are set, packs everything into a SelectedAddressBean and sets it as the result before
 * finishing.
 */
package com.quaviren.real_estate.activity.evaluation.addressDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.utils.ToastUtil;

import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.bean.address.AddressSelectBean;
import com.quaviren.real_estate.bean.address.SelectedAddressBean;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.TopBarView;

import java.util.List;

public final class EvaluationAddressDetailActivity extends BaseActivity<IEvaluationAddressDetailView, EvaluationAddressDetailPresenter> implements IEvaluationAddressDetailView {
    private static final String TAG = "EvaluationAddressDetail";
    @BindView(R.id.topbar_evaluation_address_detail)
    TopBarView topbarAddressDetail;
    @BindView(R.id.tv_evaluation_address_detail_province)
    TextView mTvProvince;
    @BindView(R.id.tv_evaluation_address_detail_city)
    TextView mTvCity;
    @BindView(R.id.tv_evaluation_address_detail_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_evaluation_address_detail_village)
    TextView mTvVillage;
    @BindView(R.id.et_evaluation_address_detail_street)
    EditText mEtStreet;
    @BindView(R.id.et_evaluation_address_detail_group)
    EditText mEtGroup;
    @BindView(R.id.et_evaluation_address_detail_no)
    EditText mEtNo;
    /**
     * Free-text address. It is rewritten by getFullAddress when number, street or group change or
     * a region is picked, and the user can also edit it directly; submitAddress returns whatever
     * it holds at that moment.
     */
    @BindView(R.id.et_evaluation_address_detail_manual_edit_address)
    EditText etManualAddress;

    @Override
    protected int attachResource() {
        return R.layout.activity_layout_evaluation_address_detail;
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected EvaluationAddressDetailPresenter createPresenter() {
        return new EvaluationAddressDetailPresenter();
    }

    @Override
    protected void initView() {

        // Prefills from the bean the presenter received as "SelectResult". The manual address is
        // set last, so the saved text shows rather than a composed one.
        if (mPresenter.getSelectedAddressBean() != null) {
            setProvince(mPresenter.getSelectedAddressBean().getId1_text());
            setCity(mPresenter.getSelectedAddressBean().getId2_text());
            setDistrict(mPresenter.getSelectedAddressBean().getId3_text());
            setVillage(mPresenter.getSelectedAddressBean().getId4_text());
            setAddressGroup(mPresenter.getSelectedAddressBean().getAddress_group());//group
            setStreet(mPresenter.getSelectedAddressBean().getStreet());//Street
            setHouseNumber(mPresenter.getSelectedAddressBean().getHouse_number());//No
            setManualAddress(mPresenter.getSelectedAddressBean().getManualEditAddress());
        }

        // The left top-bar button closes the screen without a result; the right button does
        // nothing.
        topbarAddressDetail.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Each of the three watchers below recomposes the free-text box after every change, so
        // typing in number, street or group replaces any hand edits there. They are attached after
        // the prefill above, so prefilling does not trigger them.
        mEtNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etManualAddress.setText(getFullAddress());
            }
        });

        mEtStreet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etManualAddress.setText(getFullAddress());
            }
        });

        mEtGroup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etManualAddress.setText(getFullAddress());
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller receives a cancelled result and
        // anything entered is dropped.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    // 监控/拦截/屏蔽返回键
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each region row starts selection at its own level and passes its parent's id. Province uses
     * "0" with level 4, city the province id with 3, district the city id with 2, and village the
     * district id with 1. If the parent id is empty or "0", the row only shows a toast.
     */
    @OnClick({R.id.ll_address_detail_province, R.id.ll_address_detail_city, R.id.ll_address_detail_district, R.id.ll_address_detail_village, R.id.sb_evaluation_address_detail_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_detail_province:
                mPresenter.gotoSelectAddress("0", 4);
                break;
            case R.id.ll_address_detail_city:
                if (TextUtils.isEmpty(mPresenter.getId1()) || "0".equals(mPresenter.getId1())) {
                    ToastUtil.messageToast(this, "Please select province");
                    return;
                }
                mPresenter.gotoSelectAddress(mPresenter.getId1(), 3);
                break;
            case R.id.ll_address_detail_district:
                if (TextUtils.isEmpty(mPresenter.getId2()) || "0".equals(mPresenter.getId2())) {
                    ToastUtil.messageToast(this, "Please select city");
                    return;
                }
                mPresenter.gotoSelectAddress(mPresenter.getId2(), 2);
                break;
            case R.id.ll_address_detail_village:
                if (TextUtils.isEmpty(mPresenter.getId3()) || "0".equals(mPresenter.getId3())) {
                    ToastUtil.messageToast(this, "Please select district");
                    return;
                }
                mPresenter.gotoSelectAddress(mPresenter.getId3(), 1);
                break;

            case R.id.sb_evaluation_address_detail_submit:
                submitAddress();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SELECT_ADDRESS_REQUEST_CODE is the request code used in gotoSelectAddress, and
        // SELECT_ADDRESS_RESULT_CODE is the same result code that submitAddress returns. Other
        // results are ignored.
        if (requestCode == Constant.SELECT_ADDRESS_REQUEST_CODE && resultCode == Constant.SELECT_ADDRESS_RESULT_CODE) {
            if (data == null) {
                ToastUtil.messageToast(this, "Invalid data");
                return;
            }
            Bundle extras = data.getExtras();
            if (extras == null) {
                ToastUtil.messageToast(this, "Invalid data");
                return;
            }
            Log.e(TAG, "onActivityResult: =================");
            List<AddressSelectBean> addressSelectBeans = (List<AddressSelectBean>) extras.getSerializable("SelectResultList");
            // A null list leaves everything unchanged and shows no toast.
            if (addressSelectBeans != null) {
                // The list runs from the level where selection began down to village, so its size
                // says which fields to fill. A size of 4 fills province through village, 3 fills
                // city through village, 2 fills district and village, and 1 fills village only.
                // Higher levels keep their earlier values.
                int size = addressSelectBeans.size();
                if (size == 4) {
                    mPresenter.setId1(addressSelectBeans.get(0).getUid());
                    mPresenter.setId2(addressSelectBeans.get(1).getUid());
                    mPresenter.setId3(addressSelectBeans.get(2).getUid());
                    mPresenter.setId4(addressSelectBeans.get(3).getUid());
                    setProvince(addressSelectBeans.get(0).getEn());
                    setCity(addressSelectBeans.get(1).getEn());
                    setDistrict(addressSelectBeans.get(2).getEn());
                    setVillage(addressSelectBeans.get(3).getEn());
                    // The region text views have no watchers, so each branch refreshes the
                    // free-text box itself.
                    setManualAddress(getFullAddress());
                } else if (size == 3) {
                    mPresenter.setId2(addressSelectBeans.get(0).getUid());
                    mPresenter.setId3(addressSelectBeans.get(1).getUid());
                    mPresenter.setId4(addressSelectBeans.get(2).getUid());
                    setCity(addressSelectBeans.get(0).getEn());
                    setDistrict(addressSelectBeans.get(1).getEn());
                    setVillage(addressSelectBeans.get(2).getEn());
                    setManualAddress(getFullAddress());
                } else if (size == 2) {
                    mPresenter.setId3(addressSelectBeans.get(0).getUid());
                    mPresenter.setId4(addressSelectBeans.get(1).getUid());
                    setDistrict(addressSelectBeans.get(0).getEn());
                    setVillage(addressSelectBeans.get(1).getEn());
                    setManualAddress(getFullAddress());
                } else if (size == 1) {
                    mPresenter.setId4(addressSelectBeans.get(0).getUid());
                    setVillage(addressSelectBeans.get(0).getEn());
                    setManualAddress(getFullAddress());
                } else {
                    ToastUtil.messageToast(this, "Invalid data");
                    return;
                }
            }

        }
    }

    /**
     * Checks the ids in the order province, city, district, village; the first that is empty or
     * "0" shows a toast and stops the submit. Names are read from the text views and ids from the
     * presenter, so the two must have been updated together, as the prefill and onActivityResult
     * do.
     */
    protected void submitAddress() {
        if (TextUtils.isEmpty(mPresenter.getId1()) || "0".equals(mPresenter.getId1())) {
            ToastUtil.messageToast(this, "Please Select Province");
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getId2()) || "0".equals(mPresenter.getId2())) {
            ToastUtil.messageToast(this, "Please Select City");
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getId3()) || "0".equals(mPresenter.getId3())) {
            ToastUtil.messageToast(this, "Please Select District");
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getId4()) || "0".equals(mPresenter.getId4())) {
            ToastUtil.messageToast(this, "Please Select Village");
            return;
        }
        String group = mEtGroup.getText().toString();
        String street = mEtStreet.getText().toString();
        String houseNumber = mEtNo.getText().toString();
        String manualEditAddress = etManualAddress.getText().toString();
        // An empty free-text box falls back to the composed address.
        if (TextUtils.isEmpty(manualEditAddress)){
            manualEditAddress = getFullAddress();
        }
        SelectedAddressBean addressBean = new SelectedAddressBean();
        addressBean.setKey(mPresenter.getKey());
        addressBean.setId1(mPresenter.getId1());
        addressBean.setId1_text(mTvProvince.getText().toString());
        addressBean.setId2(mPresenter.getId2());
        addressBean.setId2_text(mTvCity.getText().toString());
        addressBean.setId3(mPresenter.getId3());
        addressBean.setId3_text(mTvDistrict.getText().toString());
        addressBean.setId4(mPresenter.getId4());
        addressBean.setId4_text(mTvVillage.getText().toString());

        addressBean.setAddress_group(group);
        addressBean.setStreet(street);
        addressBean.setHouse_number(houseNumber);
        addressBean.setManualEditAddress(manualEditAddress);

        // The launching intent is reused as the result, so its original extras go back along with
        // "key" and "addressBean".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("key", mPresenter.getKey());
        bundle.putSerializable("addressBean", addressBean);
        intent.putExtras(bundle);

        Logger.e(addressBean.toString());
        setResult(Constant.SELECT_ADDRESS_RESULT_CODE, intent);
        finish();

    }

    /**
     * Joins the non-empty parts from smallest to largest: house number, street, group, village,
     * district, city, province. Each part is followed by a comma except province. Example: number
     * "12", street "Main", empty group, village "V", district "D", city "C" and province "P" give
     * "12,Main,V,D,C,P". With province empty the result ends in a comma, and with every part empty
     * it is "".
     */
    public String getFullAddress() {
        String fullAddress = "";
        String houseNumber = mEtNo.getText().toString();
        if (!TextUtils.isEmpty(houseNumber)) {
            fullAddress = fullAddress + houseNumber+",";
        }
        String street = mEtStreet.getText().toString();
        if (!TextUtils.isEmpty(street)) {
            fullAddress = fullAddress + street+",";
        }
        String group = mEtGroup.getText().toString();
        if (!TextUtils.isEmpty(group)) {
            fullAddress = fullAddress + group+",";
        }
        String village = mTvVillage.getText().toString();
        if (!TextUtils.isEmpty(village)) {
            fullAddress = fullAddress + village+",";
        }
        String district = mTvDistrict.getText().toString();
        if (!TextUtils.isEmpty(district)) {
            fullAddress = fullAddress + district+",";
        }
        String city = mTvCity.getText().toString();
        if (!TextUtils.isEmpty(city)) {
            fullAddress = fullAddress + city+",";
        }
        String province = mTvProvince.getText().toString();
        if (!TextUtils.isEmpty(province)) {
            fullAddress = fullAddress + province;
        }

        return fullAddress;
    }

    /**
     * The setters below only change widget text; none of them touches the region ids held by the
     * presenter.
     */
    @Override
    public void setProvince(String province) {
        mTvProvince.setText(province);
    }

    @Override
    public void setCity(String city) {
        mTvCity.setText(city);
    }

    @Override
    public void setDistrict(String district) {
        mTvDistrict.setText(district);
    }

    @Override
    public void setVillage(String village) {
        mTvVillage.setText(village);
    }

    /**
     * Once the watchers are attached, setText on the group, street and number boxes fires them,
     * which rewrites the free-text box.
     */
    @Override
    public void setAddressGroup(String group) {
        mEtGroup.setText(group);
    }

    @Override
    public void setStreet(String street) {
        mEtStreet.setText(street);
    }

    @Override
    public void setHouseNumber(String houseNum) {
        mEtNo.setText(houseNum);
    }

    @Override
    public void setManualAddress(String address) {
        Log.e(TAG, "setManualAddress: =====");
        etManualAddress.setText(address);
    }
}
