/*
 * Screen that shows a library's pictures in a three-column grid and hands the chosen ones back to
 * its caller. initView sets the back button to cancel and asks the presenter to build the adapter,
 * which the presenter passes back through bindImageAdapter. Submit clicks go to the presenter's
 * returnResult. The presenter later toggles the submit button through selectBtnVisibility as
 * pictures are picked.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.activity.lib.picture.adapter.PicLibShowDeleteAdapter;
import com.quaviren.real_estate.widget.GridSpacingItemDecoration;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class SelectPictureLibActivity extends BaseActivity<ISelectPictureLibView, SelectPictureLibPresenter> implements ISelectPictureLibView {

    @BindView(R.id.tv_select_lib_picture_no_data)
    TextView mTvNoData;
    @BindView(R.id.rv_select_lib_picture_list)
    RecyclerView mRvShowPhoto;
    @BindView(R.id.btn_select_lib_picture_sub)
    SimpleButton mBtnSelectPictureSub;
    @BindView(R.id.topbar_lib)
    TopBarView topbarLib;

    @Override
    protected int attachResource() {
        return R.layout.activity_select_picture_lib;
    }

    @Override
    protected SelectPictureLibPresenter createPresenter() {
        return new SelectPictureLibPresenter();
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
                // Back returns RESULT_CANCELED with no data, so the caller can tell a dismissal
                // from a submission, which uses RESULT_OK.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Needs the views already bound, because the presenter calls back bindImageAdapter, which
        // uses mRvShowPhoto.
        mPresenter.initImageAdapter();
        mBtnSelectPictureSub.setOnClickListener(v -> mPresenter.returnResult());
    }

    @Override
    public void bindImageAdapter(PicLibShowDeleteAdapter adapter) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvShowPhoto.setLayoutManager(layoutManager);
        // Called once, from the presenter's initImageAdapter; each call would add another spacing
        // decoration.
        mRvShowPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        mRvShowPhoto.setAdapter(adapter);
    }

    @Override
    public void selectBtnVisibility(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        mBtnSelectPictureSub.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
