/*
 * Butter Knife binder for MultiPictureShowActivity: the constructor finds the pager, back and
 * delete views by id and stores them in the activity's fields, and unbind clears them.
 */
package com.quaviren.picture.activity.show.multi;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.picture.R;

public class MultiPictureShowActivity_ViewBinding implements Unbinder {
    private MultiPictureShowActivity target;

    @UiThread
    public MultiPictureShowActivity_ViewBinding(MultiPictureShowActivity target) {
        // With no explicit root, lookups start at the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiPictureShowActivity_ViewBinding(MultiPictureShowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another type; the quoted text
        // names the field in that error.
        target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ViewPager.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_image, "field 'btnDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiPictureShowActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewpager = null;
        target.btnBack = null;
        target.btnDelete = null;
    }
}
