/*
 * Presenter for IVideoLibView whose view reset, module init and module release hooks all do
 * nothing.
 */
package com.quaviren.real_estate.activity.lib.video;

import com.quaviren.mvp.base.Presenter;

final class VideoLibPresenter extends Presenter<IVideoLibView> implements IVideoLibPresenter {
    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {

    }

    @Override
    public void releaseModule() {

    }
}
