/*
 * Looks up the activity's back button, delete button and pager by id and stores them in its
 * fields, and unbind nulls those fields again. The one-argument constructor searches the whole
 * window's decor view. Each lookup throws, naming the field, if the view is missing or of another
 * type, and a second unbind throws because the target was already cleared.
 */
package com.quaviren.real_estate.activity.client.detail.asset.picture;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;

public class AssetPictureShowActivity_ViewBinding implements Unbinder {
  private AssetPictureShowActivity target;

  @UiThread
  public AssetPictureShowActivity_ViewBinding(AssetPictureShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetPictureShowActivity_ViewBinding(AssetPictureShowActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_image, "field 'btnDelete'", ImageView.class);
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetPictureShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnDelete = null;
    target.imageViewpager = null;
  }
}
