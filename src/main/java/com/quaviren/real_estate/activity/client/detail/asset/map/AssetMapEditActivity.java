/*
 * Screen for choosing a new map position for an asset and submitting it. The activity only relays
 * input to the presenter: button clicks, map-type radio choices, and the coordinates returned by
 * the location library screen. The map fragment is placed in the R.id.map container, which
 * getMapLayoutId exposes through the view contract so the presenter can build the map there.
 * initView wires the widgets first and then asks the presenter to set up the map.
 */
package com.quaviren.real_estate.activity.client.detail.asset.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;

public final class AssetMapEditActivity
        extends BaseActivity<IAssetMapEditView, AssetMapEditPresenter>
        implements IAssetMapEditView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_lib)
    TextView btnLib;
    @BindView(R.id.rg_map_type)
    RadioGroup mRgMapType;

    @Override
    protected int attachResource() {
        return R.layout.activity_asset_map_edit;
    }

    @Override
    protected AssetMapEditPresenter createPresenter() {
        return new AssetMapEditPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return R.id.map;
    }

    @Override
    public int getMapLayoutId() {
        // Returns the same container id as setFragmentContainerResId, so the presenter and the
        // base activity agree on where the map lives.
        return setFragmentContainerResId();
    }

    @Override
    protected void initView() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvTitle.setTypeface(tf);
        btnLib.setTypeface(tf);
        mRgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // changeMapType ignores these choices until the map callback has assigned the map,
                // so a radio click made before the map is ready has no effect. The 3D button
                // selects the hybrid map type.
                switch (checkedId) {
                    case R.id.rb_type_normal:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                    case R.id.rb_type_satellite:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;
                    case R.id.rb_type_3D:
                        mPresenter.changeMapType(GoogleMap.MAP_TYPE_HYBRID);
                        break;
                    default:
                        break;
                }
            }
        });
        // The map is prepared asynchronously, and this runs after the radio listener is attached.
        mPresenter.initMap();
    }

    @OnClick({R.id.btn_back, R.id.btn_edit, R.id.btn_last, R.id.btn_now, R.id.btn_lib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                mPresenter.confirmEdit();
                break;
            case R.id.btn_last:
                mPresenter.move2LastMarker();
                break;
            case R.id.btn_now:
                mPresenter.move2NewMarker();
                break;
            case R.id.btn_lib:
                mPresenter.gotoLib2Select();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 119 matches the code used by the presenter's gotoLib2Select. A result with
        // a missing coordinate extra yields 0 for that axis. A cancelled result, or one with no
        // data, leaves the candidate position unchanged.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK && data != null) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            mPresenter.changeNewPosition(latitude, longitude);
        }
    }
}
