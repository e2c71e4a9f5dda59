/*
 * Full-screen viewer for one picture in a zoomable PhotoView. The presenter decides what to load
 * and calls showImageWithListener, which starts a Glide request carrying the presenter's listener;
 * on failure the listener calls setErrorImage. Tapping the picture asks the presenter to reload.
 */
package com.quaviren.picture.activity.show.single;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quaviren.picture.R;

import com.bumptech.glide.request.RequestListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.picture.glide.GlideApp;

public class FullScreenSinglePictureActivity extends BaseActivity<ISinglePictureView, SinglePicturePresenter> implements ISinglePictureView {

	@BindView(R.id.btn_back)
	ImageView btnBack;
	@BindView(R.id.image_detail)
	PhotoView imageDetail;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;

	@Override
	protected int attachResource() {
		return R.layout.layout_full_screen_picture_activity;
	}

	@Override
	protected SinglePicturePresenter createPresenter() {
		return new SinglePicturePresenter();
	}

	@Override
	protected int setFragmentContainerResId() {
		return 0;
	}

	@Override
	protected void initView() {
		btnBack.setOnClickListener(v -> finish());
		imageDetail.setOnClickListener(v -> {
			mPresenter.reloadImage();
		});
	}

	@Override
	public void showImageWithListener(String imageUrl, RequestListener<Drawable> listener) {
		// with(this) ties the request to this activity's lifecycle, so Glide stops it when the
		// activity is destroyed.
		GlideApp.with(this)
				.load(imageUrl)
				.listener(listener)
				.fitCenter()
				.into(imageDetail);
	}

	@Override
	public void setErrorImage() {
		// After this error drawable appears, a tap on imageDetail calls reloadImage for another
		// attempt.
		imageDetail.setImageResource(R.drawable.re_load);
	}
}
