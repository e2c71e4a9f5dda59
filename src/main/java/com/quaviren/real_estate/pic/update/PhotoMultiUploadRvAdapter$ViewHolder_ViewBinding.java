/*
 * Binds a PhotoMultiUploadRvAdapter.ViewHolder to its row. Each required view is found by id, cast
 * to its field type and stored on the holder. The photo view also gets a debounced click listener
 * that forwards to the holder's onClick. unbind clears those fields and the listener, and it can
 * run only once.
 */
package com.quaviren.real_estate.pic.update;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.ProgressImageView;

public class PhotoMultiUploadRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoMultiUploadRvAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f08015e;

  @UiThread
  public PhotoMultiUploadRvAdapter$ViewHolder_ViewBinding(final PhotoMultiUploadRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRlPhoto = Utils.findRequiredViewAsType(source, R.id.rl_rv_photo_item, "field 'mRlPhoto'", RelativeLayout.class);
    // The description strings appear in the exception thrown when a required view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_rv_photo_item, "field 'mIvPhoto' and method 'onClick'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_rv_photo_item, "field 'mIvPhoto'", ProgressImageView.class);
    view7f08015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvSource = Utils.findRequiredViewAsType(source, R.id.iv_rv_photo_type_item, "field 'mIvSource'", ImageView.class);
    target.mIvPhotoCancel = Utils.findRequiredViewAsType(source, R.id.iv_rv_photo_cancal_item, "field 'mIvPhotoCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoMultiUploadRvAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPhoto = null;
    target.mIvPhoto = null;
    target.mIvSource = null;
    target.mIvPhotoCancel = null;

    view7f08015e.setOnClickListener(null);
    view7f08015e = null;
  }
}
