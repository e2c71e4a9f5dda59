/*
 * Shows one picture in a zoomable PhotoView: newInstance stores the URL in the arguments, and
 * initView reads it back and has Glide load it scaled to fit.
 */
package com.quaviren.picture.activity.show.multi.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.quaviren.mvp.base.BaseFragment;
import com.quaviren.picture.R;

/**
 * One page of a picture pager: the picture at the given URL, zoomable.
 */
public class PictureFragment extends BaseFragment<IPictureFragmentView, PictureFragmentPresenter> implements IPictureFragmentView {

    private static final String IMAGE_URL = "image_url";

    @BindView(R.id.iv_detail)
    PhotoView ivDetail;

    /**
     * Use this factory rather than the constructor, since the URL reaches initView only through
     * the arguments bundle.
     */
    public static PictureFragment newInstance(String url) {
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachResource() {
        return R.layout.layout_picture_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Absent arguments give a null URL, which is handed to Glide as it is.
        String url = getArguments() == null ? null : getArguments().getString(IMAGE_URL);
        Glide.with(this).load(url).fitCenter().into(ivDetail);
    }

    @Override
    protected PictureFragmentPresenter createPresenter() {
        return new PictureFragmentPresenter();
    }
}
