package com.quaviren.picture.activity.show.multi.fragment;

import com.quaviren.mvp.base.Presenter;

/**
 * Presenter for a pager page; all three hooks are empty, so it keeps no state.
 */
class PictureFragmentPresenter extends Presenter<IPictureFragmentView> {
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
