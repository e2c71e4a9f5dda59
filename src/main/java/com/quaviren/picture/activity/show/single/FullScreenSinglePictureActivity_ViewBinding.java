/*
 * Assigns btnBack, imageDetail and rlTop on FullScreenSinglePictureActivity from a view tree,
 * checking each one's class, and unbind sets them back to null.
 */
package com.quaviren.picture.activity.show.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.quaviren.picture.R;

/**
 * Binds FullScreenSinglePictureActivity's views. A view missing from the layout
 * makes binding throw.
 */
public class FullScreenSinglePictureActivity_ViewBinding implements Unbinder {
  private FullScreenSinglePictureActivity target;

  @UiThread
  public FullScreenSinglePictureActivity_ViewBinding(FullScreenSinglePictureActivity target) {
    // Binds against the activity's decor view, which holds the layout only after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenSinglePictureActivity_ViewBinding(FullScreenSinglePictureActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.imageDetail = Utils.findRequiredViewAsType(source, R.id.image_detail, "field 'imageDetail'", PhotoView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenSinglePictureActivity target = this.target;
    // unbind works once per binding; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.imageDetail = null;
    target.rlTop = null;
  }
}
