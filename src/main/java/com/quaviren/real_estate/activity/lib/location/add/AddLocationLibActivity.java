/*
 * Map screen for adding a location to a library: it shows a Google map, switches its display type
 * from a radio group and passes back and confirm clicks to the presenter. The confirm button
 * starts hidden and appears only when the presenter calls confirmEnable(true), which happens once
 * the user's current position is found.
 */
package com.quaviren.real_estate.activity.lib.location.add;

import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;

public final class AddLocationLibActivity
        extends BaseActivity<IAddLocationLibView, AddLocationLibPresenter>
        implements IAddLocationLibView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.rg_map_type)
    RadioGroup mRgMapType;

    @Override
    protected int attachResource() {
        return R.layout.activity_add_location_lib;
    }

    @Override
    protected AddLocationLibPresenter createPresenter() {
        return new AddLocationLibPresenter();
    }

    @Override
    public int getMapLayoutId() {
        // Returns the fragment container id, so the presenter places the map fragment in R.id.map.
        return setFragmentContainerResId();
    }

    @Override
    protected int setFragmentContainerResId() {
        return R.id.map;
    }

    @Override
    protected void initView() {

        // Hidden from the start, so confirm cannot be pressed before a position exists to save.
        confirmEnable(false);
        // Loads the font from assets on every initView call and applies it to the title and
        // confirm texts.
        Typeface tf = Typeface.createFromAsset(getAssets(),"font/tahoma.ttf");
        tvTitle.setTypeface(tf);
        btnConfirm.setTypeface(tf);

        mRgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The 3D button maps to the hybrid type. An id not listed here is ignored. Each
                // choice does nothing until the presenter's map is ready.
                switch (checkedId){
                    case R.id.rb_type_3D:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                    case R.id.rb_type_satellite:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;
                    case R.id.rb_type_normal:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                }
            }
        });

        // Called after the listener is set up. Map setup then runs asynchronously in the
        // presenter.
        mPresenter.initMap();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                {
                    finish();
                }
                break;
            case R.id.btn_confirm:
                {
                    mPresenter.showConfirmDialog();
                }
                break;
        }
    }

    @Override
    public void confirmEnable(boolean enable) {
        // GONE removes the button from the layout, not just from sight.
        btnConfirm.setVisibility(enable ? View.VISIBLE:View.GONE);
    }
}
