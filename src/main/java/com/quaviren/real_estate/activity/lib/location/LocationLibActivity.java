/*
 * Shows the locations of one client library in a vertical list with dividers, and lets the user
 * open, delete or add a location. The presenter builds the adapter during initView and passes it
 * back through bindLocationRvAdapter. There, item taps and deletes are wired to presenter calls by
 * position. Adding a location first requires both fine and coarse location permission.
 */
package com.quaviren.real_estate.activity.lib.location;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;

public final class LocationLibActivity
        extends BaseActivity<ILocationLibView, LocationLibPresenter>
        implements ILocationLibView {
    @BindView(R.id.topbar_lib)
    TopBarView topbarLib;
    @BindView(R.id.rv_lib_location_list)
    RecyclerView rvLocationList;

    @Override
    protected int attachResource() {
        return R.layout.activity_location_lib;
    }

    @Override
    protected LocationLibPresenter createPresenter() {
        return new LocationLibPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected void initView() {
        topbarLib.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                LocationLibActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Needs the presenter's module to exist already, since the adapter is built over the
        // module's location list.
        mPresenter.initLocationAdapter();
    }

    @OnClick(R.id.btn_add_location)
    public void onViewClicked() {
        // The add screen opens only when both permissions are granted. Otherwise both are
        // requested together, and this tap opens nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mPresenter.gotoAddLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
        }
    }

    /**
     * Each call adds another divider decoration, so this is meant to run once per screen, as
     * initLocationAdapter does.
     */
    @Override
    public void bindLocationRvAdapter(LocationLibRvAdapter adapter) {
        rvLocationList.setLayoutManager(new LinearLayoutManager(this));
        rvLocationList.addItemDecoration(new RvItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvLocationList.setAdapter(adapter);
        adapter.setLocationLibItemClickListener(new LocationLibRvAdapter.OnLocationLibItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.gotoLocationDetail(position);
            }

            @Override
            public void onItemDelete(int position) {
                mPresenter.deleteTargetLocation(position);
            }
        });
    }
}
