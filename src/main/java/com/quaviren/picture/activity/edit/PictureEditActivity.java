/*
 * Picture edit screen that inflates layout_picture_edit and pairs itself, as IPictureEditVIew,
 * with a new PictureEditPresenter through the BaseActivity hooks.
 */
package com.quaviren.picture.activity.edit;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.picture.R;

public class PictureEditActivity extends BaseActivity<IPictureEditVIew, PictureEditPresenter> implements IPictureEditVIew {
    @Override
    protected int attachResource() {
        return R.layout.layout_picture_edit;
    }

    @Override
    protected PictureEditPresenter createPresenter() {
        return new PictureEditPresenter();
    }

    @Override
    protected int setFragmentContainerResId() {
        // Returns 0 rather than a container id, as the other screens here do.
        return 0;
    }
}
