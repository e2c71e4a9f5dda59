/*
 * Runs a screen that guides the user through a chain of nested address levels, leaving the data
 * and navigation decisions to its presenter. initView asks the presenter to build the list
 * adapter, which comes back through bindAdapter. The back arrow and the hardware back key both
 * call the presenter's getLastAddress, which either steps back one level or closes the screen.
 * Once the presenter reports a complete chain, backLastPage puts the chosen entries into the
 * starting Intent and finishes with them as the result.
 */
package com.quaviren.real_estate.activity.evaluation.addressSelect;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.Constant;
import com.quaviren.real_estate.activity.address.select.AddressSelectAdapter;
import com.quaviren.real_estate.bean.address.AddressSelectBean;

import java.io.Serializable;
import java.util.List;

public final class EvaluationSelectAddressActivity extends BaseActivity<IEvaluationSelectAddressView, EvaluationSelectAddressPresenter>
        implements IEvaluationSelectAddressView {

    @BindView(R.id.rv_select_address)
    RecyclerView mRvSelectAddress;

    @BindView(R.id.tv_select_address_title)
    TextView mTvTitle;

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected int attachResource() {
        return R.layout.activity_layout_evaluation_address_select;
    }

    @Override
    protected EvaluationSelectAddressPresenter createPresenter() {
        return new EvaluationSelectAddressPresenter();
    }

    @Override
    protected void initView() {
        // The adapter is built over the module's list, so the presenter's module must already
        // exist when this runs.
        mPresenter.initAddressAdapter();
    }

    @Override
    public void bindAdapter(AddressSelectAdapter adapter) {
        // The vertical layout manager is set before the adapter so the rows can be laid out as
        // soon as data arrives.
        mRvSelectAddress.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectAddress.setAdapter(adapter);
    }

    @OnClick(R.id.iv_select_address_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_select_address_back) {
            mPresenter.getLastAddress();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the default close, so back steps up one address level
        // instead. All other keys fall through to the normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.getLastAddress();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void backLastPage(List<AddressSelectBean> selectResultList) {
        // 返回上个页面， 同时 传值
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        // The presenter passes an ArrayList, which is Serializable, so this cast succeeds for the
        // lists it sends.
        bundle.putSerializable("SelectResultList", (Serializable)selectResultList);
        intent.putExtras(bundle);
        // The result code SELECT_ADDRESS_RESULT_CODE and the key "SelectResultList" must match what
        // the opening screen reads.
        this.setResult(Constant.SELECT_ADDRESS_RESULT_CODE, intent);
        finish();
    }

    @Override
    public void setPageTitle(int titleRes) {
        // titleRes is a string resource id that the presenter picks from the current level.
        mTvTitle.setText(getString(titleRes));
    }
}
