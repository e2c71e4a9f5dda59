/*
 * Shows an asset's pictures full screen in a swipeable pager and lets the user delete the one on
 * screen. The presenter owns the image list and builds the pager adapter, handing it back through
 * setViewPagerAdapter. A delete goes through the presenter, which rebuilds the adapter afterwards.
 * Leaving by the on-screen back button or the hardware back key returns the list as it now stands
 * under the extra "image_list" with RESULT_OK, so the caller sees every deletion.
 */
package com.quaviren.real_estate.activity.client.detail.asset.picture;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.real_estate.R;

import java.io.Serializable;

public class AssetPictureShowActivity extends BaseActivity<IAssetPictureShowView, AssetPictureShowPresenter> implements IAssetPictureShowView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_delete_image)
    ImageView btnDelete;
    @BindView(R.id.image_viewpager)
    ViewPager imageViewpager;

    @Override
    protected int attachResource() {
        return R.layout.layout_multi_picture_show_activity;
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }

    @Override
    protected AssetPictureShowPresenter createPresenter() {
        return new AssetPictureShowPresenter();
    }

    @Override
    protected void initView() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The presenter's list is created as an ArrayList, which is Serializable, so this
                // cast holds.
                intent.putExtra("image_list", (Serializable) mPresenter.getImageList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes whatever page the pager shows now; the presenter checks the index and
                // asks for confirmation first.
                mPresenter.removePicture(getCurrentItem());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is taken over and consumed; key releases and other keys
        // fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("image_list", (Serializable) mPresenter.getImageList());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getCurrentItem() {
        return imageViewpager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int position) {
        imageViewpager.setCurrentItem(position, true);
    }

    @Override
    public void setViewPagerAdapter(AssetPictureViewPagerAdapter adapter) {
        // Clears pages left from the previous adapter before the rebuilt one is set, then jumps to
        // the presenter's position, which is 0 after any deletion.
        imageViewpager.removeAllViews();
        imageViewpager.setAdapter(adapter);
        imageViewpager.setCurrentItem(mPresenter.getPositionNow());
    }
}
