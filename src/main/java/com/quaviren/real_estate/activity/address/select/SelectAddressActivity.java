/*
 * Steps the user down the address levels, one list per level, starting from the top level when the
 * screen opens. The presenter owns the adapter, fetches each level and changes the title through
 * the view contract. Back navigation from both the icon and the key goes to the presenter's
 * getLastAddress. The detail screen's result code decides whether this screen closes, passes the
 * result on, or steps back one level.
 */
package com.quaviren.real_estate.activity.address.select;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;

public final class SelectAddressActivity extends BaseActivity<ISelectAddressView, SelectAddressPresenter> implements ISelectAddressView {

    @BindView(R.id.rv_select_address)
    RecyclerView mRvSelectAddress;
    @BindView(R.id.tv_select_address_title)
    TextView mTvTitle;

    @Override
    protected int attachResource() {
        return R.layout.activity_layout_select_address;
    }

    @Override
    protected SelectAddressPresenter createPresenter() {
        return new SelectAddressPresenter();
    }

    @Override
    protected void initView() {

        Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        // The title starts at the province level, and later levels replace it through
        // setPageTitle.
        mTvTitle.setText(getString(R.string.select_province));
        // The adapter is set up before the first request so that fetched entries have a list to
        // appear in.
        mPresenter.initAddressAdapter();

        //进入页面后，获取省级地址列表
        mPresenter.getSelectAddress("0");
    }

    @Override

    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    public void bindAdapter(AddressSelectAdapter addressSelectAdapter) {

        // Each call sets a new layout manager along with the adapter.
        mRvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectAddress.setAdapter(addressSelectAdapter);
    }

    @OnClick(R.id.iv_select_address_back)
    public void onClick(View view) {

        // Only the back icon is bound here, so every tap goes to getLastAddress, just as the
        // hardware back key does below.
        if (view.getId() == R.id.iv_select_address_back) {

            //上一级 返回
            mPresenter.getLastAddress();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the key means the system never finishes this screen directly. Whether it
        // closes is left to getLastAddress.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

            //上一级 返回
            mPresenter.getLastAddress();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听确认地址成功后的设置
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SELECT_ADDRESS_REQUEST_CODE is both the request code and the close result.
        // SELECT_ADDRESS_RESULT_CODE carries AddressDetailActivity's intent, which is passed on
        // unchanged. RESELECT_ADDRESS steps back one level for editing.
        if (requestCode == Constant.SELECT_ADDRESS_REQUEST_CODE) {
            if (resultCode == Constant.SELECT_ADDRESS_REQUEST_CODE) {
                finish();
            } else if (resultCode == Constant.SELECT_ADDRESS_RESULT_CODE) {
                setResult(Constant.SELECT_ADDRESS_RESULT_CODE, data);
                finish();
            } else if (resultCode == Constant.RESELECT_ADDRESS) {

                //重新编辑的时候，上一级返回
                mPresenter.getLastAddress();
            }

        }
    }

    /**
     * set page title
     */
    @Override
    public void setPageTitle(int resId) {
        // resId must be a string resource, because it is resolved with getString before it is
        // shown.
        mTvTitle.setText(getString(resId));
    }
}
