/*
 * Presenter for the edit screen. initModule creates its PictureEditModule and links the module
 * back to this presenter, while resetView and releaseModule do nothing.
 */
package com.quaviren.picture.activity.edit;

import com.quaviren.mvp.base.Presenter;

public class PictureEditPresenter extends Presenter<IPictureEditVIew> implements IPictureEditPresenter {
    public static final int CUT = 0x1;
    public static final int DRAW = 0x2;
    private PictureEditModule module;
    @Override
    protected void resetView() {

    }

    @Override
    public void initModule() {
        module = new PictureEditModule();
        module.attachPresenter(this);
    }

    @Override
    public void releaseModule() {

    }
}
