/*
 * Full-screen pager that shows a list of images, one per page. initView makes the back button
 * finish the activity and asks the presenter to build the adapter. The presenter then calls back
 * into setViewPagerAdapter, which installs the adapter and jumps to the stored start position.
 */
package com.quaviren.picture.activity.show.multi;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quaviren.picture.R;

import com.quaviren.mvp.base.BaseActivity;

public class MultiPictureShowActivity extends BaseActivity<IMultiPictureShowView, MultiPictureShowPresenter> implements IMultiPictureShowView {

	@BindView(R.id.image_viewpager)
	ViewPager imageViewpager;
	@BindView(R.id.btn_back)
	ImageView btnBack;
	@BindView(R.id.btn_delete_image)
	ImageView btnDelete;

	@Override
	protected int attachResource() {
		return R.layout.layout_multi_picture_show_activity;
	}

	@Override
	protected MultiPictureShowPresenter createPresenter() {
		return new MultiPictureShowPresenter();
	}

	@Override
	protected int setFragmentContainerResId() {
		return 0;
	}

	@Override
	protected void initView() {
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPresenter.initViewPagerAdapter();
	}

	@Override
	public void setViewPagerAdapter(PictureViewPagerAdapter adapter) {
		imageViewpager.setAdapter(adapter);
		// Set after the adapter, since the pager ignores a position while it has no pages.
		imageViewpager.setCurrentItem(mPresenter.getPositionNow());
	}

	@Override
	public void setDeleteBtnVisible(boolean deleteBtnVisible) {
		// GONE rather than INVISIBLE, so the hidden button takes no layout space.
		btnDelete.setVisibility(deleteBtnVisible ? View.VISIBLE : View.GONE);
	}
}
