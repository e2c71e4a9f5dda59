package com.quaviren.map.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaviren.map.R;
import com.quaviren.map.R2;

import com.quaviren.mvp.base.BaseActivity;

/**
 * Screen that shows a single map. The base class inflates its layout, the back button finishes the
 * screen, and initView asks the presenter to load the map into the container that getMapLayoutId
 * returns, which is the same id that setFragmentContainerResId gives for fragments.
 */
public class MapActivity extends BaseActivity<IMapView,MapPresenter> implements IMapView {
    @BindView(R2.id.frame) FrameLayout frame;
    @BindView(R2.id.btn_back) ImageView btnBack;

    @Override protected int attachResource() {
        return R.layout.layout_map_activity;
    }

    @Override protected MapPresenter createPresenter() {
        return new MapPresenter();
    }

    @Override protected int setFragmentContainerResId() {
        return R.id.map;
    }

    @Override protected void initView() {
        btnBack.setOnClickListener(v->{
            finish();
        });
        mPresenter.initMap();
    }

    @Override
    public int getMapLayoutId() {
        return setFragmentContainerResId();
    }
}
