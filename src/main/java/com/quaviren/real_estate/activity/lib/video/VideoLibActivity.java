/*
 * Activity that pairs IVideoLibView with a new VideoLibPresenter and returns 0 both as its layout
 * resource and as its fragment container id.
 */
package com.quaviren.real_estate.activity.lib.video;

import com.quaviren.mvp.base.BaseActivity;

public final class VideoLibActivity extends BaseActivity<IVideoLibView,VideoLibPresenter> implements IVideoLibView{
    @Override
    protected VideoLibPresenter createPresenter() {
        return new VideoLibPresenter();
    }

    @Override
    protected int attachResource() {
        return 0;
    }

    @Override
    protected int setFragmentContainerResId() {
        return 0;
    }
}
