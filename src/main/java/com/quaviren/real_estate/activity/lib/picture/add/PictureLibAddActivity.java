/*
 * Screen for adding pictures to a picture library, with a top bar, a three-column picture grid and
 * a submit button. Every action is forwarded to AddPictureLibPresenter. initView asks the
 * presenter to build the adapter, which comes straight back through bindImageRvAdapter. There,
 * item clicks and cancel clicks are routed to the presenter and the grid is configured.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.pic.update.PhotoMultiUploadRvAdapter;
import com.quaviren.real_estate.widget.GridSpacingItemDecoration;
import com.quaviren.real_estate.widget.OnTopBarClickListener;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class PictureLibAddActivity extends BaseActivity<IAddPictureLibView, AddPictureLibPresenter>
        implements IAddPictureLibView {

    @BindView(R.id.topbar_lib)
    TopBarView topBarView;
    @BindView(R.id.rv_lib_picture_add_list)
    RecyclerView mRvPhoto;
    @BindView(R.id.btn_lib_picture_add_sub)
    SimpleButton btnLibPictureAddSub;

    @Override
    protected int attachResource() {
        return R.layout.activity_add_picture_lib;
    }

    @Override
    protected AddPictureLibPresenter createPresenter() {
        return new AddPictureLibPresenter();
    }

    @Override
    protected void initView() {
        // The left button closes the screen, and the right button does nothing.
        topBarView.setTopBarClickListener(new OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // The presenter calls bindImageRvAdapter from inside this call, so the grid has its
        // adapter before initView returns.
        mPresenter.initAdapter(mRvPhoto);

        // With no pictures added, the module returns at once and shows nothing.
        btnLibPictureAddSub.setOnClickListener(v -> mPresenter.submitImageList());
    }

    @Override
    public void bindImageRvAdapter(PhotoMultiUploadRvAdapter adapter) {
        adapter.setOnRvItemListeners(new PhotoMultiUploadRvAdapter.OnRvItemListeners() {
            @Override
            public void OnItemClickListener(int position) {
                PictureLibAddActivity.this.mPresenter.showDetailOrAddPicture(position);
            }

            @Override
            public void OnItemClickCancelListener(int position) {
                PictureLibAddActivity.this.mPresenter.removeItem(position);
            }
        });
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPhoto.addItemDecoration(new GridSpacingItemDecoration(4, 2, false));
        mRvPhoto.setAdapter(adapter);
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }
}
