/*
 * Looks up this screen's four views by id, stores them in the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument form searches whatever root view it is given.
 */
package com.quaviren.real_estate.activity.lib.picture.select;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class SelectPictureLibActivity_ViewBinding implements Unbinder {
    private SelectPictureLibActivity target;

    @UiThread
    public SelectPictureLibActivity_ViewBinding(SelectPictureLibActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPictureLibActivity_ViewBinding(SelectPictureLibActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing or the view has a
        // different type.
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_select_lib_picture_no_data, "field 'mTvNoData'", TextView.class);
        target.mRvShowPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_lib_picture_list, "field 'mRvShowPhoto'", RecyclerView.class);
        target.mBtnSelectPictureSub = Utils.findRequiredViewAsType(source, R.id.btn_select_lib_picture_sub, "field 'mBtnSelectPictureSub'", SimpleButton.class);
        target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topbarLib'", TopBarView.class);
    }

    @Override
    public void unbind() {
        SelectPictureLibActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mTvNoData = null;
        target.mRvShowPhoto = null;
        target.mBtnSelectPictureSub = null;
        target.topbarLib = null;
    }
}
