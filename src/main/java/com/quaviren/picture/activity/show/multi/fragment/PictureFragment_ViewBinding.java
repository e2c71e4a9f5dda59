/*
 * Butter Knife binder for PictureFragment: finds the PhotoView with id iv_detail under the given
 * root view and stores it in ivDetail; unbind clears that field.
 */
package com.quaviren.picture.activity.show.multi.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.quaviren.picture.R;

public class PictureFragment_ViewBinding implements Unbinder {
    private PictureFragment target;

    @UiThread
    public PictureFragment_ViewBinding(PictureFragment target, View source) {
        this.target = target;

        target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureFragment target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDetail = null;
    }
}
