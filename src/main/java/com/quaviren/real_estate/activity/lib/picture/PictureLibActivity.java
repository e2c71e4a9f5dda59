/*
 * Shows the user's picture library as a three-column grid and switches between an add state and a
 * delete state. The presenter builds the adapter over the module's lists and hands it back through
 * bindPictureAdapter. From then on this activity only toggles visibility and redraws, while the
 * list data stays in the module. The top bar's right button flips the state, which swaps the add
 * button for the delete button and turns the adapter's selection marks on or off. On each item
 * click the presenter reads getPageState to decide between toggling a selection and opening the
 * picture viewer.
 */
package com.quaviren.real_estate.activity.lib.picture;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.widget.GridSpacingItemDecoration;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

/**
 * picture lib main page
 * show the picture lib's user picture
 * if none, hint not picture to show
 * default show topbar, just have one right button.
 *  "delete"
 * when click delete, topbar right button change to "cancel",
 * and recyclerview's picture changed to "multi_choice", show multi picture select mark
 * show fab delete btn.
 */
public final class PictureLibActivity extends BaseActivity<IPictureLibView, PictureLibPresenter>
        implements IPictureLibView {

    /**
     * page state default
     */
    final static int ADD_STATE = 1;
    /**
     * page state delete
     */
    final static int DELETE_STATE = 2;

    @BindView(R.id.topbar_lib)
    TopBarView topbarLib;
    @BindView(R.id.rv_lib_picture_list)
    RecyclerView rvLibPictureList;
    @BindView(R.id.tv_lib_picture_no_data)
    TextView tvLibPictureNoData;
    @BindView(R.id.btn_lib_picture_sub)
    SimpleButton btnLibPictureSub;
    @BindView(R.id.btn_lib_picture_delete)
    FloatingActionButton btnLibPictureDelete;

    /**
     * current page state, initialize default
     */
    private int state = ADD_STATE;

    /**
     * Null until bindPictureAdapter runs, and changePageState, notifyNoData and notifyDataComing
     * all dereference it.
     */
    private PicLibShowDeleteAdapter adapter;

    @Override
    protected int attachResource() {
        return R.layout.activity_picture_lib;
    }

    @Override
    protected PictureLibPresenter createPresenter() {
        return new PictureLibPresenter();
    }

    @Override
    protected void initView() {
        // The no-data hint uses a font loaded from the app's assets instead of the theme font.
        Typeface tf = Typeface.createFromAsset(getAssets(),"font/tahoma.ttf");
        tvLibPictureNoData.setTypeface(tf);

        topbarLib.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (state == ADD_STATE) {
                    // change to delete state.
                    changePageState(DELETE_STATE);
                } else {
                    // change to add state.
                    changePageState(ADD_STATE);
                }
            }
        });
        // The presenter builds the adapter here and calls bindPictureAdapter back, which is what
        // fills the adapter field.
        mPresenter.initPictureAdapter(rvLibPictureList);
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @OnClick({R.id.btn_lib_picture_sub, R.id.btn_lib_picture_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_lib_picture_sub:
                // The presenter opens the add page with the current library and member ids.
                mPresenter.gotoAddPicture();
                break;
            case R.id.btn_lib_picture_delete:
                // The presenter sends the ids of the selected pictures to the server, and a
                // successful delete reloads the list.
                mPresenter.deleteImageList();
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void changePageState(int state) {
        // getPageState returns this value, and the presenter's item click handler checks it to
        // choose between selecting a picture and previewing it.
        this.state = state;
        if (state == ADD_STATE) {
            // The label change is posted to the top bar's message queue, so it is applied after
            // this call returns rather than right away.
            topbarLib.post(() -> topbarLib.setRightText(getString(R.string.delete)));
            btnLibPictureDelete.setVisibility(View.GONE);
            btnLibPictureSub.setVisibility(View.VISIBLE);
            adapter.setShowSelect(false);
            adapter.notifyDataSetChanged();
        } else {
            topbarLib.post(() -> topbarLib.setRightText(getString(R.string.cancel)));
            btnLibPictureDelete.setVisibility(View.VISIBLE);
            btnLibPictureSub.setVisibility(View.GONE);
            adapter.setShowSelect(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyNoData() {
        tvLibPictureNoData.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataComing() {
        tvLibPictureNoData.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindPictureAdapter(PicLibShowDeleteAdapter adapter) {
        this.adapter = adapter;
        // A span count of 3 lays the pictures out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvLibPictureList.setLayoutManager(layoutManager);
        // addItemDecoration stacks decorations, so this method expects a single call per activity,
        // or the spacing would be added twice.
        rvLibPictureList.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        rvLibPictureList.setAdapter(adapter);
    }

    @Override
    public int getPageState() {
        return state;
    }
}
