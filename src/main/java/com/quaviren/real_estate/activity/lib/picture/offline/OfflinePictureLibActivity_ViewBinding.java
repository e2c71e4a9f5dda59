/*
 * Butterknife binding that fills the activity's annotated view fields from its layout and routes
 * both button clicks to onViewClicked. Construction looks up each required view by id, and unbind
 * reverses it by nulling those fields and detaching the click listeners, so it can run only once
 * per binding.
 */
package com.quaviren.real_estate.activity.lib.picture.offline;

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

public final class OfflinePictureLibActivity_ViewBinding implements Unbinder {
  private OfflinePictureLibActivity target;

  private View btnAddView;
  private View btnDeleteView;

  @UiThread
  public OfflinePictureLibActivity_ViewBinding(OfflinePictureLibActivity target) {
    // Binding to the activity alone searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflinePictureLibActivity_ViewBinding(OfflinePictureLibActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the id is missing or the view has
    // another type.
    target.topbarLib = Utils.findRequiredViewAsType(source, R.id.topbar_offline_pic_lib, "field 'topbarLib'", TopBarView.class);
    target.rvLibPicture = Utils.findRequiredViewAsType(source, R.id.rv_offline_pic_lib, "field 'rvLibPicture'", RecyclerView.class);
    target.tvLibPictureNoData = Utils.findRequiredViewAsType(source, R.id.tv_offline_pic_lib_no_data, "field 'tvLibPictureNoData'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_offline_pic_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_offline_pic_add, "field 'btnAdd'", SimpleButton.class);
    // The raw view is kept so unbind can remove its click listener after the field on the target
    // is cleared.
    btnAddView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_offline_pic_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_offline_pic_delete, "field 'btnDelete'", FloatingActionButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflinePictureLibActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarLib = null;
    target.rvLibPicture = null;
    target.tvLibPictureNoData = null;
    target.btnAdd = null;
    target.btnDelete = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
