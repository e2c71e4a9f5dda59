/*
 * Screen that shows offline pictures in a three-column grid and switches between an add mode and a
 * delete-selection mode. initView wires the top bar, then asks the presenter to build the adapter,
 * resolve the picture folders and load the images, in that order, because loading ends in
 * notifyNoData or notifyDataComing, which use the adapter the presenter passed in through
 * bindPictureAdapter. The mode lives in the state field, and the presenter reads it through
 * getPageState to decide whether a tapped picture is selected or opened. The add and delete
 * buttons forward straight to the presenter.
 */
package com.quaviren.real_estate.activity.lib.picture.offline;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaviren.logger.Logger;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.widget.GridSpacingItemDecoration;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class OfflinePictureLibActivity extends BaseActivity<IOfflinePictureLibView, OfflinePictureLibPresenter> implements IOfflinePictureLibView {

    /**
     * Page modes: add mode shows the add button and opens pictures on tap, while delete mode shows
     * selection marks and the delete button.
     */
    static final int OFFLINE_PIC_LIB_ADD_STATE = 1;
    static final int OFFLINE_PIC_LIB_DELETE_STATE = 2;
    @BindView(R.id.topbar_offline_pic_lib)
    TopBarView topbarLib;
    @BindView(R.id.rv_offline_pic_lib)
    RecyclerView rvLibPicture;
    @BindView(R.id.tv_offline_pic_lib_no_data)
    TextView tvLibPictureNoData;
    @BindView(R.id.btn_offline_pic_add)
    SimpleButton btnAdd;
    @BindView(R.id.btn_offline_pic_delete)
    FloatingActionButton btnDelete;

    private PicLibShowDeleteAdapter adapter;

    /**
     * Starts in add mode; onRightClick flips between the two values and getPageState exposes the
     * current one to the presenter.
     */
    private int state = OFFLINE_PIC_LIB_ADD_STATE;

    @Override
    protected int attachResource() {
        return R.layout.activity_offline_picture_lib;
    }

    @Override
    protected OfflinePictureLibPresenter createPresenter() {
        return new OfflinePictureLibPresenter();
    }

    @Override
    protected void initView() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/tahoma.ttf");
        tvLibPictureNoData.setTypeface(tf);
        topbarLib.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Any value other than add mode counts as delete mode here, so the right button
                // always leads back to add mode from it.
                if (state == OFFLINE_PIC_LIB_ADD_STATE) {
                    changePageState(OFFLINE_PIC_LIB_DELETE_STATE);
                } else {
                    changePageState(OFFLINE_PIC_LIB_ADD_STATE);
                }
            }
        });
        // getPictureDir must come before getImageList, which lists the folders it sets.
        mPresenter.initPictureAdapter();
        mPresenter.getPictureDir();
        mPresenter.getImageList();
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @OnClick({R.id.btn_offline_pic_add, R.id.btn_offline_pic_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_offline_pic_add:
                mPresenter.addImage();
                break;
            case R.id.btn_offline_pic_delete:
                mPresenter.deleteImage();
                break;
            default:
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void changePageState(int state) {
        this.state = state;
        if (state == OFFLINE_PIC_LIB_ADD_STATE) {
            topbarLib.post(() -> topbarLib.setRightText(getString(R.string.delete)));
            btnDelete.setVisibility(View.GONE);
            btnAdd.setVisibility(View.VISIBLE);
            adapter.setShowSelect(false);
            adapter.notifyDataSetChanged();
        } else {
            topbarLib.post(() -> topbarLib.setRightText(getString(R.string.cancel)));
            btnDelete.setVisibility(View.VISIBLE);
            btnAdd.setVisibility(View.GONE);
            adapter.setShowSelect(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyNoData() {
        Logger.d("ss3", "-----------------");
        // Empty list: show the placeholder text and still refresh the adapter so pictures shown
        // before disappear.
        tvLibPictureNoData.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataComing() {
        Logger.d("ss4", "-----------------");
        tvLibPictureNoData.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindPictureAdapter(PicLibShowDeleteAdapter adapter) {
        this.adapter = adapter;
        // Three cells per row; the decoration adds spacing between them.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvLibPicture.setLayoutManager(layoutManager);
        rvLibPicture.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        rvLibPicture.setAdapter(adapter);
    }

    @Override
    public int getPageState() {
        return state;
    }
}
