/*
 * Binds the top bar, picture grid and submit button fields of PictureLibAddActivity by id,
 * searching either the window's decor view or a given root. unbind nulls the fields again, and a
 * second unbind throws IllegalStateException.
 */
package com.quaviren.real_estate.activity.lib.picture.add;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class PictureLibAddActivity_ViewBinding implements Unbinder {
  private PictureLibAddActivity target;

  @UiThread
  public PictureLibAddActivity_ViewBinding(PictureLibAddActivity target) {
    // Uses the decor view as the root, so the activity's whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureLibAddActivity_ViewBinding(PictureLibAddActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails binding with an
    // exception naming the field.
    target.topBarView = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topBarView'", TopBarView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_lib_picture_add_list, "field 'mRvPhoto'", RecyclerView.class);
    target.btnLibPictureAddSub = Utils.findRequiredViewAsType(source, R.id.btn_lib_picture_add_sub, "field 'btnLibPictureAddSub'", SimpleButton.class);
  }

  @Override
  public void unbind() {
    PictureLibAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarView = null;
    target.mRvPhoto = null;
    target.btnLibPictureAddSub = null;
  }
}
