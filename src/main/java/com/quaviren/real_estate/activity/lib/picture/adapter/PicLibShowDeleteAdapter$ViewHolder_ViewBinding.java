/*
 * Binds the four view fields of a PicLibShowDeleteAdapter.ViewHolder to children of the item view
 * by id. It routes clicks on the photo image to the holder's onClick through a debouncing
 * listener. unbind later clears those fields and that listener.
 */
package com.quaviren.real_estate.activity.lib.picture.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class PicLibShowDeleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicLibShowDeleteAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener set in the constructor; the photo image is the
   * only view given one.
   */
  private View itemPhotoView;

  @UiThread
  public PicLibShowDeleteAdapter$ViewHolder_ViewBinding(final PicLibShowDeleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking one of these ids fails binding with an
    // exception that names the field.
    target.mRlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_lib_photo_item, "field 'mRlPhoto'", RelativeLayout.class);
    // Found as a plain View first, because the same view both fills mIvPhoto and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_lib_photo_item, "field 'mIvPhoto' and method 'onClick'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_lib_photo_item, "field 'mIvPhoto'", ImageView.class);
    itemPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_lib_photo_type_item, "field 'mIvType'", ImageView.class);
    target.mIvPhotoSelect = Utils.findRequiredViewAsType(source, R.id.iv_lib_select_item, "field 'mIvPhotoSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicLibShowDeleteAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPhoto = null;
    target.mIvPhoto = null;
    target.mIvType = null;
    target.mIvPhotoSelect = null;

    itemPhotoView.setOnClickListener(null);
    itemPhotoView = null;
  }
}
