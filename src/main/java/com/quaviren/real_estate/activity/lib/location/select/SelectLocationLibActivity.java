/*
 * Screen that lists saved locations and returns the one the user taps. initView sets the top bar's
 * left action to close the screen and asks the presenter to build the adapter. The presenter
 * passes the adapter back through bindLocationRvAdapter, which attaches it to the list with a
 * vertical divider. A row tap sends its position to the presenter, which sets the result and
 * finishes this activity.
 */
package com.quaviren.real_estate.activity.lib.location.select;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.location.adpter.LocationLibRvAdapter;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.RvItemDecoration;
import com.quaviren.real_estate.widget.TopBarView;

public final class SelectLocationLibActivity extends BaseActivity<ISelectLocationLibView, SelectLocationLibPresenter> implements ISelectLocationLibView {

    @BindView(R.id.topbar_lib)
    TopBarView topbarLib;
    @BindView(R.id.rv_lib_location_list)
    RecyclerView rvLocationList;

    @Override
    protected int attachResource() {
        return R.layout.activity_select_location_lib;
    }

    @Override
    protected SelectLocationLibPresenter createPresenter() {
        return new SelectLocationLibPresenter();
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
                // Closes without setting a result, so the caller gets the activity's default
                // result.
                SelectLocationLibActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The adapter is created by the presenter over the module's own list, so later refreshes
        // appear through notifyDataSetChanged.
        mPresenter.initLocationAdapter();
    }

    @Override
    public void bindLocationRvAdapter(LocationLibRvAdapter adapter) {
        // Swiping is switched off here, and onItemDelete below does nothing.
        adapter.setSwipeAble(false);
        rvLocationList.setLayoutManager(new LinearLayoutManager(SelectLocationLibActivity.this));
        // Each call adds another decoration, so this method is meant to run once per screen.
        rvLocationList.addItemDecoration(new RvItemDecoration(SelectLocationLibActivity.this, DividerItemDecoration.VERTICAL));
        rvLocationList.setAdapter(adapter);
        adapter.setLocationLibItemClickListener(new LocationLibRvAdapter.OnLocationLibItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes the module's list, the same list the adapter displays.
                mPresenter.returnLocation(pos);
            }

            @Override
            public void onItemDelete(int pos) {

            }
        });
    }

}
