/*
 * Placeholder fragment that inflates layout_test_fragment, creates no presenter and does no view
 * setup in initView.
 */
package com.quaviren.real_estate;

import android.os.Bundle;

import com.quaviren.mvp.base.BaseFragment;
import com.quaviren.mvp.base.Presenter;

public class TestFragment extends BaseFragment {
    @Override
    protected int attachResource() {
        return R.layout.layout_test_fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(Bundle bundle) {

    }

}
