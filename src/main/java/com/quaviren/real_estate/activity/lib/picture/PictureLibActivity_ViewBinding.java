/*
 * Connects PictureLibActivity's view fields to the inflated layout and sends both button clicks to
 * onViewClicked, and unbind reverses each of those assignments. The one-argument constructor
 * searches the activity's decor view. Each lookup is a required one that fails if the id is
 * missing or the view has the wrong type.
 */
package com.quaviren.real_estate.activity.lib.picture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaviren.real_estate.R;
import com.quaviren.real_estate.widget.SimpleButton;
import com.quaviren.real_estate.widget.TopBarView;

public final class PictureLibActivity_ViewBinding implements Unbinder {
  private PictureLibActivity target;

  private View btnLibPictureSubView;
  private View btnLibPictureDeleteView;

  @UiThread
  public PictureLibActivity_ViewBinding(PictureLibActivity target) {
    // Uses the whole window's view tree as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureLibActivity_ViewBinding(final PictureLibActivity target, View source) {
    this.target = target;

    View view;
    target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_lib, "field 'topbarLib'", TopBarView.class);
    target.rvLibPictureList = Utils.findRequiredViewAsType(source, R.id.rv_lib_picture_list, "field 'rvLibPictureList'", RecyclerView.class);
    target.tvLibPictureNoData = Utils.findRequiredViewAsType(source, R.id.tv_lib_picture_no_data, "field 'tvLibPictureNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_lib_picture_sub, "field 'btnLibPictureSub' and method 'onViewClicked'");
    target.btnLibPictureSub = Utils.castView(view, R.id.btn_lib_picture_sub, "field 'btnLibPictureSub'", SimpleButton.class);
    // Kept so unbind can detach the click listener later.
    btnLibPictureSubView = view;
    // The debouncing listener collapses rapid repeated taps into one click, so a double tap does
    // not start the add page or the delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lib_picture_delete, "field 'btnLibPictureDelete' and method 'onViewClicked'");
    target.btnLibPictureDelete = Utils.castView(view, R.id.btn_lib_picture_delete, "field 'btnLibPictureDelete'", FloatingActionButton.class);
    btnLibPictureDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureLibActivity target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLib = null;
    target.rvLibPictureList = null;
    target.tvLibPictureNoData = null;
    target.btnLibPictureSub = null;
    target.btnLibPictureDelete = null;

    // Removing the listeners stops the views from keeping a reference back to the activity.
    btnLibPictureSubView.setOnClickListener(null);
    btnLibPictureSubView = null;
    btnLibPictureDeleteView.setOnClickListener(null);
    btnLibPictureDeleteView = null;
  }
}
